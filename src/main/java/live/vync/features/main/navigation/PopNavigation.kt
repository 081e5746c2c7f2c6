package live.vync.features.main.navigation

import androidx.navigation.NavHostController

/**
 * Makes one call, popBackStack, on the receiver and adds no checks.
 */
private suspend fun NavHostController.popNavigation() {
    popBackStack()
}

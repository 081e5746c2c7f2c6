/*
 * Pops the back stack once, ignoring whether anything was popped.
 */
package live.vync.features.main.navigation

import androidx.navigation.NavHostController

private suspend fun NavHostController.popNavigationSecond() {
    popBackStack()
}

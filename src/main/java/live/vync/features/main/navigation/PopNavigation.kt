package live.vync.features.main.navigation

import p5.a0_2

/**
 * Makes one call, e, on the receiver and adds no checks.
 */
private suspend fun a0_2.popNavigation() {
    e()
}

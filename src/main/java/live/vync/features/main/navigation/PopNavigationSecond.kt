package live.vync.features.main.navigation

import p5.a0_2

/**
 * Same body as popNavigation; a separate private function in this file.
 */
private suspend fun a0_2.popNavigationSecond() {
    e()
}

/*
 * Buys a 200-point aura ring in the rewards shop and checks the result both in the shop view
 * model's state and in the server replacement's stored points. The test seeds the account's
 * points, signs in, then builds the view model from the app's rewards v2 repository provider. It
 * drives the steps in order: start the buy, pick a colour, confirm. It then waits for the notice
 * before reading the final state.
 */
package live.vync.features.rewards.v2.shop

import app.rewards.model.AuraColor
import live.vync.core.AppServer
import live.vync.core.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rewards shop on the server replacement: buying an aura ring spends its points, shows the notice and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class ShopViewModelTest {
    @Test
    fun buyingAnAuraRingSpendsThePointsAndClosesTheSheet() {
        val ann = AppServer.register("ann.s@example.com", "Ann Shaw")
        // The balance lives in the account's extra map as a Long, so the later store check
        // compares against 300L while the UI state compares against the Int 300.
        AppServer.store.account(ann.id).extra["points"] = 500L
        AppServer.signIn("ann.s@example.com")
        val vm = ShopViewModel(AppServer.app.rewardsV2RepositoryProvider.get())
        waitUntil { vm.uiState.value is ShopReadyState }
        val ready = vm.uiState.value as ShopReadyState
        assertEquals(500, ready.shop.balance)
        // With 500 points and a 200-point item, the expected balance after buying is 500 - 200 =
        // 300.
        vm.startBuy(ready.shop.items.first { it.price == 200 })
        vm.selectAura(AuraColor.OCEAN.name)

        vm.confirmBuy()
        // This cast assumes the state stays ShopReadyState through the purchase; any other state
        // fails the wait with a ClassCastException.
        waitUntil { (vm.uiState.value as ShopReadyState).notice != null }
        val state = vm.uiState.value as ShopReadyState
        assertEquals(300, state.shop.balance)
        assertNull(state.sheet)
        // The !! fails the test if the bought item comes back without an owned record.
        val owned = (state.notice as BoughtState).item.owned!!
        assertEquals(AuraColor.OCEAN, owned.auraColor)
        assertEquals(300L, AppServer.store.account(ann.id).extra["points"])
    }

    companion object {
        /**
         * The server replacement is started once for the class, before any test registers an
         * account on it.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

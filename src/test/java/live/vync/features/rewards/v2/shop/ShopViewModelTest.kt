package live.vync.features.rewards.v2.shop

import android.app.Application
import android.os.Looper
import app.rewards.model.AuraColor
import live.social.R
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.rewards.v2.PurchaseRefusal
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rewards shop: loading the items, buying an aura ring, and a refused or failed buy kept in its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShopViewModelTest {
    private val server = MockWebServer()
    private val shopJson =
        """{"balance":500,"items":[{"code":"aura_ring","price":200,"lasts":"30d"}]}"""

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun openSheet(vm: ShopViewModel): ShopReadyState {
        settle { vm.uiState.value is ShopReadyState }
        val ready = vm.uiState.value as ShopReadyState
        vm.startBuy(ready.shop.items.single())
        vm.selectAura(AuraColor.OCEAN.name)
        return ready
    }

    @Test
    fun buyingAnAuraRingUpdatesBalanceAndNoticeAndClosesTheSheet() {
        server.enqueue(MockResponse().setBody(shopJson))
        val vm = ShopViewModel(RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)))
        openSheet(vm)
        val key = vm.pendingPurchaseId!!
        server.enqueue(MockResponse().setBody(
            """{"balance":300,"inventory":{"id":"inv1","code":"aura_ring","aura_color":"ocean","points_spent":200}}"""))
        server.enqueue(MockResponse().setBody(shopJson.replace("500", "300")))
        vm.confirmBuy()
        settle { (vm.uiState.value as ShopReadyState).notice != null }

        val state = vm.uiState.value as ShopReadyState
        assertEquals(300, state.shop.balance)
        assertNull(state.sheet)
        assertEquals("inv1", (state.notice as BoughtState).item.owned!!.id)
        server.takeRequest()
        val buy = server.takeRequest()
        assertEquals("/api/v1/rewards/v2/shop/aura_ring/buy/", buy.path)
        assertEquals("""{"idempotency_key":"$key","aura_color":"ocean"}""", buy.body.readUtf8())
    }

    @Test
    fun aRefusedOrFailedBuyStaysInTheOpenSheet() {
        server.enqueue(MockResponse().setBody(shopJson))
        val vm = ShopViewModel(RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)))
        openSheet(vm)
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"code":"locked"}"""))
        server.enqueue(MockResponse().setBody(shopJson))
        vm.confirmBuy()
        settle { (vm.uiState.value as ShopReadyState).sheet?.refusal != null }
        assertEquals(PurchaseRefusal.LOCKED, (vm.uiState.value as ShopReadyState).sheet!!.refusal)

        // The refusal reloads the shop; the next answers are queued once that reload has taken its own.
        settle { !(vm.uiState.value as ShopReadyState).buying && server.requestCount == 3 }
        server.enqueue(MockResponse().setResponseCode(429))
        server.enqueue(MockResponse().setBody(shopJson))
        vm.confirmBuy()
        settle { (vm.uiState.value as ShopReadyState).sheet?.failureMessage != null }
        val sheet = (vm.uiState.value as ShopReadyState).sheet!!
        assertEquals(R.string.rewards_v2_buy_throttled, sheet.failureMessage)
        assertNull(sheet.refusal)

        // The failed buy is tried again under its own key when the same ring and aura are picked again.
        val failedKey = vm.pendingPurchaseId
        settle { !(vm.uiState.value as ShopReadyState).buying }
        vm.closeSheet()
        vm.startBuy(sheet.item)
        vm.selectAura(AuraColor.OCEAN.name)
        assertEquals(failedKey, vm.pendingPurchaseId)
    }
}

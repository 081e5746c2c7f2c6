package live.vync.features.wallet

import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.core.network.NetworkResult
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet on the server replacement: the coin balance and the packs, a purchase that the store stand-in leaves
 * unpaid (refused, nothing credited), the history of a gift sent, and the gifter level it earns.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    private val models = ViewModelStore()
    private val repository get() = AppServer.app.walletRepositoryProvider.get()

    @After
    fun tearDown() = models.clear()

    private fun signIn(email: String) = AppServer.signIn(email)

    @Test
    fun theWalletShowsBalanceAndPacksAndAnUnpaidPurchaseCreditsNothing() {
        val ann = AppServer.register("ann.w@example.com", "Ann Wolf")
        AppServer.store.account(ann.id).extra["coins"] = 1250L
        signIn("ann.w@example.com")
        val app = AppServer.app
        val model = WalletViewModel(repository, app.billingManagerProvider.get(), app.profileRepositoryProvider.get()).also { models.put("wallet", it) }

        waitUntil { !model.uiState.value.loading }
        assertEquals(1250L, model.uiState.value.coins)
        assertEquals(listOf(100L, 525L, 1300L), model.uiState.value.packs.map { it.totalCoins })

        // A token the store stand-in never paid for is refused, and the balance stays.
        val outcome = runBlocking { repository.report("token-from-nowhere", "coins_100") }
        assertEquals("RejectedResult(reason=purchase_unverified)", outcome.toString())
        assertEquals(1250L, AppServer.store.account(ann.id).extra["coins"])
    }

    @Test
    fun historyListsAGiftSentAndItRaisesTheGifterLevel() {
        val ann = AppServer.register("ann.h@example.com", "Ann Hart")
        val bo = AppServer.register("bo.h@example.com", "Bo Hart")
        AppServer.store.account(ann.id).extra["coins"] = 500L
        val post = bo.post("feed/feeds/", mapOf("content" to "Gift me", "type" to "post"))["id"] as String
        ann.post("feed/feeds/$post/gifts", mapOf("gift_id" to "crown", "idempotency_key" to "k1"))
        signIn("ann.h@example.com")

        val model = WalletHistoryViewModel(repository).also { models.put("history", it) }
        waitUntil { model.state.value is HistoryLoaded }
        val loaded = model.state.value as HistoryLoaded
        assertEquals(listOf(-200L), loaded.rows.map { it.coins })
        assertEquals(null, loaded.nextPage)

        val standing = runBlocking { repository.gifterLevel() } as NetworkResult.Success
        assertEquals(3, standing.data.level)
        assertEquals(200L, standing.data.points)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

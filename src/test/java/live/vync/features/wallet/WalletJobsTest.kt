package live.vync.features.wallet

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.wallet.api.WalletApi
import live.vync.features.wallet.billing.BillingManager
import live.vync.features.wallet.billing.PlayBillingGateway
import live.vync.features.wallet.data.WalletRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wallet's coin balance and its purchase history, through the view models against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WalletJobsTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                val json = when {
                    path.endsWith("/wallet/") -> """{"coins":1250,"diamonds_pending":5,"diamonds_available":40}"""
                    path.endsWith("/wallet/packs/") -> """[]"""
                    path.endsWith("/wallet/transactions/") ->
                        """{"count":2,"next":null,"results":[{"id":"t1","kind":"purchase","coins":300,"created_at":"2026-12-14T10:00:00Z"},
                           {"id":"t2","kind":"gift","coins":50,"gift_id":"g1","created_at":"2026-12-14T11:00:00Z"}]}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        models.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun theWalletShowsTheCoinBalanceFromTheServer() {
        val accounts = TestAccounts(db, scope)
        val repository = WalletRepository(accounts.retrofit.create(WalletApi::class.java))
        val billing = BillingManager(PlayBillingGateway(ApplicationProvider.getApplicationContext<Context>()), repository, accounts.ownerScope, scope)
        val model = WalletViewModel(repository, billing, accounts.profiles()).also { models.put("wallet", it) }

        waitUntil { !model.uiState.value.loading }
        assertEquals(1250L, model.uiState.value.coins)
        assertEquals(40L, model.uiState.value.diamondsAvailable)
    }

    @Test
    fun purchaseHistoryListsPurchasesAndGiftsWithSignedCoins() {
        val repository = WalletRepository(TestAccounts(db, scope).retrofit.create(WalletApi::class.java))
        val model = WalletHistoryViewModel(repository).also { models.put("history", it) }

        waitUntil { model.state.value is HistoryLoaded }
        val loaded = model.state.value as HistoryLoaded
        assertEquals(listOf("t1" to 300L, "t2" to -50L), loaded.rows.map { it.id to it.coins })
        assertEquals(null, loaded.nextPage)
    }
}

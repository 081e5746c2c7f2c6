/*
 * Builds a real BillingManager from PlayBillingGateway, a WalletRepository whose REST calls go to
 * a MockWebServer, and an OwnerScope, all sharing one app scope. Each test connects for the
 * "coins_300" product, starts listening on eventFlow, and then pushes a purchase through
 * BillingClient.deliverPurchasesForTest. A purchased state must be sent to the server and come
 * back as BillingReady with the granted coins. A pending state must surface as BillingPending
 * without any request.
 */
package live.vync.features.wallet.billing

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.wallet.api.WalletApi
import live.vync.features.wallet.data.WalletRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Buying coins through Play Billing's stand-in, with the wallet server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BillingManagerTest {
    private val server = MockWebServer()
    /**
     * The manager's background work runs in this scope. SupervisorJob keeps one failed child from
     * cancelling the rest, and tearDown cancels the whole scope so nothing outlives the test.
     */
    private val appScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private lateinit var billing: BillingManager

    @Before
    fun setUp() {
        server.start()
        // This must be set before ServerAddress.resolve is called below, so the API's base URL
        // becomes the mock server's address and not the one written there.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = Retrofit.Builder()
            .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(WalletApi::class.java)
        billing = BillingManager(
            PlayBillingGateway(context),
            WalletRepository(api),
            OwnerScope(AccountRosterStore(StorageManager(context))),
            appScope,
        )
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so no coroutine is still calling the server when it shuts
        // down.
        appScope.cancel()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aPurchaseTheStoreReportsIsReportedToTheServerAndCredited() = runBlocking {
        // The manager must be connected before any purchase is delivered.
        billing.connectAndRecover(listOf("coins_300"))
        // The reply is queued before the purchase arrives, so the report the manager sends finds a
        // response waiting.
        server.enqueue(MockResponse().setBody("""{"status":"granted","coins":300}"""))
        // UNDISPATCHED starts collecting at once, on this thread, so the subscription to eventFlow
        // exists before the purchase is delivered and its event can't be missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { billing.eventFlow.first() }
        BillingClient.deliverPurchasesForTest(listOf(Purchase(listOf("coins_300"), "tok-9", Purchase.PurchaseState.PURCHASED)))
        // The timeout fails the test after 5 seconds instead of hanging if no event is emitted.
        // The 300 coins come from the server's "granted" reply.
        assertEquals(BillingReady(300L), withTimeout(5_000) { event.await() })
        val body = server.takeRequest().body.readUtf8()
        // The report must carry the store's token and product id under snake_case keys.
        assertTrue(body.contains("\"purchase_token\":\"tok-9\"") && body.contains("\"product_id\":\"coins_300\""))
    }

    @Test
    fun aPendingPurchaseIsShownPendingWithoutReportingIt() = runBlocking {
        billing.connectAndRecover(listOf("coins_300"))
        val event = async(start = CoroutineStart.UNDISPATCHED) { billing.eventFlow.first() }
        BillingClient.deliverPurchasesForTest(listOf(Purchase(listOf("coins_300"), "tok-p", Purchase.PurchaseState.PENDING)))
        assertEquals(BillingPending, withTimeout(5_000) { event.await() })
        // A request count of zero shows that the pending purchase was never reported.
        assertEquals(0, server.requestCount)
    }
}

/*
 * Builds WalletApi with Retrofit and a kotlinx JSON converter, after pointing the server-address
 * property at a MockWebServer, and wraps it in a WalletRepository. The tests check the body that
 * report() sends and how it maps each server reply to an outcome. Replies are queued one at a time
 * right before each call, since the mock server answers in queue order.
 */
package live.vync.features.wallet.data

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import live.vync.core.network.ServerAddress
import live.vync.features.wallet.api.WalletApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.Retrofit

/** The wallet's REST jobs, answered by a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WalletRepositoryTest {
    private val server = MockWebServer()
    private lateinit var repository: WalletRepository

    @Before
    fun setUp() {
        server.start()
        // This is set before resolve runs, so the given address gives way to the mock server's.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // ignoreUnknownKeys lets replies carry fields that the DTOs don't declare without failing
        // to decode.
        val api = Retrofit.Builder()
            .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(WalletApi::class.java)
        repository = WalletRepository(api)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests from resolving to this server after it shuts
        // down.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun purchaseReportSendsTokenAndProductUnderTheirOwnNames() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"status":"granted","coins":300}"""))
        // A 200 reply with status "granted" and coins 300 becomes PurchaseSuccess(300).
        assertEquals(PurchaseSuccess(300L), repository.report(purchaseToken = "tok-1", productId = "coins_300"))
        val body = server.takeRequest().body.readUtf8()
        assertEquals(true, body.contains("\"purchase_token\":\"tok-1\"") && body.contains("\"product_id\":\"coins_300\""))
    }

    @Test
    fun purchaseOutcomesFollowTheServerStatus() = runBlocking {
        // A 200 reply with status "pending" becomes PurchasePending.
        server.enqueue(MockResponse().setBody("""{"status":"pending"}"""))
        assertEquals(PurchasePending, repository.report("t", "p"))
        // HTTP 409 becomes PurchaseConflict, whatever the body holds.
        server.enqueue(MockResponse().setResponseCode(409).setBody("{}"))
        assertEquals(PurchaseConflict, repository.report("t", "p"))
        // For HTTP 403, the body's "code" becomes the rejection reason; the result is compared by
        // its toString, here "Rejected(reason=under_18)".
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"under_18"}"""))
        assertEquals("Rejected(reason=under_18)", repository.report("t", "p").toString())
        // Any other error, such as 400 with an empty body, becomes PurchaseFailed.
        server.enqueue(MockResponse().setResponseCode(400).setBody("{}"))
        assertEquals(PurchaseFailed, repository.report("t", "p"))
    }
}

/*
 * Builds the app's OkHttp client and Retrofit through AppModule's provider methods, with an
 * in-memory Room database, a real StorageManager and TrustedDeviceHeaderInterceptor, and signs in
 * through AuthRepository against a MockWebServer. It stores a trusted-device token first. It then
 * checks that the login request carries that token and the device id, and that a later feeds
 * request on the same client carries neither header. FakeAndroidKeyStore is installed before any
 * storage is used, because the token is written with saveEncryptedString.
 */
package live.vync.core.network

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.AccountSwitchInProgressMarker
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.AppModule
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trusted-device header on the app's own HTTP client: a stored trusted-device token goes out with the device id
 * on a sign-in request, so the server can skip the second factor, and on no other request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TrustedDeviceHeaderTest {
    private val server = MockWebServer()
    /**
     * Given to RemovedAccountPurger and cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        // Set before the client and Retrofit are built below, so the app's base URL resolves to
        // the mock server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aStoredTrustedDeviceTokenGoesOutOnSignInOnly() = runBlocking {
        val storage = StorageManager(context)
        // Stored under the key whose value the test expects in the login request's
        // X-Vync-Trusted-Device header.
        storage.saveEncryptedString("twofa_trusted_device_token", "trust-1")
        val roster = AccountRosterStore(storage)
        val sessions = AccountSessionStore(storage)
        val deviceInfo = DeviceInfoProvider(context)
        // The database and the session service are passed as Dagger Lazy values, as the provider's
        // parameters take them.
        val client = AppModule.provideOkHttpClient(
            storage, Lazy { db }, Lazy { UserSessionService() }, roster, sessions, AccountSwitchInProgressMarker(),
            TrustedDeviceHeaderInterceptor(storage, deviceInfo), context,
        )
        val retrofit = AppModule.provideRetrofit(client)
        val auth = AuthRepository(
            retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
            retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), deviceInfo,
            AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope)),
            OwnerScope(roster), roster, sessions,
        )
        // The first queued response answers the login with tokens and a user. The 404 is queued
        // for whichever request comes next.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"access":"acc-1","refresh":"ref-1","user":{"id":"u1","username":"ana","full_name":"Ana B"}}"""
        ))
        server.enqueue(MockResponse().setResponseCode(404))

        auth.login("ana@example.com", "s3cret", deviceInfo.buildDeviceInformation())
        val signIn = server.takeRequest()
        assertEquals("/api/v1/auth/login/", signIn.path)
        assertEquals("trust-1", signIn.getHeader("X-Vync-Trusted-Device"))
        // The device id must equal what DeviceInfoProvider reports, the same value that was passed
        // into login.
        assertEquals(deviceInfo.buildDeviceInformation().deviceId, signIn.getHeader("X-Vync-Device-Id"))

        // A request on a path other than sign-in, on the same client. Closing the response
        // releases its connection.
        client.newCall(okhttp3.Request.Builder().url(server.url("/api/v1/feeds/")).build()).execute().close()
        val other = server.takeRequest()
        assertNull(other.getHeader("X-Vync-Trusted-Device"))
        assertNull(other.getHeader("X-Vync-Device-Id"))
    }
}

/*
 * Wires the real account stores, AuthRepository, AccountSwitchCoordinator and
 * AccountSwitcherViewModel onto one StorageManager and an in-memory Room database. They share a
 * Retrofit client whose AuthInterceptor reads the current access token on each request. A
 * MockWebServer dispatcher answers the current-user call with whichever user the bearer token
 * names, and the login call with a fixed third user. The test switches from u1 to u2 through the
 * view model, then adds u3 through AddAccountCoordinator and a login. After each step it checks
 * the active id, the roster, the live token and the stashed sessions.
 */
package live.vync.features.account

import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.TwoFactorApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.account.AccountObserver
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.AccountSwitchInProgressMarker
import live.vync.core.account.AddAccountCoordinator
import live.vync.core.account.AddAccountSessionStore
import live.vync.core.account.Added
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.AuthInterceptor
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.core.waitUntil
import live.social.features.auth.api.DeviceApi
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.social.features.cylara.api.CylaRaApi
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Switching between signed-in accounts from the account switcher and adding one, on the stores the
 * app keeps the accounts in, against a server on localhost (named by the server-address setting)
 * that knows each user by the token sent with the request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AccountSwitchAndAddTest {
    private val server = MockWebServer()
    /**
     * Given to RemovedAccountPurger; SupervisorJob keeps one failed child from cancelling the
     * rest, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Holds the view model, so that clear() in tearDown ends it together with the test.
     */
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The user id is the bearer token after the tok- prefix, so tok-u2 answers as user
                // u2; a request with no Authorization header gets 401.
                val json = when (request.path) {
                    "/api/v1/auth/users/me/" -> request.getHeader("Authorization")?.removePrefix("Bearer tok-")
                        ?.let { """{"id":"$it","username":"$it"}""" } ?: return MockResponse().setResponseCode(401)
                    "/api/v1/auth/login/" -> """{"access":"tok-u3","refresh":"ref-u3","user":{"id":"u3","username":"cy","full_name":"Cy C"}}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // allowMainThreadQueries lets the stores query the database from the test thread.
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
    fun switchingToAnotherAccountAndAddingAThirdKeepsEachSessionToSwitchBackTo() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val sessions = AccountSessionStore(storage)
        // Signed in as u1, with u2 signed in before and its tokens stashed.
        for (id in listOf("u2", "u1")) roster.upsertRecord(AccountRegistrar.buildRecord(id, id, null, null, 1L))
        roster.setActiveId("u1")
        storage.saveEncryptedString("access_token", "tok-u1")
        // u2's token is kept only under its snapshot key, so the switch below has to restore it
        // into the live access_token entry.
        storage.saveEncryptedString(AccountSessionStore.snapshotKey("access_token", "u2"), "tok-u2")

        val retrofit = testRetrofit().newBuilder()
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor({ storage.getEncryptedString("access_token") }, 0)).build())
            .build()
        val registrar = AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope))
        val deviceInfo = DeviceInfoProvider(context)
        val auth = AuthRepository(
            retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
            retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), deviceInfo,
            registrar, OwnerScope(roster), roster, sessions,
        )
        val galvato = VyncGalvatoClient(retrofit.create(MessagingApi::class.java), context, UserSessionService())
        var tornDown = 0
        val coordinator = AccountSwitchCoordinator(
            sessions, roster, object : AccountObserver { override suspend fun tearDownSessionScopedState() { tornDown++ } },
            galvato, auth, DeviceRepository(retrofit.create(DeviceApi::class.java), storage, deviceInfo), AccountSwitchInProgressMarker(),
        )
        // The two throwing providers fail the test if the leave action ever asks for them.
        val manager = CylaRaManager_Factory.newInstance(
            context, galvato, RoomGiftersStore(), { error("no games here") }, { error("no camera here") }, RoomLevelStore()
        )
        val switcher = AccountSwitcherViewModel(coordinator, roster, CylaRaLeaveAction(manager, CylaRaRepository(retrofit.create(CylaRaApi::class.java))))
        models.put("switcher", switcher)

        switcher.switchTo("u2")
        // The test waits for busy to clear before reading the outcome of the switch.
        waitUntil { !switcher.state.value.busy }
        assertEquals(null to "u2", switcher.state.value.error to switcher.state.value.activeUserId)
        assertEquals(listOf("u2", "u1"), switcher.state.value.accounts.map { it.userId })
        assertEquals("tok-u2", storage.getEncryptedString("access_token"))
        // The observer's counter shows that session-scoped state was torn down exactly once for
        // the one switch.
        assertEquals(1, tornDown)

        // "Add account": the active account's tokens are stashed, then a sign-in adds u3.
        val adding = AddAccountCoordinator(AddAccountSessionStore(storage), sessions, roster, auth, registrar) { 5L }
        // beginAddAccount runs before the login, so u2's tokens are stashed before the login
        // writes u3's.
        assertTrue(adding.beginAddAccount())
        runBlocking { auth.login("cy@example.com", "pw", deviceInfo.buildDeviceInformation()) }
        // The login answer names u3, so complete() reports u3 as the account added.
        assertEquals(Added("u3"), runBlocking { adding.complete() })
        // The switcher sheet re-reads the roster when it opens again.
        switcher.refreshAccounts()
        assertEquals("u3", switcher.state.value.activeUserId)
        assertEquals(setOf("u1", "u2", "u3"), switcher.state.value.accounts.map { it.userId }.toSet())
        // Both earlier accounts still have stored sessions after the switch and the add, so either
        // can be switched back to.
        assertTrue(sessions.hasSession("u1") && sessions.hasSession("u2"))
    }
}

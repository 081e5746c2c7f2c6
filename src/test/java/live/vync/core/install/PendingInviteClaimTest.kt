/*
 * Wires PendingInviteClaimer to a real PendingInviteStore, DeviceInfoProvider and
 * RewardsRepository. The repository's Retrofit client points at a MockWebServer, and its DAO comes
 * from an in-memory Room database. The test stores a code and claims it, checking the request path
 * and JSON body. It then checks that the store is empty after a 200, after a 400, and that an
 * empty store sends nothing.
 */
package live.vync.core.install

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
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
 * The invite code an install came with is claimed for the account that signs in, with this install's id, and is
 * dropped after the server's answer, whether it took the claim or refused it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PendingInviteClaimTest {
    private val server = MockWebServer()
    /**
     * Handed to the claimer and cancelled in tearDown, so its coroutines do not outlive the test.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        // The StorageManager built for the roster store needs the fake key store.
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // Room otherwise rejects queries on the main thread, which is where Robolectric runs the
        // test.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so its work stops before the database closes and the
        // server shuts down.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun thePendingCodeIsClaimedWithTheInstallIdAndDroppedEvenWhenRefused() = runBlocking {
        val store = PendingInviteStore(context)
        val deviceInfo = DeviceInfoProvider(context)
        val rewards = RewardsRepository(
            testRetrofit().create(RewardsApi::class.java), db.rewardsDao(), OwnerScope(AccountRosterStore(StorageManager(context))),
        )
        val claimer = PendingInviteClaimer(store, rewards, deviceInfo, scope)

        store.store("FRIEND42")
        server.enqueue(MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody("""{"referral":{"code_used":"FRIEND42"}}"""))
        claimer.claimPending()
        val claim = server.takeRequest()
        assertEquals("/api/v1/rewards/invites/claim/", claim.path)
        // The body holds the code and this install's deviceId, with code first.
        assertEquals(
            """{"code":"FRIEND42","install_id":"${deviceInfo.buildDeviceInformation().deviceId}"}""",
            claim.body.readUtf8(),
        )
        // A 200 answer removes the code from the store.
        assertNull(store.pendingCode())

        store.store("USED")
        // A 400 with an error code is a refusal, and the code must still be dropped.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":"invite_already_claimed"}"""))
        claimer.claimPending()
        // Two requests so far, one for each stored code.
        assertEquals(2, server.requestCount)
        assertNull(store.pendingCode())

        // Nothing is stored now, so the request count must stay at 2.
        claimer.claimPending()
        assertEquals("nothing pending, nothing sent", 2, server.requestCount)
    }
}

/*
 * Checks the invite view model against a MockWebServer that answers two fixed JSON endpoints: the
 * invite summary and the rewards v2 home. Each test gets a fresh in-memory Room database and a new
 * server. The server's base URL is set as a system property before the test builds its APIs. The
 * view model is given the rewards repository, the v2 repository and a lambda returning true. The
 * test polls the main looper until the invite bonus is known, then checks both the summary and the
 * bonus.
 */
package live.vync.features.rewards.viewmodel

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import invitestate.InvitesState
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.api.RewardsApi
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Invite and earn: the invite summary and, with rewards v2 on, the invite-five-friends bonus. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class InviteViewModelTest {
    /**
     * A new MockWebServer per test instance; it is started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        // The fake key store is installed before anything in the test touches Android
        // keystore-backed storage.
        FakeAndroidKeyStore.install()
        // allowMainThreadQueries lets Room run on the Robolectric main thread, which the
        // looper-idling loop below drives.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
        // The server matches exact paths with no query string, so a request to either endpoint
        // with query parameters would get the 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/v1/rewards/invites/me/" -> MockResponse().setBody(
                    """{"code":"ANN7","share_link":"https://app.example/i/ANN7","joined_count":7,"points_earned":70,
                       "cap":10,"cap_used":10,"inviter_points":10,"joiner_points":5,"people":[]}""")
                "/api/v1/rewards/v2/home/" -> MockResponse().setBody(
                    """{"grow":{"invites":{"qualified":7,"bonus_at":5,"bonus_paid":true}},
                       "milestones":[{"rule":"goal_connect_friends","points":250,"state":"done"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Every API the test creates with JsonApi afterwards is built while this property holds
        // the mock server's URL.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        db.close()
        // The property is cleared so a later test class does not see the address of a server that
        // has been shut down.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun inviteSummaryAndTheClampedFiveFriendsBonus() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = RewardsRepository(
            JsonApi.create(RewardsApi::class.java),
            db.rewardsDao(),
            OwnerScope(AccountRosterStore(StorageManager(context))),
        )
        // The third argument returns true, which per the class comment is the rewards v2 switch
        // that makes the invite bonus load.
        val vm = InviteViewModel(repository, RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)), { true })
        // Up to 300 rounds of 10 ms (about 3 s), each idling the main looper so posted work runs;
        // the loop never fails on its own, because the assertions below do.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.inviteBonus.value != null) break
            Thread.sleep(10)
        }
        val summary = vm.summary.value as InvitesState.Loaded
        assertEquals("ANN7", summary.code)
        // The summary reports cap 10 with cap_used 10, so the cap counts as reached.
        assertTrue(summary.capReached)
        // The home reports 7 qualified invites against bonus_at 5, which shows as progress 5 of 5.
        // The reward 250 comes from the goal_connect_friends milestone, and awarded comes from
        // bonus_paid true.
        assertEquals(InviteBonusProgress(progress = 5, needed = 5, reward = 250, awarded = true), vm.inviteBonus.value)
    }
}

/*
 * Tests GroupMembersViewModel for group g1 against a dispatcher that logs each request as "METHOD
 * path" and answers by method and path. A DELETE always gets 204, and ban paths get banCode. The
 * participants path returns three members with the viewer as owner, and anything else returns a
 * bare group. setUp loads the participants and waits until all three are listed and loading has
 * ended. The tests count logged requests to check how many role changes or list reloads were sent.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.social.features.messaging.models.Participant
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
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

/** A group's members: the list and the viewer's role load together (removing a member: MessagingJobsTest); a moderator role is given and taken back; a refused ban reads the list again. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GroupMembersViewModelTest {
    private val server = MockWebServer()
    /**
     * Appended on the server thread and read by the test, so every access goes through
     * synchronized(requests).
     */
    private val requests = mutableListOf<String>()
    /**
     * Read on each ban request; 200 unless a test sets it first.
     */
    private var banCode = 200
    private lateinit var db: VyncDatabase
    private lateinit var vm: GroupMembersViewModel

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests += "${request.method} ${request.path}" }
                val path = request.path!!
                return when {
                    // Matched first, so every DELETE gets 204 whatever its path.
                    request.method == "DELETE" -> MockResponse().setResponseCode(204)
                    path.contains("/bans/") -> MockResponse().setResponseCode(banCode).setBody("""{"user_id":"u2","removed":true}""")
                    // A role change to ".../participants/u2/role" neither contains "/bans/" nor
                    // ends with "/participants", so it falls to the default answer below.
                    path.endsWith("/participants") -> MockResponse().setBody(
                        """{"participants":[{"user_id":"me","role":"owner"},{"user_id":"u1","full_name":"Ann"},{"user_id":"u2","full_name":"Bob"}],"current_user_role":"owner"}""",
                    )
                    else -> MockResponse().setBody("""{"id":"g1","conversation_type":"group"}""")
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db)
        val profiles = accounts.profiles()
        val repository = accounts.messaging()
        vm = GroupMembersViewModel(repository, profiles, context)
        vm.loadParticipants("g1", canAdd = false)
        // Tests start only after all three participants are listed and loading has ended.
        settle { vm.state.value.participants.size == 3 && !vm.state.value.isLoading }
    }

    @After
    fun tearDown() {
        db.close()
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

    @Test
    fun aMemberMadeModeratorCanBeMadeAPlainMemberAgain() {
        // last() is u2, the third entry in the server's order; toggling twice gives it the
        // moderator role and then takes it away.
        vm.toggleModerator("g1", vm.state.value.participants.last())
        settle { vm.state.value.participants.last().role == "moderator" && !vm.state.value.isActionInProgress }
        vm.toggleModerator("g1", vm.state.value.participants.last())
        settle { vm.state.value.participants.last().role == "member" && !vm.state.value.isActionInProgress }

        assertEquals("member", vm.state.value.participants.last().role)
        // Exactly two role POSTs for u2, one per toggle.
        assertEquals(2, synchronized(requests) { requests.count { it == "POST /api/v1/messaging/conversations/g1/participants/u2/role" } })
    }

    @Test
    fun aRefusedBanReadsTheListAgain() {
        // Set before the ban, so the dispatcher refuses it with 403.
        banCode = 403
        // Participant loads so far, so that a reload after the refusal can be told apart from the
        // initial load.
        val loads = synchronized(requests) { requests.count { it.endsWith("/participants") } }

        vm.banMember("g1", "u2", "spam")
        // Waits until a participant load beyond that count has arrived and the action has ended.
        settle { synchronized(requests) { requests.count { it.endsWith("/participants") } } > loads && !vm.state.value.isActionInProgress }

        assertEquals(3, vm.state.value.participants.size)
        // Equal to a Participant built from userId and fullName alone, matching the server's entry
        // for u2, which carries no role.
        assertEquals(Participant(userId = "u2", fullName = "Bob"), vm.state.value.participants.last())
    }
}

/*
 * Drives GroupInvitesViewModel with the messaging repository, a VyncGalvatoClient and the account
 * roster. The repository and the client share one MessagingApi from JsonApi.create. The dispatcher
 * serves the invite list from the volatile invites string, accepts g1 and answers the decline of
 * g2 with a 404 "invite_not_found". Any other request gets 500. The roster's active id is "me",
 * and the last test publishes on "user:me" through galvato to announce an invite after changing
 * what the list endpoint returns.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.repository.MessagingRepository
import live.social.features.messaging.websocket.VyncGalvatoClient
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Group invites: accepting joins the group and drops the invite; an invite the server no longer has is dropped too. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GroupInvitesViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var repository: MessagingRepository
    private lateinit var vm: GroupInvitesViewModel
    private lateinit var galvato: VyncGalvatoClient
    @Volatile private var invites = """[{"conversation_id":"g1","name":"Climbers"},{"conversation_id":"g2","name":"Gone"}]"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    // Reads invites on every request, so a list fetched after the string is
                    // replaced returns the new invites.
                    path.endsWith("group-invites") -> MockResponse().setBody("""{"items":$invites}""")
                    path.endsWith("g1/accept") -> MockResponse().setBody("""{"conversation_id":"g1"}""")
                    // The decline of g2 is refused as not found; the test still expects g2 to
                    // leave the list.
                    path.endsWith("g2/decline") -> MockResponse().setResponseCode(404).setBody("""{"code":"invite_not_found"}""")
                    else -> MockResponse().setResponseCode(500)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db)
        val roster = accounts.roster
        // Set before the client and the view model are built; the publication in the last test
        // goes to the matching "user:me" channel.
        roster.setActiveId("me")
        val api = JsonApi.create(MessagingApi::class.java)
        repository = accounts.messaging(api)
        galvato = VyncGalvatoClient(api, context, UserSessionService())
        vm = GroupInvitesViewModel(repository, galvato, roster)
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

    /**
     * The listed invites as conversation ids, in the order the view model holds them.
     */
    private fun listed() = vm.uiState.value.items.map { it.conversationId }

    @Test
    fun acceptingAnInviteJoinsTheGroupAndDropsIt() {
        val joined = mutableListOf<String>()
        // With Dispatchers.Unconfined each groupJoined emission is added to joined in the emitting
        // thread, without waiting for a dispatch.
        repository.groupJoined.onEach { joined += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        // Every test first waits for the initial load of both invites.
        settle { listed().size == 2 }

        vm.accept("g1")
        // Waits for both effects: groupJoined emitted g1, and only g2 is still listed.
        settle { joined.isNotEmpty() && listed() == listOf("g2") }

        assertEquals(listOf("g2"), listed())
        assertEquals(listOf("g1"), joined)
    }

    @Test
    fun anInviteTheServerNoLongerHasIsDroppedOnDecline() {
        settle { listed().size == 2 }

        vm.decline("g2")
        settle { listed() == listOf("g1") }

        assertEquals(listOf("g1"), listed())
    }

    @Test
    fun anInviteArrivingWhileTheScreenIsShownIsListed() {
        settle { listed().size == 2 }
        // Called before the publication, which the test expects to make the view model read the
        // list again.
        vm.onScreenShown()
        // Replaced before the publication, so the next fetch has g3 and no longer has g2.
        invites = """[{"conversation_id":"g1","name":"Climbers"},{"conversation_id":"g3","name":"Hikers"}]"""

        // Handed to the client as a publication on the realtime channel, with type
        // "group_invited".
        galvato.handlePublication("user:me", """{"type":"group_invited","conversation_id":"g3"}""")
        // The list must match the server's new list exactly: g3 added and g2 gone.
        settle { listed() == listOf("g1", "g3") }

        assertEquals(listOf("g1", "g3"), listed())
    }
}

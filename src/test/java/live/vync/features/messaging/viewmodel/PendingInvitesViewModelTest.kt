/*
 * Checks that PendingInvitesViewModel drops an invite from its list after a successful revoke, and
 * empties the list when the server refuses the revoke for moderation reasons. setUp builds one
 * MessagingApi and shares it between the repository and the websocket client that the view model
 * needs. It then loads g1's invites from a queued response before any test runs. Because of this,
 * each test's own request is the second one the mock server sees.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A group's pending invites: revoking one takes it off; a moderation refusal clears the stale list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PendingInvitesViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: PendingInvitesViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        // A single API instance serves both the repository and VyncGalvatoClient.
        val api = JsonApi.create(MessagingApi::class.java)
        val repository = TestAccounts(db).messaging(api)
        vm = PendingInvitesViewModel(repository, VyncGalvatoClient(api, context, UserSessionService()))
        // u1 appears twice, and setUp waits for two items, so the loaded list is expected to hold
        // each user only once.
        server.enqueue(MockResponse().setBody("""{"items":[{"user_id":"u1"},{"user_id":"u2"},{"user_id":"u1"}]}"""))
        vm.loadInvites("g1")
        settle { vm.uiState.value.items.size == 2 }
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Up to 300 rounds of 10 ms (about 3 s); it returns quietly if the condition never holds.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun revokingAnInviteTakesItOff() {
        // 204 with no body is the successful answer to the revoke's DELETE.
        server.enqueue(MockResponse().setResponseCode(204))

        vm.revokeInvite("g1", "u1")
        // Waits for the busy flag to clear as well, so the assertion sees the finished action and
        // not only the optimistic removal.
        settle { vm.uiState.value.items.size == 1 && !vm.uiState.value.isActionInProgress }

        assertEquals(listOf("u2"), vm.uiState.value.items.map { it.userId })
        // Drops the setUp load so that the next request taken is the revoke.
        server.takeRequest()
        assertEquals("DELETE", server.takeRequest().method)
    }

    @Test
    fun aModerationRefusalClearsTheStaleList() {
        // A 403 with permission_denied/not_moderator is the refusal that is expected to wipe the
        // list rather than restore u1.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"permission_denied","reason":"not_moderator"}"""))

        vm.revokeInvite("g1", "u1")
        settle { vm.uiState.value.items.isEmpty() && !vm.uiState.value.isActionInProgress }

        assertTrue(vm.uiState.value.items.isEmpty())
    }
}

/*
 * Tests CreateGroupViewModel against a mock server that answers two kinds of request. A POST to
 * messaging/conversations has its body recorded, and any request whose body mentions
 * "UserFollowing" gets a single page of two followed users, u2 and u3. setUp stores "me" as the
 * user id and collects the view model's events into a list on a Default-dispatcher scope. It then
 * waits until both followed users are listed. The test checks that choosing one member yields a
 * message event and no POST.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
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
import org.robolectric.annotation.Config

/** Creating a group from the people the user follows: fewer than two picked members send nothing (a group made: MessagingJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CreateGroupViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Collects events on Dispatchers.Default, apart from the accounts' scope; tearDown cancels it
     * before the other scope.
     */
    private val collector = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val store = ViewModelStore()
    /**
     * Bodies of group-creation POSTs; an empty list means nothing was sent.
     */
    private val created = CopyOnWriteArrayList<String>()
    /**
     * Appended from the collector's Default thread and read by the test thread, hence a
     * thread-safe list.
     */
    private val events = CopyOnWriteArrayList<CreateGroupEvent>()
    private lateinit var db: VyncDatabase
    private lateinit var vm: CreateGroupViewModel

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Read before matching, because the following query is recognised by its body text
                // rather than its path.
                val body = request.body.readUtf8()
                return when {
                    request.path!!.endsWith("messaging/conversations") && request.method == "POST" -> {
                        created += body
                        json("""{"id":"g1","conversation_type":"group","name":"Trip","invited":["u2","u3"]}""")
                    }
                    "UserFollowing" in body -> json(
                        """{"data":{"userFollowing":{"results":[{"id":"u2","username":"bo","fullName":"Bo B","isFollowed":true},""" +
                            """{"id":"u3","username":"cy","fullName":"Cy C","isFollowed":true}],"nextCursor":null,"hasMore":false}}}""",
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
        val accounts = TestAccounts(db, scope)
        // Saved before the view model is created.
        accounts.storage.saveStringToStore("userId", "me")
        vm = CreateGroupViewModel(accounts.profiles(), accounts.messaging())
        store.put("create", vm)
        // Keeps every emitted event for the assertions until tearDown cancels the collector.
        collector.launch { vm.events.collect { events += it } }
        // Tests select members only after both followed users have loaded.
        waitUntil { vm.uiState.value.users.size == 2 }
    }

    @After
    fun tearDown() {
        store.clear()
        collector.cancel()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun oneMemberIsNotEnoughAndNothingIsSent() {
        vm.updateGroupName("Trip")
        // Only u2 is selected, one fewer than the two members the message asks for.
        vm.toggleUserSelection("u2")
        vm.createGroup()

        waitUntil { events.isNotEmpty() }
        // single() also fails if any other event was emitted by then.
        assertEquals(ShowMessage("Select at least 2 members"), events.single())
        assertTrue(created.isEmpty())
    }
}

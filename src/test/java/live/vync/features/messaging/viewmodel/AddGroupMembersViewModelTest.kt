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

/** Adding people the user follows to a group: who joined and who was only invited are counted apart. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AddGroupMembersViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val collector = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val store = ViewModelStore()
    private val added = CopyOnWriteArrayList<String>()
    private val events = CopyOnWriteArrayList<Any>()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                val path = request.path!!
                return when {
                    path.endsWith("messaging/conversations/g1/participants") && request.method == "POST" -> {
                        added += body
                        json("""{"participants":[{"user_id":"me"},{"user_id":"u2"}],"count":2,"invited":["u3"]}""")
                    }
                    path.endsWith("messaging/conversations/g1/participants") -> json("""{"participants":[{"user_id":"me"}],"count":1}""")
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
    fun onePickedPersonJoinsAndTheOtherIsInvited() {
        val accounts = TestAccounts(db, scope)
        accounts.storage.saveStringToStore("userId", "me")
        val vm = AddGroupMembersViewModel(accounts.profiles(), accounts.messaging())
        store.put("add", vm)
        collector.launch { vm.events.collect { events += it } }
        vm.bootstrap("g1")
        waitUntil { vm.uiState.value.users.size == 2 }
        assertEquals(50, vm.uiState.value.availableSlots)

        vm.toggleUserSelection("u2")
        vm.toggleUserSelection("u3")
        vm.addMembers("g1")

        waitUntil { events.isNotEmpty() }
        assertEquals(MembersAdded(addedCount = 1, skipped = null, invitedCount = 1, skippedCount = 0), events.single())
        assertTrue(added.single(), added.single().contains("\"participant_ids\":[\"u2\",\"u3\"]"))
    }
}

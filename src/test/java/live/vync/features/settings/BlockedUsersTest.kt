package live.vync.features.settings

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.BlockedUsersViewModel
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
import org.robolectric.annotation.Config

/** The blocked-users list and unblocking against a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class BlockedUsersTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private val listRequests = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val json = when {
                    path.contains("/auth/relationships/blocked_users/") -> {
                        listRequests += path
                        if ("cursor=p2" in path) """{"results":[{"id":"u3"}]}"""
                        else """{"results":[{"id":"u1"},{"id":"u2"}],"next":"${server.url("/api/v1/auth/relationships/blocked_users/?cursor=p2")}"}"""
                    }
                    path.endsWith("/auth/relationships/unblock/") ->
                        if ("\"u2\"" in request.body.readUtf8()) return MockResponse().setResponseCode(500)
                        else return MockResponse().setResponseCode(200)
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): BlockedUsersViewModel {
        val accounts = TestAccounts(db)
        return BlockedUsersViewModel(
            SettingsRepository(accounts.retrofit.create(SettingsApi::class.java), db.feedDao(), accounts.ownerScope), accounts.feeds(),
        )
    }

    private fun BlockedUsersViewModel.ids() = blockedUsers.value.map { it.id }

    @Test
    fun pagesFollowTheNextLinkAndStopAtTheLastOne() {
        val model = viewModel()
        waitUntil { model.ids().size == 2 && !model.isLoading.value }
        assertEquals(listOf("u1", "u2"), model.ids())

        model.loadBlockedUsers()
        waitUntil { model.ids().size == 3 && !model.isLoading.value }
        assertEquals(listOf("u1", "u2", "u3"), model.ids())

        model.loadBlockedUsers()
        waitUntil { !model.isLoading.value }
        assertEquals(2, listRequests.size)
    }

    @Test
    fun anUnblockedUserLeavesTheListOnlyWhenTheServerAgrees() {
        val model = viewModel()
        waitUntil { model.ids().size == 2 && !model.isLoading.value }

        model.unblockUser("u2")
        waitUntil { server.requestCount >= 2 && model.error.value == null }
        assertEquals(listOf("u1", "u2"), model.ids())

        model.unblockUser("u1")
        waitUntil { model.ids() == listOf("u2") }
        assertEquals(listOf("u2"), model.ids())
    }
}

package live.vync.features.messaging.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.service.ConversationReadService
import live.vync.features.profile.database.UserEntity
import live.social.features.messaging.websocket.VyncGalvatoClient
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

/** The inbox: the list as the server gives it, less archived chats and requests, pinned first; archiving moves a chat out. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ConversationListViewModelTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var vm: ConversationListViewModel
    private val settingsPatches = mutableListOf<String>()

    private fun conversation(id: String, at: String, extra: String = "") = """{"id":"$id","conversation_type":"individual",
        "last_message":{"content":"hi","created_at":"$at"},"updated_at":"$at"$extra}"""

    private val page = """{"results":[
        ${conversation("recent", "2024-01-03T00:00:00Z")},
        ${conversation("pinned", "2024-01-01T00:00:00Z", ""","settings":{"is_pinned":true}""")},
        ${conversation("archived", "2024-01-04T00:00:00Z", ""","settings":{"is_archived":true}""")},
        ${conversation("request", "2024-01-05T00:00:00Z", ""","request_state":"pending","requested_by_me":false""")},
        {"id":"empty","conversation_type":"individual"}
    ],"has_more":false}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    request.method == "PATCH" -> {
                        synchronized(settingsPatches) { settingsPatches += path + " " + request.body.readUtf8() }
                        MockResponse().setBody("""{"is_archived":true}""")
                    }
                    path.contains("messaging/conversations?") -> MockResponse().setBody(page)
                    else -> MockResponse().setResponseCode(404)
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
        val ownerScope = accounts.ownerScope
        runBlocking { db.userDao().insertUser(UserEntity(id = "me", ownerUserId = ownerScope.activeAccountId())) }
        val messagingApi = JsonApi.create(MessagingApi::class.java)
        val profiles = accounts.profiles()
        val readService = ConversationReadService()
        val repository = accounts.messaging(messagingApi, readService)
        vm = ConversationListViewModel(
            repository, profiles, db.messageDao(), db.conversationDao(),
            VyncGalvatoClient(messagingApi, context, UserSessionService()), messagingApi, ownerScope, readService, roster
        )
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

    private fun listed() = (vm.uiState.value as? ConversationListSuccess)?.conversations?.map { it.id }

    @Test
    fun inboxListsPinnedFirstWithoutArchivedRequestsOrEmptyChats() {
        settle { listed() != null && vm.archivedCountFlow.value == 1 }

        assertEquals(listOf("pinned", "recent"), listed())
        // The archived chat is counted for the "Archived" entry from the cached page.
        assertEquals(1, vm.archivedCountFlow.value)
    }

    @Test
    fun archivingAChatTakesItOffTheListAndTellsTheServer() {
        settle { listed() != null }
        val recent = (vm.uiState.value as ConversationListSuccess).conversations.first { it.id == "recent" }

        vm.applySetting(recent, archived = true)
        settle { listed() == listOf("pinned") && synchronized(settingsPatches) { settingsPatches.isNotEmpty() } }

        assertEquals(listOf("pinned"), listed())
        val patch = synchronized(settingsPatches) { settingsPatches.single() }
        assertTrue(patch, patch.startsWith("/api/v1/messaging/conversations/recent/settings") && patch.contains("\"is_archived\":true"))
    }
}

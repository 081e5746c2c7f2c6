package live.vync.features.messaging.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import io.github.centrifugal.centrifuge.PublicationEvent
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.websocket.ChannelSubscriptionHandler
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.i18n.LanguageManager
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.core.translation.AutoTranslateChats
import live.vync.core.translation.TranslationApi
import live.vync.core.translation.TranslationPreference
import live.vync.core.translation.TranslationRepository
import live.vync.core.waitUntil
import live.vync.features.calling.api.CallingApi
import live.vync.features.calling.repository.CallRepository
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.send.AndroidChatSendFiles
import live.vync.features.messaging.send.ChatSendCoordinator
import live.vync.features.messaging.send.ChatSendServiceStarter
import live.vync.features.notifications.ConversationNotifications
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.profile.database.UserEntity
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
 * An open chat through the messaging ChatViewModel against a server on localhost: the received messages show, a reply
 * is sent and replaces its placeholder, a reaction, an edit and a delete for everyone reach the server and the list, and a
 * GIF pushed on the conversation's channel arrives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatConversationTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val store = ViewModelStore()
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var db: VyncDatabase
    private lateinit var vm: ChatViewModel
    private lateinit var sender: ChatSendCoordinator
    private lateinit var galvato: VyncGalvatoClient

    private fun message(id: String, sender: String, content: String, extra: String = "") = """{"id":"$id","conversation_id":"c1",
        "sender_id":"$sender","content":"$content","message_type":"text","created_at":"2024-01-01T00:00:0${id.last()}Z",
        "sender":{"id":"$sender","username":"$sender"}$extra}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringAfter("/api/v1/")
                val body = request.body.readUtf8()
                requests += "${request.method} $path $body"
                return when {
                    request.method == "GET" && path.startsWith("messaging/conversations/c1/messages") ->
                        json("""{"results":[${message("m1", "u2", "hi there")}],"has_more":false}""")
                    request.method == "GET" && path == "messaging/conversations/c1" ->
                        json("""{"id":"c1","conversation_type":"individual","participants":[{"id":"me"},{"id":"u2"}]}""")
                    request.method == "POST" && path == "messaging/conversations/c1/messages" ->
                        json(message("m2", "me", "hello", ""","reply_to_id":"m1""""))
                    request.method == "POST" && path == "messaging/messages/m1/reactions" ->
                        json("""{"id":"r1","message_id":"m1","user_id":"me","reaction_type":"❤"}""")
                    request.method == "PUT" && path == "messaging/messages/m2" -> json(message("m2", "me", "hello!", ""","is_edited":true"""))
                    request.method == "DELETE" && path.startsWith("messaging/messages/m2") -> MockResponse().setResponseCode(204)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        val accounts = TestAccounts(db, scope)
        accounts.storage.saveStringToStore("userId", "me")
        runBlocking { db.userDao().insertUser(UserEntity(id = "me", ownerUserId = accounts.ownerScope.activeAccountId())) }
        val api = accounts.retrofit.create(MessagingApi::class.java)
        val repository = accounts.messaging(api)
        val sessions = UserSessionService()
        sender = ChatSendCoordinator(
            ChatMediaUploader(MediaRepository(accounts.retrofit.create(MediaApi::class.java), context) { null }, context),
            repository, AndroidChatSendFiles(context), ChatSendServiceStarter(context), accounts.ownerScope, sessions,
        )
        galvato = VyncGalvatoClient(api, context, sessions)
        vm = ChatViewModel(
            context, repository, accounts.profiles(), galvato, api,
            InAppNotificationManager(), ConversationNotifications(context),
            ChatCallController(CallRepository(accounts.retrofit.create(CallingApi::class.java))),
            ChatReadReceipts(repository, scope), ChatPrivilegedRoles(repository), sender,
            TranslationRepository(accounts.retrofit.create(TranslationApi::class.java)),
            TranslationPreference(accounts.storage, LanguageManager(context, accounts.storage)),
            AutoTranslateChats(accounts.storage), scope, accounts.feeds(),
        )
        store.put("chat", vm)
    }

    @After
    fun tearDown() {
        store.clear()
        sender.scope.cancel()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** What the server pushes on the conversation's realtime channel. */
    private fun push(data: String) {
        ChannelSubscriptionHandler("conversation:c1", galvato).onPublication(null, PublicationEvent().apply {
            // The library sets the data of incoming publications itself; its setter is package-private.
            PublicationEvent::class.java.getDeclaredMethod("setData", ByteArray::class.java)
                .apply { isAccessible = true }.invoke(this, data.toByteArray())
        })
    }

    private fun messages() = (vm.uiState.value as? ChatUiState.Success)?.messages.orEmpty()

    @Test
    fun aReplyIsSentReactedEditedDeletedAndAGifIsReceived() {
        vm.loadMessages("c1", null, refresh = false)
        waitUntil { messages().map { it.id } == listOf("m1") }
        assertEquals("hi there", messages().single().content)

        vm.sendMessage("hello", replyToId = "m1")
        waitUntil { messages().any { it.id == "m2" } }
        assertEquals(listOf("m1", "m2"), messages().map { it.id })
        assertTrue(requests.any { it.startsWith("POST messaging/conversations/c1/messages") && it.contains("\"reply_to_id\":\"m1\"") && it.contains("hello") })

        vm.addReaction("m1", "❤")
        waitUntil { messages().first().reactions.singleOrNull()?.id == "r1" }

        vm.startEditing(messages().last())
        vm.editMessage("hello!")
        waitUntil { messages().last().let { it.content == "hello!" && it.isEdited } }
        assertTrue(requests.any { it.startsWith("PUT messaging/messages/m2") && it.contains("hello!") })

        vm.deleteMessage(messages().last(), forEveryone = true)
        waitUntil { messages().map { it.id } == listOf("m1") }
        assertTrue(requests.any { it.startsWith("DELETE messaging/messages/m2?for_all=true") })

        // A GIF the other side sends arrives on the conversation's channel.
        push("""{"type":"new_message","timestamp":"2024-01-01T00:00:05Z","message":{"id":"m5","conversation_id":"c1","sender_id":"u2",
            "message_type":"gif","content":"https://gifs.test/wave.gif","created_at":"2024-01-01T00:00:05Z","sender":{"id":"u2","username":"u2"}}}""")
        waitUntil { messages().lastOrNull()?.id == "m5" }
        assertEquals(MessageType.GIF, messages().last().messageType)
    }
}

/*
 * Tests the assistant chat view model, built from real repositories, against a MockWebServer whose
 * dispatcher answers by path and method. The dispatcher records posted message and consent bodies
 * and raises a flag when conversation c1's history is fetched. viewModel() wires the repositories
 * over an in-memory Room database and the realtime client, and push() feeds publications straight
 * into c1's channel handler as if the server had sent them. Each test opens c1 first, then drives
 * the model and polls its Content state until a condition holds.
 */
package live.vync.features.chat.viewmodel

import live.vync.core.waitUntil
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import io.github.centrifugal.centrifuge.PublicationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.messaging.websocket.ChannelSubscriptionHandler
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.config.RemoteConfigService
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.session.UserSessionService
import live.vync.core.storage.StorageManager
import live.vync.core.privacy.AIAssistantConsentStore
import live.vync.features.chat.api.LLMChatApi
import live.vync.features.chat.components.ChatContent
import live.vync.features.chat.repository.LLMChatRepository
import live.vync.features.home.api.FeedApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.settings.viewmodel.PrivacyViewModel
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A chat with the assistant as the app joins it: conversations and messages come from a server on
 * localhost that the server-address setting names, and the reply streams in over the realtime
 * client's conversation channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatViewModelTest {
    /**
     * The lower order makes this the outer rule, so the host activity wraps the compose rule.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    /**
     * A SupervisorJob keeps one failed child from cancelling the others; it is handed to the
     * purger and cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private lateinit var galvato: VyncGalvatoClient
    /**
     * The status the dispatcher returns for posted messages: 200 gives a queued reply, and any
     * other value gives {"detail":"busy"} with that code.
     */
    private var sendStatus = 200
    /**
     * Written on the server's dispatcher thread and polled from the test thread.
     */
    @Volatile private var historyLoaded = false
    /**
     * Request bodies in the order they arrive, which the tests read with single() or isNotEmpty().
     */
    private val sent = mutableListOf<String>()
    private val consents = mutableListOf<String>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query is stripped, so a path such as /x/llm/conversations?limit=20 still
                // matches the endsWith checks below.
                val path = request.path!!.substringBefore('?')
                // The first matching branch wins. Each POST case comes before the catch-all for
                // the same path, so a POST to llm/conversations creates c2 while any other method
                // lists c1.
                return when {
                    path.endsWith("auth/llm/consent/") && request.method == "POST" -> {
                        consents += request.body.readUtf8()
                        json("""{"user":"me","accepted":true,"consent_version":"v1"}""")
                    }
                    path.endsWith("llm/conversations") && request.method == "POST" -> json("""{"id":"c2","status":"created"}""")
                    path.endsWith("llm/conversations") -> json("""{"items":[{"id":"c1","title":"Ideas"}]}""")
                    // History for c1 is empty, and fetching it sets the flag that
                    // openFirstConversation waits on.
                    path.endsWith("llm/conversations/c1/messages") && request.method == "GET" -> {
                        historyLoaded = true
                        json("""{"items":[]}""")
                    }
                    // Any method other than GET on this path counts as a send; its body is
                    // recorded before the reply is chosen.
                    path.endsWith("llm/conversations/c1/messages") -> {
                        sent += request.body.readUtf8()
                        if (sendStatus == 200) json("""{"status":"queued","message_id":"m1"}""")
                        else json("""{"detail":"busy"}""").setResponseCode(sendStatus)
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // Allows queries on the main thread, where the test may run them.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Cancelled before the database closes, so work launched in this scope stops before the
        // database it may use goes away.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * A new model over fresh repositories; galvato is stored here so push() and the channel checks
     * use the client the repository subscribes with.
     */
    private fun viewModel(): ChatViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        // The purger gets the in-memory database through a Lazy built from a lambda.
        val registrar = AccountRegistrar(roster, AccountSessionStore(storage), RemovedAccountPurger(context, Lazy { db }, roster, scope))
        val apollo = ApolloModule.provideMonolithApolloClient(OkHttpClient())
        val messagingApi = retrofit.create(MessagingApi::class.java)
        galvato = VyncGalvatoClient(messagingApi, context, UserSessionService())
        val repository = LLMChatRepository(
            retrofit.create(LLMChatApi::class.java), galvato, messagingApi,
            ProfileRepository(retrofit.create(ProfileApi::class.java), db.userDao(), db.feedDao(), storage, ownerScope, registrar, apollo),
            MediaRepository(retrofit.create(MediaApi::class.java), context) { null },
        )
        val feeds = FeedRepository(
            retrofit.create(FeedApi::class.java), db.feedDao(), ownerScope, retrofit.create(ProfileApi::class.java),
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), apollo,
        )
        // Opening the model is enough to start loading: openFirstConversation calls nothing more
        // before it waits.
        return ChatViewModel(context, repository, feeds, RemoteConfigService())
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** What the server pushes on the conversation's channel. */
    private fun push(data: String) {
        // The handler is bound to c1's channel. The payload's conversation_id still decides
        // whether the model takes the event, as the last test shows with c9.
        ChannelSubscriptionHandler("llm:conv:c1", galvato).onPublication(null, PublicationEvent().apply {
            // The library sets the data of incoming publications itself; its setter is package-private.
            PublicationEvent::class.java.getDeclaredMethod("setData", ByteArray::class.java)
                .apply { isAccessible = true }.invoke(this, data.toByteArray())
        })
    }

    /**
     * Null while the state is not Content, so waitUntil conditions stay false instead of throwing.
     */
    private val ChatViewModel.content get() = uiState.value as? Content

    /** The selected conversation's history replaces the message list when it arrives. */
    private fun openFirstConversation(): ChatViewModel {
        val model = viewModel()
        // Both are needed: the active id is set once the list arrives, and the flag is set once
        // the history request reaches the server.
        waitUntil { model.content?.activeConversationId == "c1" && historyLoaded }
        // Gives the empty history time to reach the model and the main looper, so it does not
        // replace messages the test adds later.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun aSentMessageIsAnsweredByTheStreamedReply() {
        val model = openFirstConversation()

        model.sendMessage("Give me a post idea")
        waitUntil { model.content?.isTyping == true && sent.isNotEmpty() }
        // single() also fails if more than one send reached the server.
        assertTrue(sent.single().contains("\"content\":\"Give me a post idea\""))

        // Each publication is handled on its own, so the test waits for one before pushing the next.
        push("""{"type":"assistant_delta","conversation_id":"c1","message_id":"m2","delta":"Try a "}""")
        // The first delta creates the assistant message.
        waitUntil { model.content?.messages?.lastOrNull()?.role == "assistant" }
        push("""{"type":"assistant_delta","conversation_id":"c1","message_id":"m2","delta":"behind-the-scenes clip"}""")
        // The second delta is appended, giving "Try a " + "behind-the-scenes clip".
        waitUntil { model.content?.messages?.last()?.content?.endsWith("clip") == true }
        // The final event carries the full text, and its message_id m2 (not the queued reply's m1)
        // becomes the message's id.
        push("""{"type":"assistant_final","conversation_id":"c1","message_id":"m2","content":"Try a behind-the-scenes clip"}""")

        waitUntil { model.content?.isTyping == false }
        val messages = model.content!!.messages
        assertEquals(listOf("user", "assistant"), messages.map { it.role })
        assertEquals("Try a behind-the-scenes clip", messages.last().content)
        assertEquals("m2", messages.last().id)
    }

    @Test
    fun aNewChatGoesFirstAndAnEarlierOneReopensWithItsHistory() {
        val model = openFirstConversation()
        // Reset so the later wait sees a new history fetch for c1, not the one from opening.
        historyLoaded = false

        model.createConversation()
        waitUntil { model.content?.activeConversationId == "c2" }
        // The new conversation c2 is listed before c1.
        assertEquals(listOf("c2", "c1"), model.content!!.conversations.map { it.id })
        assertTrue(model.content!!.messages.isEmpty())

        model.selectConversation("c1")
        waitUntil { model.content?.activeConversationId == "c1" && historyLoaded }
    }

    @Test
    fun leavingAConversationDropsItsChannel() {
        val model = openFirstConversation()
        // desiredChannels is the set the client wants to be subscribed to.
        waitUntil { "llm:conv:c1" in galvato.desiredChannels }

        model.createConversation()
        waitUntil { "llm:conv:c2" in galvato.desiredChannels }

        // Filtered to conversation channels, so only c2's channel may remain after switching.
        assertEquals(setOf("llm:conv:c2"), galvato.desiredChannels.filter { it.contains("conv") }.toSet())
    }

    @Test
    fun withoutConsentAStarterAsksForItAndOnceGivenTheStarterIsSent() {
        val model = openFirstConversation()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Consent is posted through this repository, which reaches the dispatcher's
        // auth/llm/consent/ branch.
        val settings = SettingsRepository(testRetrofit().create(SettingsApi::class.java), db.feedDao(), OwnerScope(AccountRosterStore(StorageManager(context))))
        val privacy = PrivacyViewModel(AIAssistantConsentStore(context, settings))
        compose.setContent { ChatContent(state = model.uiState.collectAsState().value, viewModel = model, privacyViewModel = privacy) }

        // Without consent, the first tap opens the consent dialog instead of sending.
        compose.onNodeWithText("Post ideas").performScrollTo().performClick()
        compose.onNodeWithText("Use the AI assistant?").assertExists()
        compose.onNodeWithText("I agree").performClick()
        waitUntil { consents.isNotEmpty() }
        // Agreeing sends only the consent; the starter goes out only on the second tap below.
        assertTrue(sent.isEmpty())
        assertTrue(consents.single(), consents.single().contains("\"accepted\":true"))

        compose.onNodeWithText("Post ideas").performScrollTo().performClick()
        waitUntil { sent.isNotEmpty() }
        assertTrue(sent.single(), sent.single().contains("Post ideas"))
    }

    @Test
    fun aFailedSendStopsTheTypingIndicatorAndKeepsTheMessage() {
        // Set before opening, so the first send gets the 503.
        sendStatus = 503
        val model = openFirstConversation()

        model.sendMessage("hello")

        waitUntil { sent.isNotEmpty() && model.content?.isTyping == false }
        // The user's message stays in the list, and no assistant message is added.
        assertEquals(listOf("hello"), model.content!!.messages.map { it.content })
    }

    @Test
    fun eventsOfAnotherConversationAreIgnored() {
        val model = openFirstConversation()
        model.sendMessage("hi")
        waitUntil { model.content?.messages?.size == 1 }

        // An event for c9 must be ignored; the sleep gives it time to be handled before the next
        // push.
        push("""{"type":"assistant_delta","conversation_id":"c9","message_id":"x","delta":"not for you"}""")
        Thread.sleep(200)
        // An empty final event for c1 ends typing without adding an assistant message, leaving
        // only "hi".
        push("""{"type":"assistant_final","conversation_id":"c1","message_id":"m2","content":""}""")

        waitUntil { model.content?.isTyping == false }
        assertEquals(listOf("hi"), model.content!!.messages.map { it.content })
    }
}

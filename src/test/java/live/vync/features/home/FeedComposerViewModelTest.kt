/*
 * Builds the feed composer view model from real repositories over an in-memory Room database and a
 * MockWebServer, then checks publishing, AI drafting and scheduled-post editing against the
 * requests and answers that server sees. Each test enqueues its responses first, and MockWebServer
 * hands them out in request order, so the enqueue order must match the order in which the code
 * under test calls the server. setUp must run before composer(), because the clients that
 * composer() builds reach the server through the address property set there. composer() also fills
 * the repository and service fields that the AI test reads.
 */
package live.vync.features.home

import live.vync.core.waitUntil
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.social.features.cylara.api.CylaRaApi
import live.social.features.livestream.api.LivestreamApi
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.outbox.OutboxRepository
import live.vync.core.reviews.ReviewPromptController
import live.vync.core.storage.StorageManager
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.home.api.FeedApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.AIComposeViewModel
import live.vync.features.home.viewmodel.DraftResult
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.mention.EmptyMentionSuggester
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.scheduled.api.ScheduledPostApi
import live.vync.features.scheduled.repository.ScheduledPostRepository
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The composer as the app joins it: its repositories talk to a server on localhost that the
 * server-address setting names; a published post reaches the feeds through the interaction service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedComposerViewModelTest {
    /**
     * Answers requests from a queue of MockResponse objects; each test enqueues exactly the
     * responses its calls consume.
     */
    private val server = MockWebServer()
    /**
     * The account purger and the view model share this scope for their background work; the
     * SupervisorJob keeps one failed child from cancelling the rest, and tearDown cancels it so
     * nothing outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private lateinit var interactions: FeedInteractionService
    private lateinit var storage: StorageManager
    /**
     * composer() sets this as a side effect; the AI test calls composer() only to get this
     * repository.
     */
    private lateinit var feedRepository: FeedRepository

    @Before
    fun setUp() {
        // Installed before anything builds a StorageManager, which the account stores below read
        // from.
        FakeAndroidKeyStore.install()
        server.start()
        // The URL carries the port the server picked when it started, so each run points the
        // clients at its own server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // allowMainThreadQueries lets database work run on the Robolectric main thread without
        // Room rejecting it.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Cancelled first, so work launched into the scope is told to stop before the database it
        // may touch is closed.
        scope.cancel()
        db.close()
        // Cleared so that a later test class in the same JVM does not inherit this server's
        // address.
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Wires the graph in dependency order: storage, roster, owner scope, the feed repository, then
     * the interaction service over that same repository and DAO, then the registrar and media
     * repository that the other repositories take. The composer and the interaction service share
     * one FeedRepository instance.
     */
    private fun composer(): FeedComposerViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        // This one monolith Apollo client goes to both the feed repository and the profile
        // repository.
        val apollo = ApolloModule.provideMonolithApolloClient(OkHttpClient())
        feedRepository = FeedRepository(
            retrofit.create(FeedApi::class.java), db.feedDao(), ownerScope, retrofit.create(ProfileApi::class.java),
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), apollo,
        )
        interactions = FeedInteractionService(feedRepository, db.feedDao(), ownerScope)
        val sessions = AccountSessionStore(storage)
        // Lazy { db } gives the purger the database through a dagger Lazy, so the purger fetches
        // it only when it asks for it.
        val registrar = AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope))
        val media = MediaRepository(retrofit.create(MediaApi::class.java), context) { null }
        return FeedComposerViewModel(
            context,
            feedRepository,
            media,
            ProfileRepository(retrofit.create(ProfileApi::class.java), db.userDao(), db.feedDao(), storage, ownerScope, registrar, apollo),
            CommunityRepository(retrofit.create(ProfileApi::class.java), retrofit.create(CommunitiesApi::class.java), db.communityDao(), ownerScope),
            storage,
            LivestreamRepository(retrofit.create(LivestreamApi::class.java)),
            ScheduledPostRepository(retrofit.create(ScheduledPostApi::class.java)),
            CylaRaRepository(retrofit.create(CylaRaApi::class.java)),
            EmptyMentionSuggester.INSTANCE,
            ReviewPromptController(storage),
            interactions,
            scope,
            OutboxRepository(db.outboxDao(), media, ownerScope, context),
        )
    }

    /**
     * Wraps a JSON body with its content-type header; the tests use it only for successful
     * answers.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun refusedPostKeepsTheComposerAndShowsTheError() {
        // The only response queued is a 400 refusal with a detail message, so the publish call
        // gets it.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"detail":"Too spicy"}"""))
        val model = composer()
        var done = false

        model.updateContent("Hello")
        // The test expects this callback never to run on a refusal.
        model.publish(null) { done = true }
        // Waits until publishing has ended and an error is set, which is the state the screen
        // shows after a refusal.
        waitUntil { !model.isPublishing.value && model.publishError.value != null }

        assertFalse(done)
        // The draft text survives the refusal, so the user can edit it and try again.
        assertEquals("Hello", model.content.value)
    }

    @Test
    fun aiHelpWritesDraftsFromTheTrimmedPromptAndAnEmptyAnswerIsAnError() {
        // Two answers are queued in order: the first generate gets two suggestions and the second
        // gets an empty list.
        server.enqueue(json("""{"suggestions":["Good morning, all!","Morning!"]}"""))
        server.enqueue(json("""{"suggestions":[]}"""))
        composer()
        val ai = AIComposeViewModel(feedRepository)

        // The leading and trailing spaces are expected to be stripped before the prompt is sent.
        ai.promptState.value = "  greet my followers "
        ai.generate()
        waitUntil { ai.resultFlow.value is DraftResult.Results }

        assertEquals(listOf("Good morning, all!", "Morning!"), (ai.resultFlow.value as DraftResult.Results).drafts)
        // The test expects the first recorded request to be the generate call, with nothing sent
        // earlier by composer().
        val request = server.takeRequest()
        assertEquals("/api/v1/feed/ai/compose/", request.path)
        // Reads the prompt field from the JSON body; jsonPrimitive.content gives the bare string
        // without quotes.
        assertEquals("greet my followers", Json.parseToJsonElement(request.body.readUtf8()).jsonObject["prompt"]!!.jsonPrimitive.content)

        // Sends the same trimmed prompt again, now answered by the empty suggestions list, which
        // the model must turn into an error keyed ai_compose_error_empty rather than an empty
        // result.
        ai.generate()
        waitUntil { ai.resultFlow.value is DraftResult.Error }
        assertEquals(DraftResult.Error("ai_compose_error_empty"), ai.resultFlow.value)
    }

    @Test
    fun aScheduledPostSavedWithItsTitleClearedLosesTheTitle() {
        // Answers the load of scheduled post s1 with a stored payload that includes a title.
        server.enqueue(json("""{"id":"s1","scheduled_at":"2030-01-02T03:04:05Z","status":"pending",
            "payload":{"content":"News","title":"Old title","feed_type":"post","visibility":"public"}}"""))
        // Answers the save; this body carries no payload.
        server.enqueue(json("""{"id":"s1","scheduled_at":"2030-01-02T03:04:05Z","status":"pending"}"""))
        val model = composer()
        // Opening the composer on an existing scheduled post fetches it by id and fills the fields
        // from its payload.
        model.initialize(null, null, null, null, emptyList(), null, scheduledPostId = "s1")
        waitUntil { model.title.value == "Old title" }

        // An empty title stands for the user clearing it.
        model.updateTitle("")
        model.publish(null) {}
        // Discards the load request, so the next request taken is the save.
        server.takeRequest()
        val saved = server.takeRequest()
        assertEquals("PATCH", saved.method)
        val payload = Json.parseToJsonElement(saved.body.readUtf8()).jsonObject["payload"]!!.jsonObject
        assertEquals("News", payload["content"]!!.jsonPrimitive.content)
        // The key must be absent: an explicit JSON null would come back as a JsonNull element and
        // fail assertNull, and so would an empty string.
        assertNull(payload["title"])
    }
}

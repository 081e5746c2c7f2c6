/*
 * Builds the real FeedComposerViewModel and FeedViewModel over an in-memory Room database and
 * TestAccounts, aimed at a MockWebServer. The server's dispatcher answers two POST routes and
 * records their bodies in posts. setUp installs the fake key store, starts the server and
 * publishes its address before models() creates anything, and tearDown undoes this after
 * cancelling the shared scope. Each test sets composer state first, then renders
 * FeedComposerScreen inside a NavHost whose destinations capture the route arguments, or with a
 * bare NavController for the refusal dialog. idleUntil advances the paused main looper so that
 * delayed work can run while the test polls.
 */
package live.vync.features.home.screens

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.api.CylaRaApi
import live.social.features.livestream.api.LivestreamApi
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import app.upload.refusal.VideoRefusalCode
import app.upload.refusal.VideoRefusalNotice
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.features.home.upload.VideoUploadLimits
import live.vync.core.network.NetworkMonitor
import live.vync.core.network.ServerAddress
import live.vync.core.outbox.OutboxRepository
import live.vync.core.reviews.ReviewPromptController
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.main.navigation.AUDIO_ROOM_ROUTE
import live.vync.features.main.navigation.audioRoomDraft
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.mention.EmptyMentionSuggester
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.scheduled.api.ScheduledPostApi
import live.vync.features.scheduled.repository.ScheduledPostRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The composer screen as the app opens it, against a server on localhost named by the
 * server-address setting: going live from a video post, the video limits, the audio discussion sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedComposerScreenTest {
    /**
     * At order 0 this rule wraps the compose rule, so it is in place before the compose rule
     * starts its activity.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Created here but started only in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other work. The scope is
     * handed to TestAccounts, the composer and the network monitor, and tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * CopyOnWriteArrayList because the dispatcher appends from MockWebServer's own threads while
     * the test thread reads the list.
     */
    private val posts = CopyOnWriteArrayList<String>()
    /**
     * Rebuilt in setUp for every test and closed in tearDown.
     */
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        // Routes on method plus full path, so a GET, or a path with a query string added, falls
        // through to 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when ("${request.method} ${request.path}") {
                    "POST /api/v1/feed/feeds/" -> {
                        // Recorded before answering, so the test can assert on exactly what the
                        // composer sent.
                        posts += request.body.readUtf8()
                        json.setBody("""{"id":"p1","type":"post","content":"Hello from the composer"}""")
                    }
                    "POST /api/v1/liverooms/rooms/" -> {
                        posts += request.body.readUtf8()
                        // room_id here is the value the go-live test expects to find as the opened
                        // route's roomId.
                        json.setBody("""{"id":"rec-1","room_id":"room-9"}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // The key store and the server address are set up before models() builds the account and
        // network objects that use them.
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // allowMainThreadQueries because Robolectric and Compose callbacks run on the main thread,
        // where Room otherwise refuses queries.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Cancelled first so no coroutine is still writing to the database or calling the server
        // while they are closed.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Assembles the composer from real repositories over one TestAccounts, which supplies the
     * Retrofit client, context, storage and owner scope. Both view models receive the same
     * FeedInteractionService instance, and the Triple returns it as the third member.
     */
    private fun models(): Triple<FeedComposerViewModel, FeedViewModel, FeedInteractionService> {
        val accounts = TestAccounts(db, scope)
        val retrofit = accounts.retrofit
        val feeds = accounts.feeds()
        val interactions = FeedInteractionService(feeds, db.feedDao(), accounts.ownerScope)
        // The last argument is a lambda that always yields null.
        val media = MediaRepository(retrofit.create(MediaApi::class.java), accounts.context) { null }
        // Arguments are positional in the constructor's order. The media repository is passed both
        // here and into the OutboxRepository, and the inline repositories share
        // accounts.ownerScope with the interaction service.
        val composer = FeedComposerViewModel(
            accounts.context, feeds,
            media,
            accounts.profiles(),
            CommunityRepository(accounts.profileApi, retrofit.create(CommunitiesApi::class.java), db.communityDao(), accounts.ownerScope),
            accounts.storage,
            LivestreamRepository(retrofit.create(LivestreamApi::class.java)),
            ScheduledPostRepository(retrofit.create(ScheduledPostApi::class.java)),
            CylaRaRepository(retrofit.create(CylaRaApi::class.java)),
            EmptyMentionSuggester.INSTANCE,
            ReviewPromptController(accounts.storage),
            interactions,
            scope,
            OutboxRepository(db.outboxDao(), media, accounts.ownerScope, accounts.context),
        )
        // NetworkMonitor is given the test scope, which tearDown cancels.
        return Triple(composer, FeedViewModel(feeds, interactions, accounts.auth(), NetworkMonitor(accounts.context, scope)), interactions)
    }

    /**
     * The main looper's clock is moved on as time passes, so work that waits on it (the composer's
     * delayed draft save) runs as it would in the app.
     */
    private fun idleUntil(condition: () -> Boolean) {
        // A wall-clock deadline of 10 s; if the condition never holds, the loop simply stops and
        // the caller's assertion reports the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each turn advances 200 ms, so work posted with a 500 ms delay runs on the third
            // turn, at 600 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.waitForIdle()
        }
    }

    @Test
    fun goLiveFromAVideoPostCreatesTheRoomAndOpensIt() {
        val (composer, feed, _) = models()
        var opened: String? = null
        // State is set on the view model before setContent, so the screen's first composition
        // already shows the video type and the title.
        composer.selectPostType("video")
        composer.updateTitle("Friday stream")
        compose.setContent {
            val navigator = rememberNavController()
            // The composer is the start destination; the livestream destination records the roomId
            // it was navigated with, which is how the test observes navigation.
            NavHost(navigator, "feed_composer") {
                composable("feed_composer") { FeedComposerScreen(navigator = navigator, viewModel = composer, feedViewModel = feed) }
                composable("livestream/{roomId}") { opened = it.arguments?.getString("roomId") }
            }
        }

        // Scrolls first because the button may lie outside the visible part of the composer's
        // scrolling content.
        compose.onNodeWithText("Go live").performScrollTo().performClick()
        // Choosing Panel is checked below as "is_panel":true in the room request body.
        compose.onNodeWithText("Panel").performClick()
        // Room creation goes through the server before navigating, so the test polls for the route
        // instead of relying on a single idle.
        idleUntil { opened != null }
        // The message prints the creating flag and the recorded bodies, to show how far the flow
        // got if the route never opened.
        assertEquals("creating=${composer.isCreatingRoom.value} posts=$posts", "room-9", opened)
        // single() also requires exactly one POST across both routes: the room creation, with no
        // feed post.
        val body = posts.single()
        assertTrue(body, body.contains("\"title\":\"Friday stream\"") && body.contains("\"is_panel\":true"))
        // The creating flag is back to false once the room has opened.
        assertFalse(composer.isCreatingRoom.value)
    }

    @Test
    fun aRefusedVideoOffersTrimOnlyWhenTooLongAndUpgradeOnlyBelowVerifiedLimits() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val (composer, feed, _) = models()
        // A video MediaFile gives the screen a selected item for Cancel to clear.
        val clip = MediaFile(uri = Uri.parse("content://media/clip"), type = MediaType.VIDEO, displayName = "clip", size = 1L, dateAdded = 0L)
        // A bare NavController is enough because this test never navigates.
        compose.setContent { FeedComposerScreen(navigator = NavController(context), viewModel = composer, feedViewModel = feed) }

        composer.selectedMediaItem.value = clip
        // maxSeconds 90 is shown as 1:30 in both the message and the trim button; verified false
        // is the case where Upgrade is offered.
        composer.refusalNotice.value = VideoRefusalNotice(VideoRefusalCode.TOO_LONG, VideoUploadLimits(maxSeconds = 90, maxBytes = 1L, verified = false))
        compose.onNodeWithText("This video is longer than 1:30.").assertExists()
        compose.onNodeWithText("Trim to 1:30").assertExists()
        compose.onNodeWithText("Upgrade").assertExists()

        // Switching to TOO_LARGE with verified limits removes both actions, since trim is tied to
        // TOO_LONG and upgrade to unverified limits.
        composer.refusalNotice.value = VideoRefusalNotice(VideoRefusalCode.TOO_LARGE, VideoUploadLimits(maxSeconds = 90, maxBytes = 1L, verified = true))
        compose.onNodeWithText("Trim to 1:30").assertDoesNotExist()
        compose.onNodeWithText("Upgrade").assertDoesNotExist()
        // Cancel has to undo both pieces of state set above, not just close the dialog.
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        assertNull(composer.refusalNotice.value)
        assertNull(composer.selectedMediaItem.value)
    }

    @Test
    fun startNowInTheAudioDiscussionSheetOpensTheRoomRouteWithTheDraft() {
        val (composer, feed, _) = models()
        var opened: CylaRaDraft? = null
        composer.selectPostType("discussion")
        composer.updateTitle("Morning tea talk")
        compose.setContent {
            val navigator = rememberNavController()
            NavHost(navigator, "feed_composer") {
                composable("feed_composer") { FeedComposerScreen(navigator = navigator, viewModel = composer, feedViewModel = feed) }
                // audioRoomDraft rebuilds a CylaRaDraft from the route's arguments, so comparing
                // it checks what the screen encoded into the route.
                composable(AUDIO_ROOM_ROUTE) { opened = audioRoomDraft(it.arguments) }
            }
        }

        compose.onNodeWithText("Audio discussion").performClick()
        compose.onNodeWithText("Go live").performScrollTo().performClick()
        // No polling is needed here; the route has opened once Compose is idle.
        compose.waitForIdle()
        // The title comes from updateTitle above, and every other field is compared exactly, so
        // any change in what the sheet passes shows up here.
        assertEquals(CylaRaDraft("Morning tea talk", null, null, false, false, false, "AUDIO_ONLY"), opened)
    }
}

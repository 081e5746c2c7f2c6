/*
 * Renders CylaRaRoomLayer over a manager whose state says it has joined room r1 as listener Bo,
 * with host Ada speaking. Every test runs against one MockWebServer kept by the class. The
 * dispatcher answers watch look-ups with the current watching body and gives 404 to any path
 * outside /liverooms/. Room calls get the queued replies in order, waiting up to 5 seconds for
 * each. setUp clears replies, watch state and recorded requests left by earlier tests, then builds
 * fresh view models, a player, a messaging client and a manager. tearDown clears the view models
 * and cancels the manager's scope. The tests cover the pill and picture-in-picture, dragging in
 * right-to-left layouts, the gifters sheet, and a listener's view of the shared video.
 */
package live.vync.features.cylara.screens

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import live.social.features.cylara.api.CylaRaApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.waitUntil
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import dagger.hilt.android.EntryPointAccessors
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.di.SingletonEntryPoint
import io.github.centrifugal.centrifuge.PublicationEvent
import live.social.AppComponent
import live.social.ViewModelComponentImpl
import live.social.VyncApplication
import live.social.features.messaging.websocket.ChannelSubscriptionHandler
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.BeforeClass
import org.junit.AfterClass
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import roomlevel.RoomLevelEntryPoint
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.RoomGifter
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.api.MessagingApi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import androidx.lifecycle.ViewModelStore
import live.vync.features.cylara.watch.WatchApi
import live.vync.features.cylara.watch.WatchPickerViewModel
import live.vync.features.cylara.watch.WatchRepository
import live.vync.features.cylara.watch.WatchViewModel
import live.vync.features.home.video.FeedSoundPreference
import live.vync.features.home.video.SingleYouTubePlayer
import kotlinx.coroutines.cancel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The joined room over the tabs: the open room, its mini pill, picture-in-picture, its gifters, and the video watched together. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CylaRaRoomLayerTest {
    /**
     * Order 0 keeps the host activity outside the compose rule at order 1.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    /**
     * Builds the compose rule that hosts the room layer.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Holds the watch view models so that tearDown can clear them with models.clear().
     */
    private val models = ViewModelStore()
    private lateinit var watch: WatchViewModel
    private lateinit var picker: WatchPickerViewModel
    /**
     * Initialised afresh in setUp for each test.
     */
    private lateinit var player: SingleYouTubePlayer
    private lateinit var repository: CylaRaRepository
    private lateinit var manager: CylaRaManager
    private lateinit var galvato: VyncGalvatoClient
    /**
     * Shared with the manager, so the test can write gifters directly into the store the layer
     * reads.
     */
    private val gifters = RoomGiftersStore()

    /**
     * Ada is the speaking host, which is why her name is expected in picture-in-picture.
     */
    private val host = AudioParticipantInfo("s1", "u1", "Ada", avatarUrl = null, role = CylaRaRole.HOST, isMicrophoneEnabled = true, isSpeaking = true)
    /**
     * Bo is the local listener. Together with currentParticipantId "p2", this decides which
     * participant the leave request names.
     */
    private val me = AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = CylaRaRole.AUDIENCE, isMicrophoneEnabled = false)

    @Before
    fun setUp() {
        // Drops replies queued by an earlier test that were never used.
        replies.clear()
        // The default look-up has no shared video.
        watching = "{}"
        // Drains requests recorded during earlier tests, so takeRoomRequest only sees this test's
        // traffic.
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) Unit
        repository = CylaRaRepository(JsonApi.create(CylaRaApi::class.java))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val watchRepository = WatchRepository(JsonApi.create(WatchApi::class.java))
        // Registered in the store so that tearDown can clear it.
        watch = WatchViewModel(watchRepository).also { models.put("watch", it) }
        picker = WatchPickerViewModel(watchRepository).also { models.put("picker", it) }
        player = SingleYouTubePlayer(context, FeedSoundPreference())
        // The messaging client is built with a fresh session service.
        galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), context, UserSessionService())
        // The level store comes from the application's own graph. The game and camera lambdas
        // throw if any flow uses them.
        manager = CylaRaManager_Factory.newInstance(
            context, galvato, gifters, { error("no games here") }, { error("no camera here") },
            EntryPointAccessors.fromApplication(context, RoomLevelEntryPoint::class.java).roomLevelStore()
        )
        // isExpanded opens the room sheet at once. The participant count matches the two
        // participants in the list.
        manager.updateState {
            it.copy(
                isVisible = true, isExpanded = true, roomId = "r1", roomTopic = "Night talk", currentParticipantId = "p2",
                participants = listOf(host, me), participantCount = 2,
            )
        }
    }

    @After
    fun tearDown() {
        // Clears the watch view models registered in setUp.
        models.clear()
        // The test's manager stops here: a roster reload it scheduled would take a later test's replies.
        manager.scope.cancel()
    }

    @Test
    fun aMinimizedRoomBecomesThePillWhichReopensItOrLeaves() {
        // A state holder, so that flipping it recomposes the layer in and out of
        // picture-in-picture.
        val inPip = androidx.compose.runtime.mutableStateOf(false)
        compose.setContent { CylaRaRoomLayer(manager, repository, inPip.value, watch, picker, player) }

        compose.onNodeWithText("Night talk").assertExists()
        // Minimizing hides the room sheet and shows the pill in its place.
        compose.onNodeWithText("Minimize").performClick()
        compose.onNodeWithTag("room_sheet").assertDoesNotExist()
        // The pill's description contains the room's topic, which is how it is found.
        compose.onNodeWithContentDescription("Night talk", substring = true).performClick()
        compose.onNodeWithTag("room_sheet").assertExists()

        // Leaving the app shows the room's speaker in picture-in-picture.
        inPip.value = true
        // In picture-in-picture the layer shows its voice view with the speaking host.
        compose.onNodeWithTag("discussion-pip-voice").assertExists()
        compose.onNodeWithText("Ada").assertExists()
        inPip.value = false

        // The leave request is answered with 204.
        replies.add(MockResponse().setResponseCode(204))
        compose.onNodeWithText("Leave").performClick()
        // Leaving completes asynchronously, so the test waits up to 5 seconds for roomId to clear.
        compose.waitUntil(5_000) { manager.state.value.roomId == null }
        compose.onNodeWithTag("room_sheet").assertDoesNotExist()
        // Skips watch look-ups and the application's own calls to reach the leave request.
        val leave = takeRoomRequest()
        assertEquals("DELETE /api/v1/liverooms/participants/p2/", "${leave.method} ${leave.path}")
    }

    @Test
    fun inARightToLeftLayoutThePillFollowsTheFinger() {
        compose.setContent {
            // The whole layer is laid out right to left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) { CylaRaRoomLayer(manager, repository, false, watch, picker, player) }
        }
        // Minimizing brings up the pill that will be dragged.
        compose.onNodeWithText("Minimize").performClick()
        val pill = compose.onNodeWithContentDescription("Night talk", substring = true)
        val before = pill.getBoundsInRoot().left
        // A 300 ms swipe 100 pixels to the left, starting from the pill's centre.
        pill.performTouchInput { swipe(center, center - Offset(100f, 0f), 300) }
        // The pill's left edge must move more than 50dp to the left, the same way as the finger
        // and not mirrored by the layout direction.
        assertTrue(pill.getBoundsInRoot().left < before - 50.dp)
    }

    @Test
    fun theCoinsGiftedInTheRoomOpenItsGifters() {
        // Puts a total of 1500 coins and one gifter, "cy", into the store before the layer
        // composes.
        gifters.update(1500, listOf(RoomGifter("u3", "cy", null, 1500)), emptyList())
        compose.setContent { CylaRaRoomLayer(manager, repository, false, watch, picker, player) }

        // The gifter's name is only shown once the sheet opens.
        compose.onNodeWithText("cy").assertDoesNotExist()
        // The total is read out with a thousands separator, as "1,500 coins gifted".
        compose.onNodeWithContentDescription("1,500 coins gifted").performClick()
        compose.onNodeWithText("cy").assertExists()
    }

    @Test
    fun aListenerSeesTheRoomsVideoButCannotDriveIt() {
        // The look-up now reports a paused video at 4000 ms.
        watching = """{"watch":{"video_id":"dQw4w9WgXcQ","state":"paused","position_ms":4000,"seq":2}}"""
        compose.setContent { CylaRaRoomLayer(manager, repository, false, watch, picker, player) }

        // The shared video is loaded in the background, so the test waits until the view model has
        // its URL.
        waitUntil { watch.uiState.value.hasRemoteUrl }
        compose.onNodeWithTag("watch_panel").assertExists()
        // A listener gets the panel but no play or pause control, and no way to pick a video.
        compose.onNodeWithTag("watch_play_pause").assertDoesNotExist()
        compose.onNodeWithText("Watch a video").assertDoesNotExist()
    }

    /**
     * Wraps the given text, as bytes, in a centrifuge PublicationEvent.
     */
    private fun publication(data: String) = PublicationEvent().apply {
        // The library sets the data of incoming publications itself; its setter is package-private.
        PublicationEvent::class.java.getDeclaredMethod("setData", ByteArray::class.java)
            .apply { isAccessible = true }.invoke(this, data.toByteArray())
    }

    companion object {
        /**
         * One server for the whole class: beforeTheApp sets the address property once, so each
         * test's application and clients reach this same server.
         */
        private val server = MockWebServer()
        /** The room's replies, in order; the watch panel's look-ups get [watching] instead. */
        private val replies = LinkedBlockingQueue<MockResponse>()
        /**
         * Volatile because the test thread writes this value while the server's dispatcher thread
         * reads it.
         */
        @Volatile private var watching = "{}"

        /**
         * True for a GET whose path ends in /watch/; these requests are never taken from the
         * replies queue.
         */
        private fun RecordedRequest.isWatchLookUp() = method == "GET" && path!!.endsWith("/watch/")

        // The application starts before each test, its encrypted preferences on the test key store and its
        // clients pointed at this server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            // The test key store goes in before any test's application uses encrypted preferences.
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                // Watch look-ups always get the current watching body. Paths without /liverooms/
                // get 404. Room calls wait up to 5 seconds for a queued reply, and get 404 if none
                // arrives.
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.isWatchLookUp()) MockResponse().setBody(watching)
                    // The application's own calls get nothing.
                    else if (!request.path!!.contains("/liverooms/")) MockResponse().setResponseCode(404)
                    else replies.poll(5, TimeUnit.SECONDS) ?: MockResponse().setResponseCode(404)
            }
            // Starts the server before its address is published in the next line.
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            // The address is cleared and the server is shut down once every test has run.
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }


    /** The next request of the room, past the watch panel's look-ups and the application's own calls. */
    private fun takeRoomRequest(): RecordedRequest {
        // Keeps taking recorded requests until a room request appears. If none is recorded within
        // 5 seconds, the !! throws and the test fails.
        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            if (!request.isWatchLookUp() && request.path!!.contains("/liverooms/")) return request
        }
    }
}

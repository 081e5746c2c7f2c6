package live.vync.features.cylara.screens

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.social.R
import live.vync.core.AppServer
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.inStore
import live.vync.features.cylara.openDiscussionSheet
import live.vync.features.cylara.startAudioDiscussion
import live.vync.features.cylara.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import vync.server.live

/**
 * From the app's start on the server replacement: the composer's audio discussion creates a live room, joined on its
 * stage as the host, or, with a title alone, is scheduled for later.
 */
// A tall screen, so that the discussion sheet's Go live is on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class CylaRaCreateRoomTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread (the room's screen
    // leaves its route after the join's calls).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    @Test
    fun anAudioDiscussionStartedFromTheComposerIsCreatedAndHostedOnItsStage() {
        val me = AppServer.register("nia@example.com", "Nia Night")
        AppServer.signIn("nia@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.startAudioDiscussion("Night talk + tea")
            // The host is on the stage, with a microphone switch in place of a raised hand.
            assertTrue(listOf("Night talk + tea", "Nia Night").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() })
            compose.onNodeWithText("Raise hand").assertDoesNotExist()
            assertEquals(CylaRaRole.HOST, AppServer.app.cylaRaManagerProvider.get().state.value.currentUserRole)
        }
        synchronized(AppServer.store) {
            val room = AppServer.store.live.rooms.values.single { it.hostId == me.id }
            assertEquals(listOf("Night talk + tea", me.id, "AUDIO_ONLY", "live"), listOf(room.title, room.hostId, room.format, room.status))
            val host = AppServer.store.live.participants.values.single { it.roomId == room.id }
            assertEquals(listOf(me.id, "HOST"), listOf(host.userId, host.role))
        }
    }

    @Test
    fun aDiscussionWithATitleAndNoDescriptionIsScheduled() {
        AppServer.register("sol@example.com", "Sol Day")
        AppServer.signIn("sol@example.com")
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openDiscussionSheet("Dawn talk")
            // The sheet, grown by the schedule's fields, is left unanimated: its button is pressed where it lies.
            compose.mainClock.autoAdvance = false
            compose.onNodeWithText(context.getString(R.string.discussion_sheet_schedule)).performClick()
            compose.mainClock.advanceTimeByFrame()
            val scheduleFor = context.getString(R.string.discussion_sheet_schedule_for, "")
            compose.onNode(hasText(scheduleFor, substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.discussion_sheet_scheduled) }
        }
        inStore {
            val scheduled = AppServer.store.live.schedule.values.single()
            assertEquals(listOf("Dawn talk", ""), listOf(AppServer.store.live.rooms.getValue(scheduled.roomId).title, scheduled.description))
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}

package live.vync.features.cylara

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.network.NetworkSuccess
import live.vync.core.tap
import org.robolectric.Shadows.shadowOf

/**
 * Waits up to 30 s for [condition], running the main looper meanwhile (where the room's coroutines resume); prints the
 * screen when the wait runs out.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = try {
    waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
} catch (e: Throwable) {
    onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println("Screen when the wait ran out: " + onAllNodes(isRoot())[it].printToString()) }
    throw e
}

fun ComposeTestRule.shows(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.waitForText(text: String) = waitFor { shows(text) }

/** Reads the server replacement's store while no request changes it. */
fun <T> inStore(read: () -> T): T = synchronized(AppServer.store) { read() }

/** Signs [email] in, with the profile the app caches (its realtime connects for a cached user) and the microphone allowed. */
fun signInToRooms(email: String) {
    AppServer.signIn(email)
    runBlocking { AppServer.app.profileRepositoryProvider.get().getCurrentUserProfile().first { it is NetworkSuccess } }
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
}

/**
 * From the home tab of the started app: the composer (Home's create button, then Create post), titled [title], its
 * Discussion type, [option] (Audio or Video discussion), and the sheet's Go live; waits until the new room is open over
 * the tabs.
 */
fun ComposeTestRule.startAudioDiscussion(title: String, option: String = "Audio discussion") {
    openDiscussionSheet(title, option)
    onNodeWithText("Go live").performClick()
    waitFor { onAllNodesWithTag("room_sheet").fetchSemanticsNodes().isNotEmpty() }
}

/** As [startAudioDiscussion], up to the discussion sheet, open at its Go live. */
fun ComposeTestRule.openDiscussionSheet(title: String, option: String = "Audio discussion") {
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    waitFor { onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Create post").performClick()
    waitForText("Create post")
    onNodeWithText("Create post").performClick()
    waitForText("Next")
    onAllNodes(hasSetTextAction())[0].performTextInput(title)
    onNodeWithText("Discussion", ignoreCase = true).performClick()
    waitForText(option)
    onNodeWithText(option).tap()
    waitForText("Go live")
}

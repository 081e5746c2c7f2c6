package live.vync.features.cylara

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.network.NetworkSuccess
import live.vync.core.tap
import live.vync.core.waitForText
import org.robolectric.Shadows.shadowOf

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
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    waitUntil(30_000) { onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Create post").performClick()
    waitForText("Create post")
    onNodeWithText("Create post").performClick()
    waitForText("Next")
    onAllNodes(hasSetTextAction())[0].performTextInput(title)
    onNodeWithText("Discussion", ignoreCase = true).performClick()
    waitForText(option)
    onNodeWithText(option).tap()
    waitForText("Go live")
    onNodeWithText("Go live").performClick()
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        onAllNodesWithTag("room_sheet").fetchSemanticsNodes().isNotEmpty()
    }
}

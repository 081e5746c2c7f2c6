package live.vync.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import org.robolectric.Shadows.shadowOf

/** Waits until some node shows exactly [text]. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Scrolls [this] into view where it lies in a scrolling column (forms can be taller than the screen), then clicks it. */
fun SemanticsNodeInteraction.tap() {
    runCatching { performScrollTo() }
    performClick()
}

/** From the bar's profile tab, opens Settings and the row titled [title] (scrolled to, as the list is long). */
fun ComposeTestRule.openSettingsRow(title: String) {
    waitUntil(30_000) { onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("profile").performClick()
    waitUntil(30_000) { onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Settings").performClick()
    waitUntil(30_000) { onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
    onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title))
    onNodeWithText(title).performClick()
}

/** Answers the picker that the activity last started for a result (a document or photo picker) with [uri]. */
fun ActivityScenario<out Activity>.answerPicker(uri: Uri) = onActivity {
    val shadow = shadowOf(it)
    shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
}

package live.vync.core

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo

/** Waits until some node shows exactly [text]. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Scrolls [this] into view where it lies in a scrolling column (forms can be taller than the screen), then clicks it. */
fun SemanticsNodeInteraction.tap() {
    runCatching { performScrollTo() }
    performClick()
}

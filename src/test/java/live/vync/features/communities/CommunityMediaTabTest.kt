package live.vync.features.communities

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import live.vync.core.ComposeHostActivity
import live.vync.features.communities.api.CommunityMedia
import live.vync.features.communities.components.CommunityMediaGrid
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The media tab of a community: opening an item, and asking for the next page near the grid's end. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommunityMediaTabTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aTapOpensTheItemsUrlAndTheGridsEndAsksForMore() {
        val opened = mutableListOf<String>()
        var loads = 0
        val media = listOf(
            CommunityMedia("m1", url = "https://cdn.test/1.jpg"),
            CommunityMedia("m2", url = null, type = "video", thumbnailUrl = "https://cdn.test/2.jpg"),
            CommunityMedia("m3"),
        )
        compose.setContent {
            CommunityMediaGrid(media, false, true, false, { loads++ }, { opened += it })
        }
        compose.waitForIdle()
        // Three items fill less than a screen, so the end is in sight at once.
        assertEquals(1, loads)

        val cells = compose.onAllNodes(hasClickAction())
        cells[0].performClick()
        cells[1].performClick()
        // An item with neither url nor thumbnail can't be opened.
        cells[2].performClick()
        assertEquals(listOf("https://cdn.test/1.jpg", "https://cdn.test/2.jpg"), opened)
    }
}

package live.vync.features.home

import live.vync.core.ComposeHostActivity
import live.vync.features.home.screens.FeedViewScreenSingletons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The post screen's shared labels reach their content through the routers' numbers
 * (ScreenComposableRouter, ComposableSwitchFunction): each cached lambda shows its own text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedViewScreenSingletonsTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    // Runs a cached composable lambda the way the compiled callers do: with its scope, the
    // Composer and the change flags.
    @Composable
    private fun ComposableLambda.show(scope: RowScope) {
        invoke(scope, currentComposer, 0)
    }

    @Test
    fun eachCachedLabelShowsItsOwnText() {
        compose.setContent {
            Column {
                Row { FeedViewScreenSingletons.retryButtonText.show(this) }
                Row { FeedViewScreenSingletons.goBackButtonText.show(this) }
                Row { FeedViewScreenSingletons.blockConfirmButtonText.show(this) }
                FeedViewScreenSingletons.aboutMenuTitle.invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Retry").assertExists()
        compose.onNodeWithText("Go back").assertExists()
        compose.onNodeWithText("Confirm").assertExists()
        compose.onNodeWithText("About").assertExists()
    }
}

package live.vync.features.wallet.gifts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import live.vync.features.wallet.GifterStanding
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The level tab shows the gifter's points and what is left to the next level. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LevelTabTest {
    // The compose rule starts a plain ComponentActivity, which the app's manifest doesn't register.
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val component = ComponentName(context, ComponentActivity::class.java)
            shadowOf(context.packageManager).apply {
                addActivityIfNotPresent(component)
                addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theLoadedTabShowsTheGifterPointsAndWhatIsLeftToTheNextLevel() {
        val standing = GifterStanding(
            level = 3, points = 2000, nextLevel = 4, nextLevelPoints = 3000, levelPoints = 1000, badgeTier = 3,
            styleEnabled = true,
        )
        compose.setContent {
            LevelTab(LoadedGiftsState(standing, host = null, roomLadder = null), onRetry = {})
        }
        compose.onNodeWithText("Points: 2,000").assertExists()
        compose.onNodeWithText("1,000 coins to level 4").assertExists()
    }
}

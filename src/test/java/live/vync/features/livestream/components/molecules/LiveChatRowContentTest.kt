package live.vync.features.livestream.components.molecules

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import live.vync.features.livestream.models.LivestreamMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A livestream chat row: a long press opens the message menu; compact rows show the body alone. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LiveChatRowContentTest {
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

    private val message = LivestreamMessage("m1", "r1", "u1", "Ada", null, "hello there", 0L)

    @Test
    fun aLongPressOpensTheMenuAndACompactRowHidesTheHeader() {
        val menu = mutableStateOf(false)
        val compact = mutableStateOf(false)
        compose.setContent {
            MaterialTheme {
                LiveChatRowContent(
                    androidx.compose.ui.graphics.Color.Transparent, compact.value, menu, message,
                    MaterialTheme.colorScheme, false, "12:00",
                )(null)
            }
        }
        compose.onNodeWithText("Ada").assertExists()
        compose.onNodeWithText("hello there").performTouchInput { longClick() }
        compose.waitForIdle()
        assertTrue(menu.value)

        compact.value = true
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("Ada")).fetchSemanticsNodes().size)
        compose.onNodeWithText("hello there").assertExists()
    }
}

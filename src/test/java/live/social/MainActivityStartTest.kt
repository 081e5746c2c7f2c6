package live.social

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isSelected
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import app.shortcut.QuickActions
import java.time.Duration
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.storage.StorageManager
import live.vync.features.widget.QuickActionsWidgetReceiver
import live.vync.features.widget.WidgetData
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as the manifest names it: VyncApplication, then MainActivity's splash routing, on the server replacement;
 * a quick action's intent opens its screen, and the quick-actions widget shows the signed-in user's unread messages.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The app's notification stream outlives the test and reconnects; signed out, it stops, so no later test's server hears it.
    @After fun signedOut() = StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)

    @Test
    fun signedOutStartShowsTheWelcomeScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<Context>() is VyncApplication)
        ActivityScenario.launch(MainActivity::class.java).use {
            // No stored access token: the splash routes to the auth flow, which opens on Welcome.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Create account").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Log in").assertExists()
            // What the first screen shows, as its semantics tree.
            println("vync.server=${AppServer.server.url}")
            println(compose.onRoot().printToString())
        }
    }

    @Test
    fun aWidgetTilesIntentOpensItsScreenAndItsUseIsRecorded() {
        AppServer.register("tiles@example.com", "Tia Tiles")
        AppServer.signIn("tiles@example.com")
        ActivityScenario.launch<MainActivity>(QuickActions.createIntent(context, "ai_chat", true)).use {
            // The AI chat tab is the one shown, and the tile, used last, now leads the widget's tiles.
            compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("ai_chat") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { WidgetData.load(context).actions.first().id == "ai_chat" }
        }
    }

    @Test
    fun theWidgetShowsTheUnreadMessagesTheServerHolds() {
        val me = AppServer.register("reader@example.com", "Rae Reader")
        val bo = AppServer.register("writer@example.com", "Bo Writer")
        val chat = bo.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(me.id)))["id"]
        bo.post("messaging/conversations/$chat/messages", mapOf("content" to "hi", "message_type" to "text"))
        AppServer.signIn("reader@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // WorkManager runs the sync when its time comes on the main looper's clock, which the test moves.
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                WidgetData.load(context).stats.unreadMessages == 1
            }
        }
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        val views = runBlocking { QuickActionsWidgetReceiver().glanceAppWidget.compose(context) }
        val shown = texts(views.apply(context, FrameLayout(context)))
        assertTrue(shown.toString(), context.getString(R.string.widget_unread_messages, 1) in shown)
    }

    companion object {
        // The application starts before each test: its stored session needs the key store, and its clients
        // are pointed at the server replacement.
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}

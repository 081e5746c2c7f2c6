/*
 * Checks two callables built by VoiceActionLambda: one takes touch offsets and writes Compose
 * state, the other takes a link string and starts an activity. The first test shares three state
 * holders with the lambda and reads them back after each press. The second builds a share reporter
 * on an in-memory Room database and a web API client, then inspects the intent Robolectric
 * recorded. Both run on Robolectric at SDK 35 with a bare Application, so the app's own
 * Application class never runs.
 */
package live.vync.features.chat.voice

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import live.vync.core.TestAccounts
import live.vync.core.config.RemoteConfigService
import live.vync.core.database.VyncDatabase
import live.vync.features.explore.JsonApi
import live.vync.core.utils.WebViewActivity
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.rewards.v2.api.RewardsV2Api
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.share.ShareOpenReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class VoiceActionLambdaTest {
    /** The level bar's press: the touch's x as a fraction of the bar's width, held within [0, 1]. */
    @Test
    fun pressingTheLevelBarSetsTheLevelFromTheTouch() {
        val pressed = mutableStateOf(false)
        val width = mutableFloatStateOf(200f)
        val level = mutableFloatStateOf(0.5f)
        // pressed, width and level are the lambda's inputs and outputs. The test changes width
        // between presses and sees the new value used, so the lambda reads the state at each call
        // rather than keeping the value it was built with.
        val press = VoiceActionLambda(pressed, width, level, 22)

        // 150 / 200 = 0.75, and the press also sets pressed to true.
        press(Offset(150f, 0f))
        assertTrue(pressed.value)
        assertEquals(0.75f, level.floatValue)
        // 250 / 200 = 1.25, held down to 1.
        press(Offset(250f, 0f))
        assertEquals(1f, level.floatValue)
        // -10 / 200 = -0.05, held up to 0.
        press(Offset(-10f, 0f))
        assertEquals(0f, level.floatValue)
        // A bar not yet measured has no width: the level is 0, not a division by zero.
        width.floatValue = 0f
        // Level is reset to 0.5 first, so the 0 read afterwards can only come from this press.
        level.floatValue = 0.5f
        press(Offset(10f, 0f))
        assertEquals(0f, level.floatValue)
    }

    /** A link in shared content that is not one of the app's own opens in the browser, not as a route of the chat. */
    @Test
    fun aLinkThatIsNotTheAppsOwnOpensInTheBrowser() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The fake keystore is installed before the database, accounts and reporter below are
        // built.
        FakeAndroidKeyStore.install()
        // Room refuses queries on the main thread, where Robolectric runs the test, unless
        // allowMainThreadQueries is set.
        val db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        // With Dispatchers.Unconfined, any coroutine the reporter launches starts at once on the
        // calling thread.
        val reporter = ShareOpenReporter(
            RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)), RemoteConfigService(),
            TestAccounts(db).auth(), CoroutineScope(Dispatchers.Unconfined),
        )
        val routes = mutableListOf<String>()

        // The route callback records every route it is given, so an empty list shows the link was
        // not routed.
        VoiceActionLambda(reporter, { route: String -> routes += route }, context, 20)("https://example.org/page")

        // Robolectric records activities started from the application instead of launching them;
        // nextStartedActivity returns the first one not yet read.
        val started = shadowOf(context as Application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://example.org/page", started.getStringExtra("live.vync.webview.url"))
        assertTrue(routes.isEmpty())
        db.close()
    }
}

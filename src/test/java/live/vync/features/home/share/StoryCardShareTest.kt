package live.vync.features.home.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import kotlinx.coroutines.runBlocking
import live.social.features.home.models.Feed
import live.vync.core.ComposeHostActivity
import live.vync.core.utils.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A post shared as a story card, as the share sheet's WhatsApp status tile does it: the card is drawn
 * into the app's cache and handed to WhatsApp through the app's file provider, with the post's link as text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StoryCardShareTest {
    @get:Rule
    val hostActivity = ComposeHostActivity()

    @Test
    fun aPostIsSharedAsARenderedCardWithItsLink() = runBlocking {
        // The sheet shares from the screen's activity.
        val context = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val feed = Feed(id = "f1", type = "post", content = "Tea is better than coffee")

        assertTrue(ShareHelper.shareStoryCardToWhatsApp(context, feed, "https://example.test/p/f1", false))

        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("com.whatsapp", intent.`package`)
        assertEquals("https://example.test/p/f1", intent.getStringExtra(Intent.EXTRA_TEXT))
        val card = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("live.social.fileprovider", card.authority)
        val bytes = context.contentResolver.openInputStream(card)!!.use { it.readBytes() }
        assertTrue(bytes.isNotEmpty())
    }
}

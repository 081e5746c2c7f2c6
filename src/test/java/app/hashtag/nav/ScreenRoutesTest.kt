package app.hashtag.nav

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Composer and chat routes: shared text and media ride in the query, the default bits drop parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ScreenRoutesTest {
    @Test
    fun composerRouteCarriesSharedTextAndMedia() {
        val route = ScreenRoutes.feedComposerUrl(null, null, "hi there", arrayListOf("content://m/1"), null, 0)
        val uri = Uri.parse(route)
        assertEquals("feed_composer", uri.path)
        assertEquals("hi there", uri.getQueryParameter("initialText"))
        assertEquals("[\"content://m/1\"]", uri.getQueryParameter("initialMediaUris"))
        // Bit 16 drops the text; with nothing left the route has no query at all.
        assertEquals("feed_composer", ScreenRoutes.feedComposerUrl(null, null, "hi", null, null, 16))
    }

    @Test
    fun chatRouteSendsJumpOnlyWithBothParts() {
        val route = RoomRoutes.chatUrl("c1", null, null, null, false, null, null, null, null, "m9", null, 0)
        assertEquals(null, Uri.parse(route).getQueryParameter("jumpToMessageId"))
    }
}

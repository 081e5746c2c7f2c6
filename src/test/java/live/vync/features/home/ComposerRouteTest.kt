package live.vync.features.home

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.outbox.OutboxService
import live.vync.core.tap
import live.vync.core.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vync.server.Post
import vync.server.feed

/** From the app's start on the server replacement: the composer publishes a text post, a photo, a poll and a scheduled post; an empty one can't be sent on. */
@RunWith(RobolectricTestRunner::class)
class ComposerRouteTest {
    @get:Rule val compose = createEmptyComposeRule()


    private fun posts(author: String): List<Post> = synchronized(AppServer.store) {
        AppServer.store.feed.posts.values.filter { AppServer.store.accounts[it.author]!!.username == author }
    }

    /** Home's create button, then Create post in its sheet; the title field comes first, then the post's text. */
    private fun openComposer() {
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Create post").performClick()
        compose.waitForText("Create post")
        compose.onNodeWithText("Create post").performClick()
        compose.waitForText("Next")
    }

    private fun typeText(text: String) = compose.onAllNodes(hasSetTextAction())[1].performTextInput(text)

    @Test
    fun anEmptyPostCantGoOnAndATypedOneIsPublishedToTheHomeFeed() {
        AppServer.register("tex@example.com", "Tex Writer")
        AppServer.signIn("tex@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            compose.onNodeWithText("Next").assertIsNotEnabled()
            typeText("Fresh bread at the corner")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            compose.waitUntil(30_000) { posts("tex").isNotEmpty() }
            compose.waitForText("Fresh bread at the corner", 30_000)
        }
        assertEquals("Fresh bread at the corner", posts("tex").single().content)
    }

    @Test
    fun aSharedPhotoIsUploadedThroughTheOutboxAndServedBack() {
        AppServer.register("pia@example.com", "Pia Photo")
        AppServer.signIn("pia@example.com")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val photo = File(app.cacheDir, "boats.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, "Boats at dawn").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))

        ActivityScenario.launch<MainActivity>(share).use {
            compose.waitForText("Next", 30_000)
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            // Queuing the post starts the outbox's service, which uploads the photo and creates the post.
            var started: Intent? = null
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(app).nextStartedService?.takeIf { it.component?.className == OutboxService::class.java.name } ?: started
                started != null
            }
            Robolectric.buildService(OutboxService::class.java, started).create().startCommand(0, 1)
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); posts("pia").isNotEmpty() }
        }
        val post = posts("pia").single()
        assertEquals("Boats at dawn", post.content)
        val url = post.media.single()["url"] as String
        assertTrue(url, url.startsWith(AppServer.server.url))
        assertTrue(URL(url).readBytes().isNotEmpty())
    }

    @Test
    fun aPollIsPublishedWithItsQuestionAndOptions() {
        AppServer.register("po@example.com", "Po Pollster")
        AppServer.signIn("po@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            typeText("Settle this")
            compose.onNodeWithText("POLL").performClick()
            compose.onNodeWithText("Add option").tap()
            compose.onNodeWithText("Add option").tap()
            listOf("Which harbour?", "North", "South").forEachIndexed { i, text -> compose.onAllNodes(hasSetTextAction())[2 + i].performTextInput(text) }
            // The poll's Publish leads to the settings step, whose Publish sends it.
            compose.onNodeWithText("Publish").performClick()
            compose.onNodeWithText("Publish").performClick()
            compose.waitUntil(30_000) { posts("po").isNotEmpty() }
        }
        val poll = posts("po").single().poll!!
        assertEquals(listOf("Which harbour?", "North", "South"), listOf(poll.question) + poll.options.map { it.text })
    }

    @Test
    fun aPostScheduledInTheSettingsStepGoesToTheScheduler() {
        AppServer.register("sam@example.com", "Sam Planner")
        AppServer.signIn("sam@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            typeText("New year's swim")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Schedule").tap()
            // The date typed in the picker's text mode, then the time dialog as it opens.
            compose.onNodeWithContentDescription("Switch to text input mode").performClick()
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("01022030")
            compose.onNodeWithText("OK").performClick()
            compose.waitForText("OK")
            compose.onNodeWithText("OK").performClick()
            compose.onNodeWithText("Publish").performClick()
            compose.waitUntil(30_000) { synchronized(AppServer.store) { AppServer.store.feed.scheduled.isNotEmpty() } }
        }
        val scheduled = synchronized(AppServer.store) { AppServer.store.feed.scheduled.values.single() }
        assertEquals("New year's swim", scheduled.payload["content"])
        assertTrue(scheduled.scheduledAt, scheduled.scheduledAt.startsWith("2030-01-0"))
        assertTrue(posts("sam").isEmpty())
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}

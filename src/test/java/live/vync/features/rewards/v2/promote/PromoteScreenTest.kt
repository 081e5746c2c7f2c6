/*
 * Runs PromoteScreen with a PromoteViewModel against a MockWebServer that plays the whole
 * promotion flow: an upload URL pointing back at itself, a bucket upload answered 204, a POST that
 * records the submission, and a promotions list that stays empty until something has been
 * submitted. The test writes a small JPEG, picks an app on screen, sets the image on the model,
 * and taps Submit. Because the upload runs off the main thread, it then pumps the main looper
 * until the list shows the item or a different toast appears. Finally it checks the item's text,
 * the exact submitted body, and that the form was cleared.
 */
package live.vync.features.rewards.v2.promote

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.api.RewardsV2Api
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Promote a post: pick the app and a screenshot, submit, and the new promotion shows in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PromoteScreenTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val models = ViewModelStore()
    /**
     * Bodies of POST submissions; the list branch also reads it to decide between an empty and a
     * one-item answer.
     */
    private val submitted = mutableListOf<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val json = when {
                    // The returned upload URL is the /bucket path on this same server, so the
                    // upload is answered by the branch below.
                    request.path!!.endsWith("/promotions/upload-url/") ->
                        """{"key":"k1","url":"${server.url("/bucket")}","fields":{"key":"k1"}}"""
                    request.path!!.endsWith("/bucket") -> return MockResponse().setResponseCode(204)
                    // Checked before the list branch, because both paths end in /promotions/ and
                    // only the method tells them apart.
                    request.method == "POST" && request.path!!.endsWith("/promotions/") -> {
                        submitted += request.body.readUtf8()
                        """{"id":"p1","app":"instagram","status":"pending","reward_month":"2026-12"}"""
                    }
                    request.path!!.endsWith("/promotions/") -> if (submitted.isEmpty()) """{"items":[]}"""
                        else """{"items":[{"id":"p1","app":"instagram","status":"pending","reward_month":"2026-12"}]}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        models.clear()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aChosenAppAndScreenshotAreUploadedAndSubmittedForReview() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // An 8x8 bitmap compressed to JPEG in the cache directory serves as the screenshot.
        val shot = File(context.cacheDir, "shot.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val model = PromoteViewModel(
            RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)),
            MediaPromotionImageUploader(MediaRepository(JsonApi.create(MediaApi::class.java), context) { "u1" }),
        ).also { models.put("promote", it) }
        compose.setContent { PromoteScreen(onBack = {}, viewModel = model) }
        // Waits until the initial list load has finished before interacting.
        compose.waitUntil(10_000) { !model.state.value.listLoading }

        compose.onNodeWithText("Instagram").performScrollTo().performClick()
        // The image is set directly on the model rather than through a picker.
        model.setImage(Uri.fromFile(shot))
        // The lazy list is scrolled to the item keyed submit so that the button is composed before
        // it is clicked.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("submit")
        compose.onNodeWithText("Submit").performClick()
        // The upload runs off the main thread; the main looper is run until the list comes back.
        repeat(1000) {
            // While neither stop condition holds, each pass idles the main looper and sleeps 10
            // ms, up to 1000 passes.
            if (model.state.value.items.isNotEmpty() || ShadowToast.getTextOfLatestToast().let { it != null && it != "Promotion sent for review" }) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // On failure, the message shows the latest toast, the number of requests and the model
        // state.
        assertTrue("${ShadowToast.getTextOfLatestToast()} after ${server.requestCount} requests, state ${model.state.value}", model.state.value.items.isNotEmpty())
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("p1")
        // The item's status and reward month, joined by a middle dot, as served by the list after
        // submission.
        compose.onNodeWithText("pending · 2026-12").assertExists()

        // Exactly one submission, carrying the chosen app and the key from the upload URL.
        assertEquals(listOf("""{"app":"instagram","key":"k1"}"""), submitted)
        // The sent screenshot is no longer staged.
        assertEquals(null, model.state.value.imageUri)
        // The selected app is cleared along with the image after sending.
        assertTrue(model.state.value.selectedApp == null)
    }
}

/*
 * Each test registers and signs in its own account on AppServer, launches MainActivity, walks the
 * composer by its semantics, then checks what AppServer.store recorded. Media posts are not sent
 * by the composer itself: queuing one starts OutboxService, which runOutbox picks out of the
 * started services and runs by hand, then waits for the post. Videos come from DeviceVideos, a
 * provider set up under MediaStore's authority, and the video tests set its companion video before
 * the app asks for it. AppServer runs once for the whole class, so tests share its store and tell
 * their posts apart by username.
 */
package live.vync.features.home

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import live.social.MainActivity
import live.social.R
import live.vync.core.AppServer
import live.vync.core.outbox.OutboxService
import live.vync.core.tap
import live.vync.core.waitForText
import live.vync.features.editor.VideoEditorState
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.utils.ExportContext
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import vync.server.Post
import vync.server.feed

/**
 * From the app's start on the server replacement: the composer publishes a text post, a photo, a picked video (then in
 * the video tab), a shared video, a too long video trimmed in the video editor, a poll and a scheduled post; an empty one can't be sent
 * on. Media3's export can't run under Robolectric: [ExportWithoutMedia3] stands in for it, so the editor's own export
 * hands its result to the composer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ExportWithoutMedia3::class], instrumentedPackages = ["live.vync.features.editor.utils"])
class ComposerRouteTest {
    /**
     * An empty rule launches nothing: each test starts MainActivity with ActivityScenario, and the
     * rule finds that activity's compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()


    /**
     * Reads under the store's lock, as every store read in this file does. It returns each post in
     * the shared store whose author's username equals author, and `!!` throws if a post's author
     * is missing from accounts.
     */
    private fun posts(author: String): List<Post> = synchronized(AppServer.store) {
        AppServer.store.feed.posts.values.filter { AppServer.store.accounts[it.author]!!.username == author }
    }

    /** Home's create button, then Create post in its sheet; the title field comes first, then the post's text. */
    private fun openComposer() {
        // The app's start has to finish before home shows its create button, hence the long wait.
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Create post").performClick()
        // Waiting for the sheet's entry keeps the click from firing while the sheet is still
        // opening.
        compose.waitForText("Create post")
        compose.onNodeWithText("Create post").performClick()
        // Next appears once the composer is on screen.
        compose.waitForText("Next")
    }

    /**
     * Picks the second editable node by index, so a new field ahead of the post's text would take
     * this text instead.
     */
    private fun typeText(text: String) = compose.onAllNodes(hasSetTextAction())[1].performTextInput(text)

    /**
     * Each poll first runs the main looper's pending tasks, so work the app posted there moves on
     * between checks. It gives up after 30 s with a timeout error.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Runs the outbox's service that queuing a post with media started, until [author] has a post. */
    private fun runOutbox(author: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var started: Intent? = null
        // nextStartedService takes one started intent off the queue per poll, so intents for other
        // services are dropped, and `?: started` keeps the outbox intent once found.
        waitFor { started = shadowOf(app).nextStartedService?.takeIf { it.component?.className == OutboxService::class.java.name } ?: started; started != null }
        // Robolectric does not run started services by itself: the service is built with that
        // intent, created, and given one start command (flags 0, start id 1).
        Robolectric.buildService(OutboxService::class.java, started).create().startCommand(0, 1)
        waitFor { posts(author).isNotEmpty() }
    }

    /** Picks the device's one video ([DeviceVideos]: [millis] long) with the composer's Upload video. */
    private fun pickVideo(millis: Long) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Thirty-two bytes of 7 stand for the clip's content, and the picked-video test compares
        // the upload against them.
        val video = File(app.cacheDir, "harbour.mp4").apply { writeBytes(ByteArray(32) { 7 }) }
        // Set before the provider is set up, since its query and openFile read this pair.
        DeviceVideos.video = video to millis
        // Under MediaStore.AUTHORITY, the app's MediaStore queries and file opens reach
        // DeviceVideos.
        Robolectric.setupContentProvider(DeviceVideos::class.java, MediaStore.AUTHORITY)
        // The shadow retriever answers only with metadata added for a data source, so the duration
        // is added for DeviceVideos.uri as a string, "5000" for 5_000.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, DeviceVideos.uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "$millis")
        // With the permission granted, the composer goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        compose.onNodeWithText(app.getString(R.string.feed_composer_upload_video)).tap()
        // The picker describes the video by its file name.
        waitFor { compose.onAllNodesWithContentDescription("harbour.mp4").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("harbour.mp4").performClick()
    }

    @Test
    fun anEmptyPostCantGoOnAndATypedOneIsPublishedToTheHomeFeed() {
        AppServer.register("tex@example.com", "Tex Writer")
        AppServer.signIn("tex@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            // With no text, Next is disabled.
            compose.onNodeWithText("Next").assertIsNotEnabled()
            typeText("Fresh bread at the corner")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            // The store is checked first, then the home feed must show the text.
            compose.waitUntil(30_000) { posts("tex").isNotEmpty() }
            compose.waitForText("Fresh bread at the corner", 30_000)
        }
        // single() also fails if publishing made more than one post.
        assertEquals("Fresh bread at the corner", posts("tex").single().content)
    }

    @Test
    fun aSharedPhotoIsUploadedThroughTheOutboxAndServedBack() {
        AppServer.register("pia@example.com", "Pia Photo")
        AppServer.signIn("pia@example.com")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val photo = File(app.cacheDir, "boats.png")
        // An 8×8 PNG gives the upload real image bytes.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // ACTION_SEND with a text and a file stream opens the composer with both filled in, so
        // openComposer is not needed and Next is waited for directly.
        val share = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, "Boats at dawn").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))

        ActivityScenario.launch<MainActivity>(share).use {
            compose.waitForText("Next", 30_000)
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            // Queuing the post starts the outbox's service, which uploads the photo and creates the post.
            runOutbox("pia")
        }
        val post = posts("pia").single()
        assertEquals("Boats at dawn", post.content)
        // Each media entry is a map, and its url is read as a string.
        val url = post.media.single()["url"] as String
        assertTrue(url, url.startsWith(AppServer.server.url))
        // Reading the URL fetches the uploaded bytes back from the server.
        assertTrue(URL(url).readBytes().isNotEmpty())
    }

    @Test
    fun aPickedVideoIsPublishedAsAVideoPostAndShowsInTheVideoTab() {
        AppServer.register("vic@example.com", "Vic Video")
        AppServer.signIn("vic@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            typeText("Harbour at dawn")
            // Five seconds stays under the account's minute, so no trim is offered.
            pickVideo(5_000)
            // A video makes a media post, which goes on to the settings step (the live type has no Next).
            waitFor { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            runOutbox("vic")
            // The node described "video" leads to the video tab.
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("video").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("video").performClick()
            // Home (with its create button) has left: the text is the video tab's.
            waitFor {
                compose.onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodesWithText("Harbour at dawn").fetchSemanticsNodes().isNotEmpty()
            }
        }
        val media = posts("vic").single().media.single()
        assertEquals("video", media["type"])
        // Byte-for-byte equal to what pickVideo wrote, so the upload carried the picked file
        // unchanged.
        assertTrue(URL(media["url"] as String).readBytes().contentEquals(ByteArray(32) { 7 }))
    }

    @Test
    fun aSharedVideoOpensThePostComposerAndIsPublishedAsAVideoPost() {
        AppServer.register("sia@example.com", "Sia Swimmer")
        AppServer.signIn("sia@example.com")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Here the length reaches the app only through the provider's DURATION column: no
        // retriever metadata is added, unlike in pickVideo.
        DeviceVideos.video = File(app.cacheDir, "swim.mp4").apply { writeBytes(ByteArray(32) { 5 }) } to 12_000L
        Robolectric.setupContentProvider(DeviceVideos::class.java, MediaStore.AUTHORITY)
        val share = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("video/mp4")
            .putExtra(Intent.EXTRA_TEXT, "Harbour swim at dawn").putExtra(Intent.EXTRA_STREAM, DeviceVideos.uri)

        ActivityScenario.launch<MainActivity>(share).use {
            // The shared text showing means the composer has opened with the video.
            compose.waitForText("Harbour swim at dawn", 30_000)
            // A media post, which goes on to the settings step (the live type has no Next).
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            runOutbox("sia")
        }
        val media = posts("sia").single().media.single()
        assertEquals("video", media["type"])
        // Compared with the 32 bytes of 5 written above.
        assertTrue(URL(media["url"] as String).readBytes().contentEquals(ByteArray(32) { 5 }))
    }

    @Test
    fun aTooLongVideoTrimmedInTheEditorIsAttachedAndPublished() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppServer.register("tim@example.com", "Tim Trim")
        AppServer.signIn("tim@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            typeText("The whole regatta")
            // The server allows this account a minute: the clip is taken off and its trim offered.
            pickVideo(90_000)
            // Formatting with an empty argument and trimming leaves the string's fixed words,
            // which are then matched as a substring of the offer.
            val trim = app.getString(R.string.video_limit_trim, "").trim()
            waitFor { compose.onAllNodesWithText(trim, substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(trim, substring = true).performClick()
            val export = app.getString(R.string.editor_export)
            // Export is enabled once the editor has the clip's segments.
            waitFor { compose.onAllNodes(hasText(export) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText(export) and isEnabled()).performClick()
            // The export sheet's last button sends the export to the post.
            val useInVync = app.getString(R.string.editor_export_dest_use_in_vync)
            // Two nodes carry this text once the sheet's own button exists, and waiting for
            // exactly two keeps the tap from landing before it does.
            waitFor { compose.onAllNodesWithText(useInVync).fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithText(useInVync).onLast().tap()
            waitFor { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            runOutbox("tim")
        }
        // The export saw a 60_000 ms timeline, so the 90_000 ms clip was cut to the minute before
        // export.
        assertEquals(60_000L, ExportWithoutMedia3.exportedMillis)
        val media = posts("tim").single().media.single()
        assertEquals("video", media["type"])
        // The upload equals BYTES rather than the picked file's bytes of 7, so the post carries
        // the editor's export.
        assertTrue(URL(media["url"] as String).readBytes().contentEquals(ExportWithoutMedia3.BYTES))
    }

    @Test
    fun aPollIsPublishedWithItsQuestionAndOptions() {
        AppServer.register("po@example.com", "Po Pollster")
        AppServer.signIn("po@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openComposer()
            typeText("Settle this")
            // POLL switches the composer to the poll type.
            compose.onNodeWithText("POLL").performClick()
            compose.onNodeWithText("Add option").tap()
            compose.onNodeWithText("Add option").tap()
            // Fields 0 and 1 are the title and the text, so "Which harbour?" goes into field 2,
            // "North" into 3 and "South" into 4.
            listOf("Which harbour?", "North", "South").forEachIndexed { i, text -> compose.onAllNodes(hasSetTextAction())[2 + i].performTextInput(text) }
            // The poll's Publish leads to the settings step, whose Publish sends it.
            compose.onNodeWithText("Publish").performClick()
            compose.onNodeWithText("Publish").performClick()
            compose.waitUntil(30_000) { posts("po").isNotEmpty() }
        }
        val poll = posts("po").single().poll!!
        // The question comes first, followed by the option texts in order.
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
            // The last editable node is the date picker's text field.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("01022030")
            compose.onNodeWithText("OK").performClick()
            // The date dialog's OK closes it, and the next OK to appear is the time dialog's.
            compose.waitForText("OK")
            compose.onNodeWithText("OK").performClick()
            compose.onNodeWithText("Publish").performClick()
            // A scheduled post lands in the feed's scheduled map, not among its posts.
            compose.waitUntil(30_000) { synchronized(AppServer.store) { AppServer.store.feed.scheduled.isNotEmpty() } }
        }
        val scheduled = synchronized(AppServer.store) { AppServer.store.feed.scheduled.values.single() }
        assertEquals("New year's swim", scheduled.payload["content"])
        // Only the prefix is checked, so any day from 01 to 09 passes.
        assertTrue(scheduled.scheduledAt, scheduled.scheduledAt.startsWith("2030-01-0"))
        // Nothing was published at once.
        assertTrue(posts("sam").isEmpty())
    }

    companion object {
        /**
         * Started once before the first test and stopped after the last, so all tests of the class
         * share one server and store.
         */
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}

/** The device's one video as MediaStore lists it to the media picker: [video] is its file and length in ms. */
class DeviceVideos : ContentProvider() {
    override fun onCreate() = true
    /**
     * The cursor has exactly the requested columns.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            // With no video set, the cursor stays empty.
            val (file, millis) = video ?: return@apply
            // Only URIs containing "/video/" get the row, and other queries get an empty cursor.
            // Unknown columns are null.
            if ("/video/" in uri.toString()) addRow(projection!!.map { column ->
                when (column) {
                    // parseId reads the 1 appended to uri, so the row's id leads back to
                    // DeviceVideos.uri.
                    MediaStore.MediaColumns._ID -> ContentUris.parseId(DeviceVideos.uri)
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    MediaStore.MediaColumns.SIZE -> file.length()
                    MediaStore.Video.VideoColumns.DURATION -> millis
                    else -> null
                }
            })
        }
    /**
     * Whatever the URI, the video's file is opened read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(video!!.first, ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Every URI reports video/mp4.
     */
    override fun getType(uri: Uri) = "video/mp4"
    /**
     * Writes are ignored: nothing is inserted, deleted or updated.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared by every instance through the companion, and it keeps the last test's value.
         */
        var video: Pair<File, Long>? = null
        /**
         * The external video collection with id 1 appended.
         */
        val uri: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)
    }
}

/** Media3's export, which can't run under Robolectric: the editor's export writes [BYTES] and keeps how long its timeline was. */
@Implements(value = ExportContext::class, isInAndroidSdk = false)
class ExportWithoutMedia3 {
    /**
     * Stands in for ExportContext.exportVideo. The Continuation parameter is how the suspend
     * function looks from the JVM, and returning the file at once resumes the caller without
     * suspending; width, bitrate and onProgress go unused.
     */
    @Implementation
    fun exportVideo(state: VideoEditorState, outputFile: File, width: Int?, bitrate: Int?, onProgress: (Int) -> Unit, continuation: Continuation<File>): Any {
        // The timeline's total length, summed over the editor's segments.
        exportedMillis = VideoEditorViewModel.totalDurationMs(state.segments)
        return outputFile.apply { writeBytes(BYTES) }
    }

    companion object {
        /**
         * Twenty-four bytes of 3, unlike either picked file, so the upload shows where it came
         * from.
         */
        val BYTES = ByteArray(24) { 3 }
        /**
         * Stays 0 until an export runs, then keeps the last length.
         */
        var exportedMillis = 0L
    }
}

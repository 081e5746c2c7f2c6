package live.vync.features.editor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.features.editor.api.EditorAudioApi
import live.vync.features.explore.JsonApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** Opening a video puts it on the timeline, cut to the post's limit; scrubbing stays on the timeline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoEditorTimelineTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun videoTooLongForThePostIsCutAndScrubbingStopsAtItsEnd() {
        val uri = Uri.fromFile(File(context.cacheDir, "clip.mp4"))
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000"
        )
        val vm = VideoEditorViewModel(context, JsonApi.create(EditorAudioApi::class.java), DraftStore(File(context.filesDir, "drafts")))
        vm.load(uri, maxDurationMs = 5_000L)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (vm.state.value.segments.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        val segment = vm.state.value.segments.single()
        assertEquals(uri, segment.sourceUri)
        assertEquals(0L to 5_000L, segment.trimStart to segment.trimEnd)
        assertEquals(12_000L, segment.sourceDuration)
        assertEquals(5_000L, VideoEditorViewModel.totalDurationMs(vm.state.value.segments))

        vm.scrubTo(7_000L)
        assertEquals(4_999L, vm.state.value.currentPosition)
        assertEquals(0, vm.state.value.currentSegmentIndex)
    }
}

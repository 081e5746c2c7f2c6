/*
 * Opens a clip in VideoEditorViewModel and checks the segments it puts on the timeline and the
 * edits made on them. The clip's length comes from Robolectric's ShadowMediaMetadataRetriever,
 * which is given a duration for the clip's URI before load is called. opened then waits until the
 * state holds segments. The tests cover cutting to a post limit, scrub clamping, and split, speed
 * and removal with their undo order. They also check the player volume after a soundtrack is
 * removed while the original sound is muted.
 */
package live.vync.features.editor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.features.editor.api.EditorAudioApi
import live.vync.features.editor.models.EditorAudioTrack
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

    /** An editor with a [sourceMs] long video opened, cut to [maxMs]. */
    private fun opened(sourceMs: Long, maxMs: Long? = null): VideoEditorViewModel {
        val uri = Uri.fromFile(File(context.cacheDir, "clip.mp4"))
        // Registers sourceMs, as a millisecond string, as the duration the shadow retriever gives
        // for this URI's data source.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, sourceMs.toString()
        )
        val vm = VideoEditorViewModel(context, JsonApi.create(EditorAudioApi::class.java), DraftStore(File(context.filesDir, "drafts")))
        vm.load(uri, maxMs)
        // Polls up to 2000 times, each time advancing the main looper's clock by 10 ms and
        // sleeping 10 ms, until segments appear. If they never do, the vm is returned anyway and
        // the test's assertions fail.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (vm.state.value.segments.isNotEmpty()) return vm
            Thread.sleep(10)
        }
        return vm
    }

    @Test
    fun videoTooLongForThePostIsCutAndScrubbingStopsAtItsEnd() {
        val vm = opened(12_000L, maxMs = 5_000L)
        // Built the same way as in opened, so it equals the segment's sourceUri.
        val uri = Uri.fromFile(File(context.cacheDir, "clip.mp4"))
        val segment = vm.state.value.segments.single()
        assertEquals(uri, segment.sourceUri)
        // Only the first 5000 ms of the 12000 ms source is kept, while sourceDuration still holds
        // the full length.
        assertEquals(0L to 5_000L, segment.trimStart to segment.trimEnd)
        assertEquals(12_000L, segment.sourceDuration)
        assertEquals(5_000L, VideoEditorViewModel.totalDurationMs(vm.state.value.segments))

        vm.scrubTo(7_000L)
        // 7000 is past the 5000 ms total, so the position is held at 4999, one millisecond before
        // the end, in the only segment.
        assertEquals(4_999L, vm.state.value.currentPosition)
        assertEquals(0, vm.state.value.currentSegmentIndex)
    }

    @Test
    fun aClipIsSplitSpedUpAndRemovedAsUndoableEdits() {
        val vm = opened(10_000L)
        fun segments() = vm.state.value.segments
        val id = segments().single().id
        // Splitting at the segment's own end, 10000, changes nothing.
        vm.splitSegment(id, 10_000L)
        assertEquals(1, segments().size)

        vm.splitSegment(id, 4_000L)
        val (first, second) = segments()
        assertEquals(listOf(0L to 4_000L, 4_000L to 10_000L), segments().map { it.trimStart to it.trimEnd })
        assertEquals(second.id, vm.state.value.selectedSegmentId)
        vm.setSegmentSpeed(second.id, 2f)
        // The 6000 ms second half at 2x plays in 3000 ms; with the 4000 ms first half that makes
        // 7000.
        assertEquals(7_000L, VideoEditorViewModel.totalDurationMs(segments()))
        vm.removeSegment(first.id)
        assertEquals(listOf(second.id), segments().map { it.id })

        // Undo runs newest first: the removal, then the speed change, then the split.
        vm.undo()
        vm.undo()
        assertEquals(listOf(1f, 1f), segments().map { it.speed })
        vm.undo()
        assertEquals(listOf(id), segments().map { it.id })
    }

    @Test
    fun mutedOriginalSoundStaysMutedWhenTheSoundtrackIsTakenOff() {
        val vm = opened(10_000L)
        vm.setMuted(true)
        vm.applyAudioTrackSelection(EditorAudioTrack(id = "t1", title = "Beat", duration = 30f, url = Uri.fromFile(File(context.cacheDir, "beat.mp3")).toString()))
        vm.removeAudioTrack()
        // A volume of 0 shows that the mute set before the soundtrack was added still holds after
        // the soundtrack is removed.
        assertEquals(0f, vm.exoPlayer!!.volume)
    }
}

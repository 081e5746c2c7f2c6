/*
 * Builds a two-sequence composition for the transition between two segments, then checks each
 * sequence's clipping, audio and video effects. Sequence 0 carries the outgoing clip's tail and
 * sequence 1 the incoming clip's head. The TransitionWindow length is in microseconds, as 500000
 * yielding a 500 ms head shows. An export keeps speed and reframe effects, while a preview drops
 * speed changes. A dissolve is drawn by the compositor, and OverlapSplitter keeps both ranges
 * inside their clips' trims.
 */
package live.vync.features.editor.utils

import android.net.Uri
import androidx.media3.effect.Crop
import androidx.media3.effect.SpeedChangeEffect
import effect.TransitionEffect
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.SegmentReframe
import live.vync.features.editor.cinema.TransitionType
import live.vync.features.editor.cinema.TransitionWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transitions.OverlapSplitter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompositionBuilderTest {
    /**
     * Every test segment has a 10000 ms source and no transition of its own.
     */
    private fun segment(id: String, start: Long, end: Long, speed: Float = 1f, reframe: SegmentReframe? = null) =
        VideoSegment(id, Uri.parse("file:///clips/$id.mp4"), start, end, 10_000L, speed, reframe, TransitionType.NONE)

    @Test
    fun aTransitionExportPlaysTheOutgoingTailOverTheIncomingHead() {
        // The outgoing clip runs at 2x and is zoomed in; the transition lasts half a second.
        val outgoing = segment("a", 1_000, 5_000, speed = 2f, reframe = SegmentReframe(2f, 1f, 0f))
        val incoming = segment("b", 0, 3_000)
        val composition = CompositionBuilder.buildTransitionComposition(
            outgoing, incoming, TransitionWindow(500_000, TransitionType.WIPE_LEFT), 720, 1280, true, CompositionMode.EXPORT,
        )

        val first = composition.sequences[0].editedMediaItems.single()
        val second = composition.sequences[1].editedMediaItems.single()
        // At 2x the half second takes a second of source; the incoming head is half a second.
        assertEquals(4_000L, first.mediaItem.clippingConfiguration.startPositionMs)
        assertEquals(5_000L, first.mediaItem.clippingConfiguration.endPositionMs)
        assertEquals(0L, second.mediaItem.clippingConfiguration.startPositionMs)
        assertEquals(500L, second.mediaItem.clippingConfiguration.endPositionMs)
        // With true passed after the frame size, both items drop audio; the dissolve test passes
        // false and the incoming item keeps its audio.
        assertTrue(first.removeAudio)
        assertTrue(second.removeAudio)
        // Speed, then the zoom crop (scale 2 panned fully right), then the wipe.
        val effects = first.effects.videoEffects
        assertTrue(effects[0] is SpeedChangeEffect)
        assertTrue(effects[1] is Crop)
        assertEquals(TransitionType.WIPE_LEFT, (effects[2] as TransitionEffect).transitionType)
        // The incoming head gets no effects: it plays at 1x with no reframe, and the wipe sits on
        // the outgoing item.
        assertTrue(second.effects.videoEffects.isEmpty())
    }

    @Test
    fun aDissolveFadesThroughTheCompositorAndPreviewsDropSpeedChanges() {
        val outgoing = segment("a", 0, 4_000, speed = 0.5f)
        val composition = CompositionBuilder.buildTransitionComposition(
            outgoing, segment("b", 0, 3_000), TransitionWindow(1_000_000, TransitionType.DISSOLVE), 720, 1280, false, CompositionMode.PREVIEW,
        )
        // The dissolve is a compositor setting rather than an effect on either item.
        assertTrue(composition.videoCompositorSettings is FadeCompositorSettings)
        // The 0.5x speed leaves no effect in a preview.
        assertTrue(composition.sequences[0].editedMediaItems.single().effects.videoEffects.isEmpty())
        assertEquals(false, composition.sequences[1].editedMediaItems.single().removeAudio)
    }

    @Test
    fun theOverlapNeverLeavesEitherClipsTrim() {
        // A 1000 ms overlap is longer than either trim, 300 and 200 ms, yet each range stays
        // exactly its clip's trim.
        val (tail, head) = OverlapSplitter.split(segment("a", 1_000, 1_300), segment("b", 200, 400), 1_000_000)
        assertEquals(1_000L..1_300L, tail)
        assertEquals(200L..400L, head)
    }
}

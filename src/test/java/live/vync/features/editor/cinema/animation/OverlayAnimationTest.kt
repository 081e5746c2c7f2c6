/*
 * Unit-tests the overlay animation model without Android. OverlayAnimationData.getTracks(clipMs)
 * builds tracks from presets or custom keyframes, and transformAt(t) gives opacity, offset, scale
 * and rotation at a moment of the clip. Entrances start after their delay, exits end at the clip's
 * end, and loops cycle in between. KeyframeTrack interpolates between keyframes and holds its end
 * values, and migrated maps legacy TextAnimation values onto presets.
 */
package live.vync.features.editor.cinema.animation

import live.vync.features.editor.models.TextAnimation
import live.vync.features.editor.models.migrated
import org.junit.Assert.assertEquals
import org.junit.Test

class OverlayAnimationTest {

    @Test
    fun fadeInEntranceRunsAfterItsDelayAndFadeOutEndsTheClip() {
        // In a 3000 ms clip the entrance runs from 200 to 800 and the exit from 2500 to 3000.
        val anim = OverlayAnimationData(
            entrancePreset = OverlayAnimationState.FADE_IN,
            entranceDurationMs = 600,
            entranceDelayMs = 200,
            exitPreset = OverlayAnimationState.FADE_OUT,
            exitDurationMs = 500,
        )
        val clipMs = 3000L
        fun opacityAt(t: Long) = anim.getTracks(clipMs).transformAt(t).opacityMul

        assertEquals(0f, opacityAt(100), 1e-4f)       // before the delay: held at the first keyframe
        assertEquals(1f, opacityAt(800), 1e-4f)       // entrance done at delay + duration
        assertEquals(1f, opacityAt(2500), 1e-4f)      // exit starts at clip end - 500
        assertEquals(0f, opacityAt(3000), 1e-4f)      // and reaches 0 at the clip's end
        // 500 is 300 ms into the 600 ms entrance that starts at 200.
        assertEquals(0.75f, opacityAt(500), 1e-4f)    // ease-out: 1 - (1 - 0.5)^2 half way through
    }

    @Test
    fun slideInMovesFromTheLeftWhileOpacityFinishesAtFortyPercent() {
        val animator = OverlayAnimationData(entrancePreset = OverlayAnimationState.SLIDE_IN_LEFT, entranceDurationMs = 500)
            .getTracks(2000)
        val start = animator.transformAt(0)
        // At the start the layer sits 400 to the left of its place.
        assertEquals(-400f, start.dx, 1e-3f)
        // By 200 ms, 40% of the 500 ms slide, opacity is already full.
        assertEquals(1f, animator.transformAt(200).opacityMul, 1e-4f)
        assertEquals(0f, animator.transformAt(500).dx, 1e-3f)
    }

    @Test
    fun loopPresetRepeatsEverySecondBetweenEntranceAndClipEnd() {
        val animator = OverlayAnimationData(loopPreset = OverlayAnimationState.PULSE).getTracks(3000)
        // PULSE scales 1 -> 1.1 -> 1 over each 1000 ms cycle.
        assertEquals(1.1f, animator.transformAt(500).scaleMul, 1e-3f)
        // 1500 is the middle of the second cycle, so the peak repeats.
        assertEquals(1.1f, animator.transformAt(1500).scaleMul, 1e-3f)
        // 1000 is a cycle boundary, back at the base scale.
        assertEquals(1f, animator.transformAt(1000).scaleMul, 1e-3f)
    }

    @Test
    fun customTracksOnlyCountWhenThereAreAny() {
        val track = KeyframeTrack(AnimatedProperty.ROTATION, listOf(Keyframe(0, 0f), Keyframe(1000, 90f)))
        val custom = OverlayAnimationData(sourceMode = AnimationSourceMode.CUSTOM, customTracks = listOf(track))
        // 500 ms is half way from 0 to 90 degrees, giving 45.
        assertEquals(45f, custom.getTracks(1000).transformAt(500).rotationDeg, 1e-3f)
        // CUSTOM with an empty track list falls back to PRESET.
        assertEquals(
            AnimationSourceMode.PRESET,
            OverlayAnimationData(sourceMode = AnimationSourceMode.CUSTOM, customTracks = emptyList()).effectiveMode(),
        )
    }

    @Test
    fun keyframeTrackHoldsItsEndsAndReplacesAKeyframeWithinOneMillisecond() {
        // The keyframes are given out of time order; the checks below show they are read by time.
        val track = KeyframeTrack(AnimatedProperty.POSITION_X, listOf(Keyframe(300, 30f), Keyframe(100, 10f)))
        assertEquals(10f, track.valueAt(0), 0f)
        // 200 is half way between 100 and 300, so values of 10 and 30 give 20.
        assertEquals(20f, track.valueAt(200), 1e-4f)
        assertEquals(30f, track.valueAt(900), 0f)
        // 301 is within a millisecond of 300, so it replaces that keyframe instead of adding a
        // third.
        val replaced = track.withKeyframe(Keyframe(301, 50f))
        assertEquals(listOf(100L, 301L), replaced.keyframes.map { it.timeMs })
        // A track with no keyframes gives 0.
        assertEquals(0f, KeyframeTrack(AnimatedProperty.SCALE).valueAt(10), 0f)
    }

    @Test
    fun legacyTextAnimationsMigrateToPresets() {
        assertEquals(OverlayAnimationState.BOUNCE_IN, TextAnimation.BOUNCE.migrated()?.entrancePreset)
        assertEquals(OverlayAnimationState.TYPEWRITER, TextAnimation.TYPEWRITER.migrated()?.loopPreset)
        // NONE migrates to no animation at all.
        assertEquals(null, TextAnimation.NONE.migrated())
    }
}

/*
 * Builds the keyframe tracks for each preset animation from a total duration. presetTracks
 * switches on the preset's ordinal and returns zero or more tracks, each made by trackOf from a
 * list of keyframes. Times are fractions of durationMs rounded by scaleTime, so every track starts
 * at 0 and most end at durationMs. The first keyframe of most tracks names an easing from Easings
 * or EasingCurve, while keyframes from keyframeAt always use EasingCurve.Linear.
 */
package live.vync.features.editor.cinema.animation;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class AnimationPresets {
    public static final AnimationPresets INSTANCE = new AnimationPresets();

    /**
     * Ordinal 13 gives an empty list, so that preset adds no tracks. Ordinals outside 0–14 reach
     * the default branch and throw.
     */
    public final List<KeyframeTrack> presetTracks(OverlayAnimationState preset, long durationMs) {
        switch (preset.ordinal()) {
            case 0:
                // Fade in takes opacity from 0 to 1 over the whole duration.
                return CollectionsKt.listOf(trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, durationMs, 1.0f)));
            case 1:
                // Slide-in presets move the position from an offset back to 0 over the full
                // duration while opacity reaches 1 early. With durationMs 1000, scaleTime gives
                // 400, so the overlay is fully opaque at 400 ms and still sliding until 1000 ms.
                // Slide left starts at -400 on POSITION_X and slide right at 400.
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.POSITION_X, new Keyframe(0, -400.0f, Easings.easeOut), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.4d), 1.0f))});
            case 2:
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.POSITION_X, new Keyframe(0, 400.0f, Easings.easeOut), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.4d), 1.0f))});
            case 3:
                // The vertical variants use POSITION_Y and start at -300 (up) or 300 (down).
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.POSITION_Y, new Keyframe(0, -300.0f, Easings.easeOut), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.4d), 1.0f))});
            case 4:
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.POSITION_Y, new Keyframe(0, 300.0f, Easings.easeOut), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.4d), 1.0f))});
            case 5:
                // Pop in overshoots: for 1000 ms, scale goes 0, then 1.15 at 700, then 1.0 at
                // 1000, while opacity is already 1 by 200.
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.SCALE, new Keyframe(0, 0.0f, Easings.easeOut), new Keyframe(scaleTime(durationMs, 0.7d), 1.15f, new EasingCurve.EaseOut(0.5f)), keyframeAt(this, durationMs, 1.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.2d), 1.0f))});
            case 6:
                // Bounce in is a single scale segment from 0 to 1 whose first keyframe uses the
                // Bounce curve, and opacity reaches 1 at 15% of the duration.
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.SCALE, new Keyframe(0, 0.0f, EasingCurve.Bounce.INSTANCE), keyframeAt(this, durationMs, 1.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.15d), 1.0f))});
            case 7:
                // Spin in runs three tracks: rotation from -360 to 0 and scale from 0 to 1 over
                // the full duration, and opacity to 1 at 30%.
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.ROTATION, new Keyframe(0, -360.0f, Easings.easeOut), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.SCALE, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, durationMs, 1.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 0.0f, Easings.easeOut), keyframeAt(this, scaleTime(durationMs, 0.3d), 1.0f))});
            case 8:
                // Fade out mirrors fade in, starting at 1 with easeIn.
                return CollectionsKt.listOf(trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 1.0f, Easings.easeIn), keyframeAt(this, durationMs, 0.0f)));
            case 9:
                // Pop out grows to 1.1 at 30% and then shrinks to 0 at the end, while opacity hits
                // 0 at 80%, which is 800 of 1000 ms.
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.SCALE, new Keyframe(0, 1.0f, new EasingCurve.EaseIn(0.5f)), new Keyframe(scaleTime(durationMs, 0.3d), 1.1f, Easings.easeIn), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.OPACITY, new Keyframe(0, 1.0f, Easings.easeIn), keyframeAt(this, scaleTime(durationMs, 0.8d), 0.0f))});
            case 10:
                // Pulse, and float below, return to their start value at durationMs and peak at
                // the midpoint: scale 1.1 here, POSITION_Y -15 for float.
                return CollectionsKt.listOf(trackOf(AnimatedProperty.SCALE, new Keyframe(0, 1.0f, EasingCurve.EaseInOut.INSTANCE), new Keyframe(scaleTime(durationMs, 0.5d), 1.1f, EasingCurve.EaseInOut.INSTANCE), keyframeAt(this, durationMs, 1.0f)));
            case 11:
                return CollectionsKt.listOf(trackOf(AnimatedProperty.POSITION_Y, new Keyframe(0, 0.0f, EasingCurve.EaseInOut.INSTANCE), new Keyframe(scaleTime(durationMs, 0.5d), -15.0f, EasingCurve.EaseInOut.INSTANCE), keyframeAt(this, durationMs, 0.0f)));
            case 12:
                // Shake is linear throughout, with the x offset alternating sign at amplitude 12,
                // then 8.4 (0.7 of 12), then 4.8 (0.4 of 12), before settling at 0. For 1000 ms
                // the keyframe times are 0, 150, 300, 450, 600, 750, 880 and 1000.
                return CollectionsKt.listOf(trackOf(AnimatedProperty.POSITION_X, keyframeAt(this, 0, 0.0f), keyframeAt(this, scaleTime(durationMs, 0.15d), 12.0f), keyframeAt(this, scaleTime(durationMs, 0.3d), -12.0f), keyframeAt(this, scaleTime(durationMs, 0.45d), 8.4f), keyframeAt(this, scaleTime(durationMs, 0.6d), -8.4f), keyframeAt(this, scaleTime(durationMs, 0.75d), 4.8f), keyframeAt(this, scaleTime(durationMs, 0.88d), -4.8f), keyframeAt(this, durationMs, 0.0f)));
            case 13:
                return CollectionsKt.emptyList();
            case 14:
                // Glitch jitters x and flickers opacity at the same eight times; at 10%, for
                // example, x is 8 and opacity is 0.5. Opacity ends at 1 and x ends at 0.
                return CollectionsKt.listOf(new KeyframeTrack[]{trackOf(AnimatedProperty.POSITION_X, keyframeAt(this, 0, 0.0f), keyframeAt(this, scaleTime(durationMs, 0.1d), 8.0f), keyframeAt(this, scaleTime(durationMs, 0.2d), -8.0f), keyframeAt(this, scaleTime(durationMs, 0.35d), 0.0f), keyframeAt(this, scaleTime(durationMs, 0.5d), 4.0f), keyframeAt(this, scaleTime(durationMs, 0.65d), -4.0f), keyframeAt(this, scaleTime(durationMs, 0.8d), 2.4f), keyframeAt(this, durationMs, 0.0f)), trackOf(AnimatedProperty.OPACITY, keyframeAt(this, 0, 1.0f), keyframeAt(this, scaleTime(durationMs, 0.1d), 0.5f), keyframeAt(this, scaleTime(durationMs, 0.2d), 1.0f), keyframeAt(this, scaleTime(durationMs, 0.35d), 0.7f), keyframeAt(this, scaleTime(durationMs, 0.5d), 1.0f), keyframeAt(this, scaleTime(durationMs, 0.65d), 0.6f), keyframeAt(this, scaleTime(durationMs, 0.8d), 1.0f), keyframeAt(this, durationMs, 1.0f))});
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Math.round rounds half up, so 333 ms × 0.15 = 49.95 gives 50, and a durationMs of 0 puts
     * every keyframe at 0.
     */
    public static long scaleTime(long durationMs, double scale) {
        return Math.round(((double) durationMs) * scale);
    }

    /**
     * The presets argument is ignored, and the keyframe is placed at the given time, which callers
     * pass as durationMs, a scaled time or 0.
     */
    public static Keyframe keyframeAt(AnimationPresets presets, long durationMs, float value) {
        return new Keyframe(durationMs, value, EasingCurve.Linear.INSTANCE);
    }

    /**
     * Keyframes keep the order they are given in, and each preset passes them in ascending time.
     */
    public static KeyframeTrack trackOf(AnimatedProperty property, Keyframe... keyframes) {
        return new KeyframeTrack(property, ArraysKt.toList(keyframes));
    }
}

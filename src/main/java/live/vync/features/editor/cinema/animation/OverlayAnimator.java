/*
 * Computes an overlay's visual transform at a playback position by combining every keyframe track.
 * Offsets and rotation add up, while scale and opacity multiply. It can also add per-character
 * tracks that repeat within a typewriter time range, and it reports how far the typewriter reveal
 * has progressed. All inputs are fixed at construction, so repeated calls with the same position
 * give the same result.
 */
package live.vync.features.editor.cinema.animation;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.LongRange;

public final class OverlayAnimator {
    public static final OverlayAnimationCompanion Companion = new OverlayAnimationCompanion();
    public final OverlayAnimationState interpolationMode;
    public final List<KeyframeTrack> perCharacterTracks;
    public final List<KeyframeTrack> tracks;
    public final LongRange typewriterRange;

    public OverlayAnimator(List<KeyframeTrack> list, List<KeyframeTrack> list2, LongRange longRange, OverlayAnimationState textAnimationMode) {
        this.tracks = list;
        this.perCharacterTracks = list2;
        this.typewriterRange = longRange;
        this.interpolationMode = textAnimationMode;
    }

    /**
     * Returns reveal progress from 0 to 1 for a time. Without a range, or when the mode is not
     * TYPEWRITER, text counts as fully shown (1.0).
     */
    public final float typewriterProgress(long j) {
        LongRange longRange = this.typewriterRange;
        if (longRange == null || this.interpolationMode != OverlayAnimationState.TYPEWRITER) {
            return 1.0f;
        }
        long first = longRange.getFirst();
        // The range's last value is inclusive, so the duration adds one. For example, 1000..1999
        // gives a length of 1000.
        long last = (longRange.getLast() + 1) - first;
        // An empty or reversed range counts as complete rather than dividing by zero or a negative
        // length.
        if (last <= 0) {
            return 1.0f;
        }
        if (j <= first) {
            return 0.0f;
        }
        if (j >= first + last) {
            return 1.0f;
        }
        // Linear fraction of the range. With 1000..1999 and time 1500, the result is 500 / 1000 =
        // 0.5.
        return ((float) (j - first)) / ((float) last);
    }

    /**
     * Starts from the identity transform (offsets 0, scale 1, rotation 0, opacity 1) and folds
     * each track's sampled value into it. Any property ordinal outside 0 to 4 throws
     * NoWhenBranchMatchedException.
     */
    public final OverlayTransform transformAt(long positionMs) {
        Float sampled;
        Iterator iterator = this.tracks.iterator();
        float dx = 0.0f;
        float dy = 0.0f;
        float opacity = 1.0f;
        float rotation = 0.0f;
        float scale = 1.0f;
        while (iterator.hasNext()) {
            KeyframeTrack keyframeTrack = (KeyframeTrack) iterator.next();
            float valueAt = keyframeTrack.valueAt(positionMs);
            int ordinal = keyframeTrack.property.ordinal();
            if (ordinal == 0) {
                // Ordinals 0, 1 and 3 add their values, and ordinals 2 and 4 multiply theirs, so
                // two scale tracks at 2 and 0.5 yield 1.
                dx += valueAt;
            } else if (ordinal == 1) {
                dy += valueAt;
            } else if (ordinal == 2) {
                scale *= valueAt;
            } else if (ordinal == 3) {
                rotation += valueAt;
            } else if (ordinal == 4) {
                opacity *= valueAt;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Per-character tracks apply whenever a mode and a range are set, not only in TYPEWRITER
        // mode.
        if (this.interpolationMode != null && this.typewriterRange != null) {
            for (KeyframeTrack keyframeTrack2 : (List<KeyframeTrack>) this.perCharacterTracks) {
                LongRange longRange = this.typewriterRange;
                long first = longRange.getFirst();
                long last = longRange.getLast() + 1;
                // Outside the range, extended by one millisecond past its inclusive end, the
                // per-character track contributes nothing.
                if (positionMs < first || positionMs > last) {
                    sampled = null;
                } else {
                    // Samples on a repeating one-second cycle measured from the range start. With
                    // a start of 1000 and position 2500, the track is read at 500.
                    sampled = Float.valueOf(keyframeTrack2.valueAt((positionMs - first) % 1000));
                }
                if (sampled != null) {
                    float floatValue = sampled.floatValue();
                    int ordinal2 = keyframeTrack2.property.ordinal();
                    if (ordinal2 == 0) {
                        dx += floatValue;
                    } else if (ordinal2 == 1) {
                        dy += floatValue;
                    } else if (ordinal2 == 2) {
                        scale *= floatValue;
                    } else if (ordinal2 == 3) {
                        rotation += floatValue;
                    } else if (ordinal2 == 4) {
                        opacity *= floatValue;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        return new OverlayTransform(dx, dy, scale, rotation, opacity);
    }
}

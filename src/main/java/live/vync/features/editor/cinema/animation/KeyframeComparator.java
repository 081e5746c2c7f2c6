/*
 * Comparator with five modes chosen by an int. Modes 0 through 3 all order keyframes by ascending
 * timeMs. Any other mode orders keyframe tracks by the position of their property in
 * AnimatedProperty.order.
 */
package live.vync.features.editor.cinema.animation;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

public final class KeyframeComparator implements Comparator {
    public final int variant;

    public KeyframeComparator(int i) {
        this.variant = i;
    }

    /**
     * The data argument is ignored, and this constructor only selects track ordering.
     */
    public KeyframeComparator(OverlayAnimationData overlayAnimationData) {
        this.variant = 4;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // compareValues on boxed longs gives ascending time, and two keyframes at the same
                // millisecond compare as equal.
                return ComparisonsKt.compareValues(Long.valueOf(((Keyframe) obj).timeMs), Long.valueOf(((Keyframe) obj2).timeMs));
            case 1:
                return ComparisonsKt.compareValues(Long.valueOf(((Keyframe) obj).timeMs), Long.valueOf(((Keyframe) obj2).timeMs));
            case 2:
                return ComparisonsKt.compareValues(Long.valueOf(((Keyframe) obj).timeMs), Long.valueOf(((Keyframe) obj2).timeMs));
            case 3:
                return ComparisonsKt.compareValues(Long.valueOf(((Keyframe) obj).timeMs), Long.valueOf(((Keyframe) obj2).timeMs));
            default:
                AnimatedProperty animatableProperty = ((KeyframeTrack) obj).property;
                OverlayAnimationData.Companion companion = OverlayAnimationData.Companion;
                List list = AnimatedProperty.order;
                int indexOf = list.indexOf(animatableProperty);
                // A property missing from the order list gets Integer.MAX_VALUE, so unknown tracks
                // sort after every listed one and tie with each other.
                Integer valueOf = Integer.valueOf(indexOf < 0 ? Integer.MAX_VALUE : indexOf);
                int otherIndex = list.indexOf(((KeyframeTrack) obj2).property);
                return ComparisonsKt.compareValues(valueOf, Integer.valueOf(otherIndex >= 0 ? otherIndex : Integer.MAX_VALUE));
        }
    }
}

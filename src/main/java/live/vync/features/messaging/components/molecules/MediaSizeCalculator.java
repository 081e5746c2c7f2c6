/*
 * Sizes media frames from optional width and height values: fitSize scales a valid size into the
 * allowed box or falls back to a fixed shape, and pickAspect chooses between two candidate sizes
 * by their aspect ratios.
 */
package live.vync.features.messaging.components.molecules;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.ranges.RangesKt;

public final class MediaSizeCalculator {
    /**
     * Heights stay between 120 and 300 in the fallback; for example, maxWidth 240 gives 240 by
     * 180, and maxWidth 600 gives 600 by 300.
     */
    public static FrameSize fitSize(float maxWidth, Float width, Float height) {
        if (!isValidSize(width, height)) {
            // Without usable dimensions the frame falls back to a 4:3 shape
            return new FrameSize(maxWidth, RangesKt.coerceIn(maxWidth / 1.3333334f, 120.0f, 300.0f));
        }
        float widthScale = maxWidth / width.floatValue();
        // The scale fits both maxWidth and a height of 300, and it may exceed 1: a 1000 by 500
        // image with maxWidth 300 scales by 0.3 to 300 by 150.
        float scale = Math.min(widthScale, 300.0f / height.floatValue());
        float scaledWidth = width.floatValue() * scale;
        // Only the height has a floor, so a 1000 by 100 image at maxWidth 300 becomes 300 by 120
        // and loses its shape.
        return new FrameSize(scaledWidth, RangesKt.coerceAtLeast(height.floatValue() * scale, 120.0f));
    }

    public static boolean isOnlyFirst(boolean first, boolean second) {
        return !second && first;
    }

    public static Pair pickAspect(Float width, Float height, Float otherWidth, Float otherHeight) {
        boolean isValidSize = isValidSize(width, height);
        boolean isOtherValidSize = isValidSize(otherWidth, otherHeight);
        if (isValidSize && isOtherValidSize) {
            float ratio = width.floatValue() / height.floatValue();
            float otherRatio = otherWidth.floatValue() / otherHeight.floatValue();
            // The second size wins when the aspect ratios differ by more than 3%
            return Math.abs(ratio - otherRatio) / otherRatio > 0.03f ? TuplesKt.to(otherWidth, otherHeight) : TuplesKt.to(width, height);
        }
        if (isValidSize) {
            return TuplesKt.to(width, height);
        }
        if (!isOtherValidSize) {
            return null;
        }
        return TuplesKt.to(otherWidth, otherHeight);
    }

    public static boolean isValidSize(Float width, Float height) {
        return width != null && height != null && width.floatValue() > 0.0f && height.floatValue() > 0.0f;
    }
}

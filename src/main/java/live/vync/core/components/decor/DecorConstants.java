/*
 * Holds decor path strings built once when the class is initialised, a lazily built map of room
 * backdrop specs, and two small numeric helpers for easing and for packing an alpha into a color.
 */
package live.vync.core.components.decor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import java.util.Map;

/**
 * Path constants and small helpers shared by decor composables.
 */
public abstract class DecorConstants {
    /**
     * RoomBackdropSets.build runs on the first value access, not at class load; Kotlin lazy
     * defaults to synchronized mode, so it runs only once.
     */
    public static final Lazy<Map<Integer, RoomBackdropSpec>> defaultsLazy = LazyKt.lazy(RoomBackdropSets::build);

    public static final String transformPrimary;
    public static final String transformCenter;
    public static final String transformPivot;

    /**
     * Several decor paths joined into one path string.
     */
    public static final String transformCombined;

    static {
        transformPrimary = DecorPathFactory.INSTANCE.spokePath(1.0F, 0.0F, 0.5F, 0.0F);
        transformCenter = DecorPathFactory.INSTANCE.circlePath(0.5F, 0.0F, 0.0F);
        transformPivot = DecorPathFactory.INSTANCE.quadRing(0.5F, 0.0F);
        // Separator is a single space with no prefix or postfix, and limit -1 means no truncation,
        // so the "..." marker is never added.
        transformCombined = CollectionsKt.joinToString(
                CollectionsKt.listOf(new String[]{
                        DecorStyles.INSTANCE.ellipsePath(0.27F, 0.22F, 0.2F, 0.0F),
                        DecorPathFactory.INSTANCE.circlePath(0.11F, -0.33F, -0.06F),
                        DecorPathFactory.INSTANCE.circlePath(0.115F, -0.13F, -0.3F),
                        DecorPathFactory.INSTANCE.circlePath(0.115F, 0.13F, -0.3F),
                        DecorPathFactory.INSTANCE.circlePath(0.11F, 0.33F, -0.06F)}),
                " ", "", "", -1, "...", null);
    }

    // Smoothstep of the progress clamped to [0, 1]
    public static float clampedEase(final float progress) {
        final float t = RangesKt.coerceIn(progress, 0.0F, 1.0F);
        // Example: progress 0.5 gives t = 0.5 and (3 - 1) * 0.25 = 0.5; progress 1.7 is clamped to
        // 1 and returns 1, and any negative progress returns 0.
        return (3.0F - 2.0F * t) * (t * t);
    }

    /**
     * Alpha moves to bits 24 and up and color must fit in the low 24 bits; for example alpha 0x80
     * and color 0x123456 give 0x80123456.
     */
    public static long combineAlpha(final long alpha, final long color) {
        return alpha << 24 | color;
    }
}

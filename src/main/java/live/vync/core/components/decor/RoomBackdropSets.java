/*
 * Builds the six room backdrops for tiers 2 to 7. Each one is a background and an overlay value
 * from DecorConstants.combineAlpha plus a list of BackdropElement particles. Most particle lists
 * come from literal rows that a loop unpacks, with colour, speed or shape picked by the row's
 * index or size. The paw prints are computed along two straight trails instead. The specs are then
 * keyed by getTier() in a LinkedHashMap, so iteration runs from tier 2 to 7.
 */
package live.vync.core.components.decor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import live.vync.core.media.components.ComposeHelpers;

/** The room backdrop specs of tiers 2 to 7, read through DecorConstants.defaultsLazy. */
public final class RoomBackdropSets {
    /**
     * There are no instances; build() is the only entry point.
     */
    private RoomBackdropSets() {
    }

    /**
     * Each call allocates new lists, elements and a new map and keeps nothing between calls, so a
     * caller that needs one shared copy must hold the result.
     */
    public static Map<Integer, RoomBackdropSpec> build() {
        // Room backdrops, ids 2 to 7, keyed by id in insertion order. The plain one
        // has no particles.
        long plainBackground = DecorConstants.combineAlpha(77L, 3122042L);
        // The second argument is the same as the background's and only the first differs, 77
        // against 31. The other backdrops follow this pattern, with 71 to 82 for the background
        // and 28 or 31 for the overlay.
        long plainOverlay = DecorConstants.combineAlpha(31L, 3122042L);
        List noParticles = CollectionsKt.emptyList();
        RoomBackdropSpec plainBackdrop = new RoomBackdropSpec(2, plainBackground, plainOverlay, noParticles);
        long leafBackground = DecorConstants.combineAlpha(82L, 5613610L);
        long leafOverlay = DecorConstants.combineAlpha(31L, 6527266L);
        // Rows are {x, y, size, angle, phase}. Every third leaf takes the first
        // colour, and the speed alternates 0.14 and 0.1 by index.
        Iterable leafSpecs = (Iterable) CollectionsKt.listOf(new float[][]{{0.08F, 0.02F, 20.0F, 150.0F,
                0.0F}, {0.22F, 0.2F, 15.0F, 205.0F, 0.41F}, {0.34F, 0.0F, 22.0F, 130.0F, 0.73F},
                {0.47F, 0.26F, 14.0F, 220.0F, 0.18F}, {0.58F, 0.06F, 18.0F, 160.0F, 0.55F},
                {0.7F, 0.22F, 21.0F, 200.0F, 0.89F}, {0.83F, 0.02F, 16.0F, 140.0F, 0.3F},
                {0.93F, 0.18F, 19.0F, 215.0F, 0.64F}, {0.15F, 0.36F, 17.0F, 170.0F, 0.82F},
                {0.41F, 0.4F, 20.0F, 145.0F, 0.48F}, {0.64F, 0.38F, 15.0F, 195.0F, 0.09F},
                {0.88F, 0.4F, 18.0F, 155.0F, 0.95F}});
        // For a collection this is just its size, 12 here. The default 10 applies only to
        // iterables without a size, and the value only presizes the list.
        int leafCount = CollectionsKt.collectionSizeOrDefault(leafSpecs, 10);
        ArrayList leafParticles = new ArrayList<>(leafCount);
        int leafIndex = 0;
        for (Object item : leafSpecs) {
            int nextLeafIndex = leafIndex + 1;
            // This guards against the int index wrapping past Integer.MAX_VALUE, which a
            // twelve-row list cannot reach. The same guard appears in the later loops.
            if (leafIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] leaf = (float[]) item;
            float x = leaf[0];
            float y = leaf[1];
            float size = leaf[2];
            float angle = leaf[3];
            float phase = leaf[4];
            String fallShape = DecorConstants.transformPrimary;
            // Indexes 0, 3, 6 and 9 take the first colour, so 4 of the 12 leaves do.
            long color = leafIndex % 3 == 0 ? 4284717346L : 4288136281L;
            BackdropMotion fall = BackdropMotion.Float;
            float speed = leafIndex % 2 == 0 ? 0.14F : 0.1F;
            // The arguments run shape, colour, x, y, size, motion, phase, speed, the row's angle,
            // then three trailing values. Leaves pass 0.32, 10 and 22 there, while sparkles pass
            // zeros.
            leafParticles.add(new BackdropElement(fallShape, color, x, y, size, fall, phase, speed, angle, 0.32F, 10.0F, 22.0F));
            leafIndex = nextLeafIndex;
        }
        RoomBackdropSpec leafBackdrop = new RoomBackdropSpec(3, leafBackground, leafOverlay, leafParticles);
        long pawBackground = DecorConstants.combineAlpha(77L, 13915006L);
        long pawOverlay = DecorConstants.combineAlpha(31L, 13915006L);
        // This list is not presized; the two trails add 2 × 6 = 12 prints.
        ArrayList pawParticles = new ArrayList<>();
        // Rows are {startX, startY, endX, endY, angle, phase}. Each trail yields six
        // prints at progress 0, 0.2 ... 1.0, with x zigzagging by 0.022 and phase
        // advancing 0.045 per step, wrapped to 0..1. Example, second trail, step 5: x
        // = 0.56 + 0.022 = 0.582 and phase = (0.225 + 0.78) mod 1, about 0.005.
        for (float[] trail : CollectionsKt.listOf(new float[][]{{0.1F, 0.5F, 0.52F, 0.1F, 42.0F, 0.0F},
                {0.94F, 0.62F, 0.56F, 0.34F, -52.0F, 0.78F}})) {
            float startX = trail[0];
            float startY = trail[1];
            float endX = trail[2];
            float endY = trail[3];
            float angle = trail[4];
            float phaseStart = trail[5];
            for (int step = 0; step < 6; step++) {
                float stepValue = step;
                // Step 3 gives progress 0.6. On the first trail x = 0.42 × 0.6 + 0.1 + 0.022 =
                // 0.374, and phase = 3 × 0.045 + 0 = 0.135.
                float progress = stepValue / 5.0F;
                // Steps 0, 2 and 4 sit on one side of the trail line and steps 1, 3 and 5 on the
                // other.
                float sideOffset = step % 2 == 0 ? -0.022F : 0.022F;
                String appearShape = DecorConstants.transformCombined;
                // x is interpolated inline, while y goes through ComposeHelpers.mix with the same
                // progress and the trail's start and end y.
                float stepY = ComposeHelpers.mix(endY, startY, progress, startY);
                BackdropMotion appear = BackdropMotion.Breath;
                // Every print shares one colour, size 17, speed 0.13 and its trail's angle, and
                // leaves the three trailing values at 0; only position and phase change.
                pawParticles.add(new BackdropElement(appearShape, 4293759921L, (endX - startX) * progress + startX + sideOffset, stepY, 17.0F, appear, (stepValue * 0.045F + phaseStart) % 1.0F, 0.13F, angle, 0.0F, 0.0F, 0.0F));
            }
        }
        RoomBackdropSpec pawBackdrop = new RoomBackdropSpec(4, pawBackground, pawOverlay, pawParticles);
        long sparkleBackground = DecorConstants.combineAlpha(71L, 14256660L);
        long sparkleOverlay = DecorConstants.combineAlpha(28L, 15703847L);
        // Rows are {x, y, size, phase}. Colours alternate by index.
        Iterable sparkleSpecs = (Iterable) CollectionsKt.listOf(new float[][]{{0.07F, 0.1F, 14.0F, 0.0F},
                {0.19F, 0.34F, 9.0F, 0.37F}, {0.28F, 0.07F, 8.0F, 0.71F}, {0.37F, 0.48F, 13.0F, 0.15F},
                {0.46F, 0.2F, 10.0F, 0.58F}, {0.55F, 0.03F, 15.0F, 0.86F}, {0.63F, 0.4F, 8.0F, 0.26F},
                {0.72F, 0.16F, 12.0F, 0.49F}, {0.81F, 0.52F, 10.0F, 0.93F}, {0.9F, 0.08F, 9.0F, 0.64F},
                {0.95F, 0.32F, 14.0F, 0.08F}, {0.12F, 0.58F, 11.0F, 0.79F}, {0.5F, 0.62F, 9.0F, 0.44F},
                {0.03F, 0.42F, 8.0F, 0.21F}});
        int sparkleCount = CollectionsKt.collectionSizeOrDefault(sparkleSpecs, 10);
        ArrayList sparkleParticles = new ArrayList<>(sparkleCount);
        int sparkleIndex = 0;
        for (Object item : sparkleSpecs) {
            int nextSparkleIndex = sparkleIndex + 1;
            if (sparkleIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] sparkle = (float[]) item;
            float x = sparkle[0];
            float y = sparkle[1];
            float size = sparkle[2];
            float phase = sparkle[3];
            String twinkleShape = DecorConstants.transformPivot;
            // Even indexes take the first colour, so 7 of the 14 sparkles do.
            long color = sparkleIndex % 2 == 0 ? 4294625141L : 4293893927L;
            BackdropMotion twinkle = BackdropMotion.Orbit;
            // All sparkles share speed 0.16 and angle 0.
            sparkleParticles.add(new BackdropElement(twinkleShape, color, x, y, size, twinkle, phase, 0.16F, 0.0F, 0.0F, 0.0F, 0.0F));
            sparkleIndex = nextSparkleIndex;
        }
        RoomBackdropSpec sparkleBackdrop = new RoomBackdropSpec(5, sparkleBackground, sparkleOverlay, sparkleParticles);
        long emberBackground = DecorConstants.combineAlpha(77L, 14753096L);
        long emberOverlay = DecorConstants.combineAlpha(31L, 16347926L);
        // Rows are {x, y, size, phase}. Every third ember takes the first colour.
        Iterable emberSpecs = (Iterable) CollectionsKt.listOf(new float[][]{{0.06F, 0.62F, 5.0F, 0.0F},
                {0.14F, 0.44F, 3.5F, 0.52F}, {0.23F, 0.7F, 4.0F, 0.27F}, {0.31F, 0.5F, 6.0F, 0.81F},
                {0.4F, 0.66F, 3.5F, 0.13F}, {0.48F, 0.42F, 4.5F, 0.66F}, {0.56F, 0.72F, 5.5F, 0.39F},
                {0.64F, 0.52F, 3.5F, 0.92F}, {0.72F, 0.64F, 4.5F, 0.2F}, {0.8F, 0.46F, 6.0F, 0.47F},
                {0.88F, 0.7F, 4.0F, 0.74F}, {0.95F, 0.54F, 5.0F, 0.06F}, {0.35F, 0.36F, 3.0F, 0.59F},
                {0.68F, 0.34F, 3.0F, 0.33F}});
        int emberCount = CollectionsKt.collectionSizeOrDefault(emberSpecs, 10);
        ArrayList emberParticles = new ArrayList<>(emberCount);
        int emberIndex = 0;
        for (Object item : emberSpecs) {
            int nextEmberIndex = emberIndex + 1;
            if (emberIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] ember = (float[]) item;
            float x = ember[0];
            float y = ember[1];
            float size = ember[2];
            float phase = ember[3];
            String riseShape = DecorConstants.transformCenter;
            // Indexes 0, 3, 6, 9 and 12 take the first colour, so 5 of the 14 embers do.
            long color = emberIndex % 3 == 0 ? 4294688548L : 4294538006L;
            BackdropMotion rise = BackdropMotion.Rise;
            // Embers set 7 in the eleventh argument, the slot where leaves pass 10, and leave the
            // other trailing values at 0.
            emberParticles.add(new BackdropElement(riseShape, color, x, y, size, rise, phase, 0.16F, 0.0F, 0.0F, 7.0F, 0.0F));
            emberIndex = nextEmberIndex;
        }
        RoomBackdropSpec emberBackdrop = new RoomBackdropSpec(6, emberBackground, emberOverlay, emberParticles);
        long nightBackground = DecorConstants.combineAlpha(82L, 8141549L);
        long nightOverlay = DecorConstants.combineAlpha(31L, 2282478L);
        // The two drift bands go first, and the stars are appended after them.
        BackdropElement[] bands = new BackdropElement[2];
        BackdropMotion drift = BackdropMotion.Drift;
        // The path is a square with corners at ±0.5 around the origin. The two bands differ in
        // colour, y (0.24 vs 0.36), size (150 vs 120), phase (0 vs 0.5, half a cycle apart), angle
        // (-7 vs -4) and the eleventh argument (18 vs 14).
        bands[0] = new BackdropElement("M-0.500 -0.500 L0.500 -0.500 L0.500 0.500 L-0.500 0.500 Z", 4280472558L, 0.5F, 0.24F, 150.0F, drift, 0.0F, 0.1F, -7.0F, 0.0F, 18.0F, 0.0F);
        bands[1] = new BackdropElement("M-0.500 -0.500 L0.500 -0.500 L0.500 0.500 L-0.500 0.500 Z", 4287323382L, 0.5F, 0.36F, 120.0F, drift, 0.5F, 0.1F, -4.0F, 0.0F, 14.0F, 0.0F);
        // arrayListOf copies the two bands into a mutable list so the 13 stars can be appended,
        // giving 15 elements with the bands first in list order.
        ArrayList nightParticles = CollectionsKt.arrayListOf(bands);
        int starIndex = 0;
        for (Object item : CollectionsKt.listOf(new float[][]{{0.05F, 0.08F, 9.0F, 0.0F},
                {0.15F, 0.3F, 3.0F, 0.43F}, {0.25F, 0.12F, 3.5F, 0.77F}, {0.33F, 0.46F, 11.0F, 0.21F},
                {0.44F, 0.05F, 3.0F, 0.62F}, {0.52F, 0.33F, 3.5F, 0.9F}, {0.61F, 0.14F, 12.0F, 0.34F},
                {0.7F, 0.5F, 3.0F, 0.55F}, {0.79F, 0.26F, 3.5F, 0.12F}, {0.87F, 0.06F, 3.0F, 0.83F},
                {0.94F, 0.4F, 10.0F, 0.69F}, {0.09F, 0.54F, 3.5F, 0.27F}, {0.47F, 0.6F, 3.0F, 0.48F}})) {
            int nextStarIndex = starIndex + 1;
            if (starIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] star = (float[]) item;
            float x = star[0];
            float y = star[1];
            float size = star[2];
            float phase = star[3];
            int large;
            // Stars larger than 5 (sizes 9, 10, 11 and 12 here) use the twinkle shape
            // and speed 0.16. Smaller ones use the rise shape and 0.14.
            if (size > 5.0F) {
                large = 1;
            } else {
                large = 0;
            }
            String shape = large != 0 ? DecorConstants.transformPivot : DecorConstants.transformCenter;
            // Even indexes take the first colour; a star's size does not affect its colour.
            long color = starIndex % 2 == 0 ? 4294967295L : 4291081725L;
            BackdropMotion twinkle = BackdropMotion.Orbit;
            float speed = large != 0 ? 0.16F : 0.14F;
            nightParticles.add(new BackdropElement(shape, color, x, y, size, twinkle, phase, speed, 0.0F, 0.0F, 0.0F, 0.0F));
            starIndex = nextStarIndex;
        }
        // The night spec is built inline here. This list's order fixes the map's iteration order.
        Iterable backdrops = (Iterable) CollectionsKt.listOf(new RoomBackdropSpec[]{plainBackdrop,
                leafBackdrop, pawBackdrop, sparkleBackdrop, emberBackdrop,
                new RoomBackdropSpec(7, nightBackground, nightOverlay, nightParticles)});
        // For six entries mapCapacity gives 9, so the floor of 16 sets the capacity.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(backdrops, 10)), 16);
        Map<Integer, RoomBackdropSpec> map = new LinkedHashMap<>(capacity);
        for (Object item : backdrops) {
            Object backdrop;
            Object value = backdrop = item;
            // Keys come from each spec's getTier(). A repeated tier would replace the earlier
            // value but keep that value's original position.
            map.put(((RoomBackdropSpec) backdrop).getTier(), (RoomBackdropSpec) value);
        }
        return map;
    }
}

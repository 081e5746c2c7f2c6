/*
 * Builds the per-tier speaking decor as a map from tier number (2 to 7) to a SpeakingDecorSpec,
 * each holding an ordered list of DecorLayer values. Most shapes are authored on a 34-unit grid
 * and divided by 34 before they reach DecorPathFactory or a layer's position arguments; the tier-3
 * leaves are also placed by evaluating the same cubic curve their stem path draws. Each tier's
 * layers are collected into a list, wrapped in a spec, and the six specs are then keyed by their
 * own tier in a LinkedHashMap, so iteration runs from tier 2 to tier 7. flameTongue supplies the
 * path text for the tier-6 glow.
 */
package live.vync.core.components.decor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/** The speaking decor specs of tiers 2 to 7, read through DecorPathFactory.tiers. */
public final class SpeakingDecorSets {
    /**
     * Private so that the class, which holds only static members, is never instantiated.
     */
    private SpeakingDecorSets() {
    }

    /**
     * Each call builds new layer lists and a new map; nothing is cached here. Tier 2 is three glow
     * layers, tier 3 a vine of 25 layers, tier 4 ears, whiskers and circles, tier 5 a crown with
     * sparkles, tier 6 a flame of 34 layers and tier 7 two orbits of 10 layers.
     */
    public static Map<Integer, SpeakingDecorSpec> build() {
                DecorLayer[] glowLayers = new DecorLayer[3];
        String innerGlow = DecorPathFactory.INSTANCE.circlePath(1.18F, 0.0F, 0.0F);
        DecorTier tierStart = DecorTier.TierStart;
        EntryAnimation fade = EntryAnimation.Fade;
        LoopAnimation breathe = LoopAnimation.Breathe;
        // The int 9 sits in the slot the ember loop fills from its period column, and the float
        // after it in the slot filled from its phase column; the outer glow below passes 0.5 there
        // while this one passes 0.
        glowLayers[0] = new DecorLayer(innerGlow, 0L, null, 0.0F, true, fade, breathe, tierStart, 0.0F, 0.0F, 0.0F, 0.0F, 0.32F, 0.0F, 0.0F, 0.0F, 9, 0.0F, null, 0.0F, false);
        String outerGlow = DecorPathFactory.INSTANCE.circlePath(1.19F, 0.0F, 0.0F);
        DecorTier tierEnd = DecorTier.TierEnd;
        glowLayers[1] = new DecorLayer(outerGlow, 0L, null, 0.0F, true, fade, breathe, tierEnd, 0.045F, 0.0F, 0.0F, 0.0F, 0.55F, 0.0F, 0.0F, 0.0F, 9, 0.5F, null, 0.0F, false);
        glowLayers[2] = DecorPathFactory.INSTANCE.sweepLayer(0L, DecorTier.TierSweep, 0.0F);
        List glowList = CollectionsKt.listOf(glowLayers);
        SpeakingDecorSpec glowSpec = new SpeakingDecorSpec(2, glowList);
        // Appears in both the outer and the inner leaf positions, so each stem carries a leaf on
        // both sides at t = 0.64.
        Float sharedPosition = 0.64F;
        ArrayList vineLayers = CollectionsKt.arrayListOf(new DecorLayer[]{DecorPathFactory.INSTANCE.sweepLayer(4288136281L, DecorTier.Own, 0.0F)});
        // The second pass, with side -1, mirrors the whole vine: the stem path is flipped, the
        // leaf x positions and rotations are negated, and the leaf phases are shifted by half a
        // cycle.
        int[] sides = {1, -1};
        for (int i = 0; i < 2; i++) {
            int side = sides[i];
            // Cubic from (-2, 41) through control points (-30, 41) and (-48, 18) to (-43, -16);
            // the leaf placement below evaluates exactly these four points, so changing one here
            // requires changing both formulas.
            String stemPath = DecorPathFactory.INSTANCE.offsetWords("M-2 41 C-30 41 -48 18 -43 -16", 0.0F, 0.0F, side < 0);
            EntryAnimation draw = EntryAnimation.Draw;
            vineLayers.add(new DecorLayer(stemPath, 4282084625L, null, 0.0F, false, draw, LoopAnimation.None, DecorTier.Own, 0.047F, 0.0F, 0.0F, 0.0F, 1.0F, 0.45F, 0.0F, 0.0F, 0, 0.0F, null, 0.0F, false));
            // Six outer leaves at +42 degrees, four inner leaves at -38 degrees and a tip leaf at
            // t = 1 make eleven leaves per side; with the stem that is 12 layers per side and 25
            // with the leading sweep.
            Float[] outerTs = new Float[6];
            outerTs[0] = 0.22F;
            Float t1 = 0.36F;
            Float t2 = 0.5F;
            Float t3 = 0.78F;
            Float t4 = 0.92F;
            outerTs[1] = t1;
            outerTs[2] = t2;
            outerTs[3] = sharedPosition;
            outerTs[4] = t3;
            outerTs[5] = t4;
            Iterable outerPositions = (Iterable) CollectionsKt.listOf(outerTs);
            int outerSize = CollectionsKt.collectionSizeOrDefault(outerPositions, 10);
            ArrayList outerLeaves = new ArrayList<>(outerSize);
            for (Number number : (Iterable<Number>) outerPositions) {
                Float position = number.floatValue();
                Float angle = 42.0F;
                Boolean inner = Boolean.FALSE;
                outerLeaves.add(new Triple(position, angle, inner));
            }
            Iterable innerPositions = (Iterable) CollectionsKt.listOf(new Float[]{Float.valueOf(0.3F),
                    Float.valueOf(0.47F), sharedPosition, Float.valueOf(0.81F)});
            int innerSize = CollectionsKt.collectionSizeOrDefault(innerPositions, 10);
            ArrayList innerLeaves = new ArrayList<>(innerSize);
            for (Number number : (Iterable<Number>) innerPositions) {
                Float position = number.floatValue();
                Float angle = -38.0F;
                Boolean inner = Boolean.TRUE;
                innerLeaves.add(new Triple(position, angle, inner));
            }
            Collection leaves = (Collection) CollectionsKt.plus(outerLeaves, innerLeaves);
            Float tipPosition = 1.0F;
            Float tipAngle = 0.0F;
            Boolean tipInner = Boolean.FALSE;
            for (Iterator iterator = CollectionsKt.plus(leaves, new Triple(tipPosition, tipAngle, tipInner)).iterator(); iterator.hasNext();) {
                Triple triple = (Triple) iterator.next();
                float t = ((Number) triple.component1()).floatValue();
                float angle = ((Number) triple.component2()).floatValue();
                boolean inner = (Boolean) triple.component3();
                // Point and tangent of the cubic stem curve at t.
                float u = 1.0F - t;
                float u2 = u * u;
                float u3 = u2 * u;
                float threeU = 3.0F * u;
                float weight1 = threeU * u * t;
                float weight2 = threeU * t * t;
                float tSquared = t * t;
                float tCubed = tSquared * t;
                // Bernstein form of the cubic. At t = 0.5, u3 and tCubed are 0.125 and both
                // weights are 0.375, giving x = -0.25 - 11.25 - 18 - 5.375 = -34.875 and y = 5.125
                // + 15.375 + 6.75 - 2 = 25.25.
                float x = -43.0F * tCubed + (-48.0F * weight2 + (-30.0F * weight1 + -2.0F * u3));
                float y = tCubed * -16.0F + (weight2 * 18.0F + (weight1 * 41.0F + u3 * 41.0F));
                float twoUT = u * 2.0F * t;
                // The derivative divided by 3, built from the control-point differences (-28, 0),
                // (-18, -23) and (5, -34). The factor is dropped because the vector is normalised
                // next. For t in (0, 1] dy is negative, and at t = 0 dx is -28, so length is never
                // zero for these positions.
                float dx = 5.0F * tSquared + (-18.0F * twoUT + -28.0F * u2);
                float dy = -34.0F * tSquared + (-23.0F * twoUT + u2 * 0.0F);
                float length = (float) Math.sqrt(dy * dy + dx * dx);
                float dirX = dx / length;
                float dirY = dy / length;
                float negDirX = -dirX;
                // The tangent turned a quarter turn. The check below tests its dot product with
                // the point (x, y) and flips it when negative, so the normal always points away
                // from the centre.
                FloatPair normal = new FloatPair(dirY, negDirX);
                if (negDirX * y + dirY * x < 0.0F) {
                    normal = new FloatPair(-dirY, -negDirX);
                }
                // Tilts the unit tangent toward the outward normal by the leaf angle: +42 leans
                // outer leaves outward, -38 leans inner leaves toward the centre, and the tip, at
                // 0, follows the tangent.
                double radians = angle * 0.017453292F;
                float rotatedXBase = dirX * (float) Math.cos(radians);
                float sinX = (float) Math.sin(radians);
                float rotatedX = normal.first * sinX + rotatedXBase;
                float rotatedYBase = dirY * (float) Math.cos(radians);
                float sinY = (float) Math.sin(radians);
                float rotatedY = normal.second * sinY + rotatedYBase;
                // The first argument is the leaf length over 34: inner leaves get 10 - 2t, outer
                // leaves 10.5 before t = 0.3 and 14 - 3.5t after it. At t = 0.5 an outer leaf is
                // 12.25 / 34 ≈ 0.36; an inner leaf at t = 0.47 is 9.06 / 34 ≈ 0.27.
                String leafPath = DecorPathFactory.INSTANCE.spokePath((inner ? 10.0F - 2.0F * t
                        : t < 0.3F ? 10.5F : 14.0F - 3.5F * t) / 34.0F, 0.0F, 0.0F, 0.0F);
                long leafColor = inner ? 4288136281L : 4284717346L;
                float sideValue = side;
                // atan2(rx, -ry) is 0 for a direction pointing straight up (0, -1) and 90 for one
                // pointing right (1, 0); dividing by the degree constant turns it into degrees,
                // and multiplying by side mirrors the angle on the flipped pass.
                float rotation = sideValue * (float) Math.atan2(rotatedX, -rotatedY) / 0.017453292F;
                EntryAnimation grow = EntryAnimation.GrowFromBase;
                LoopAnimation sway = LoopAnimation.Sway;
                float phaseOffset = side < 0 ? 0.5F : 0.0F;
                // The phase (0.6t + offset) % 1 stays in [0, 1); a mirrored leaf at t = 0.92 gets
                // 0.552 + 0.5 = 1.052, wrapped to 0.052. t also fills the slot where the tier-5
                // sparkles pass index * 0.15 + 0.5, so leaves further along the stem get a larger
                // value there.
                vineLayers.add(new DecorLayer(leafPath, leafColor, null, 0.0F, false, grow, sway, DecorTier.Own, 0.0F, x * sideValue / 34.0F, y / 34.0F, rotation, 1.0F, 0.45F, 0.0F, t, 5, (0.6F * t + phaseOffset) % 1.0F, null, 0.0F, inner));
            }
        }
        SpeakingDecorSpec vineSpec = new SpeakingDecorSpec(3, vineLayers);
        // Per side: two ringText shapes and one whisker layer; afterwards a sweep and four circles
        // are appended, for 11 layers.
        ArrayList catLayers = new ArrayList<>();
        int[] earSides = {1, -1};
        for (int i = 0; i < 2; i++) {
            int side = earSides[i];
            boolean mirrored;
            if (side < 0) {
                mirrored = true;
            } else {
                mirrored = false;
            }
            float sideValue = side;
            // Opposite signs per side: -20 for the unmirrored pass and +20 for the mirrored one.
            float earRotation = -20.0F * sideValue;
            catLayers.add(DecorPathFactory.INSTANCE.ringText(earRotation, mirrored, "M-28.9 -16.1 L-35.2 -49.6 Q-36 -54 -32.4 -51.3 L-5.2 -30.3 Z", 4292105086L));
            catLayers.add(DecorPathFactory.INSTANCE.ringText(earRotation, mirrored, "M-27 -30 L-30.4 -43.6 Q-31 -46 -29 -44.5 L-17 -35 Z", 4294230225L));
            // -37 on the first pass and +37 on the mirrored one. The same value offsets the path
            // and, over 34, becomes the layer x, while 0.2647059 is the 9 passed to offsetWords
            // over 34.
            float whiskerX = sideValue * -37.0F;
            String whiskerPath = DecorPathFactory.INSTANCE.offsetWords("M-38 6 L-54 2 M-38 12 L-54 14", whiskerX, 9.0F, mirrored);
            EntryAnimation popUp = EntryAnimation.PopUp;
            LoopAnimation twitch = LoopAnimation.Twitch;
            // Gives the mirrored whisker layer phase 0.06 against 0 on the other side.
            float phase = mirrored ? 0.06F : 0.0F;
            catLayers.add(new DecorLayer(whiskerPath, 4292105086L, null, 0.0F, false, popUp, twitch, DecorTier.Own, 0.047F, whiskerX / 34.0F, 0.2647059F, 0.0F, 1.0F, 0.0F, 0.0F, 0.4F, 4, phase, null, 0.0F, false));
        }
        // Radius 0.23529412 is 8 / 34; the three dots below have radius 0.10294118 (3.5 / 34) at
        // their offsets over 34.
        Collection noseCircles = (Collection) CollectionsKt.listOf(DecorPathFactory.INSTANCE.circlePath(0.23529412F, 0.0F, 0.0F));
        Iterable dotOffsets = (Iterable) CollectionsKt.listOf(new FloatPair[]{new FloatPair(-8.0F, -10.0F),
                new FloatPair(0.0F, -13.0F), new FloatPair(8.0F, -10.0F)});
        int dotCount = CollectionsKt.collectionSizeOrDefault(dotOffsets, 10);
        ArrayList dotCircles = new ArrayList<>(dotCount);
        for (FloatPair offset : (Iterable<FloatPair>) dotOffsets) {
            dotCircles.add(DecorPathFactory.INSTANCE.circlePath(0.10294118F, offset.first / 34.0F, offset.second / 34.0F));
        }
        List pawCircles = CollectionsKt.plus(noseCircles, dotCircles);
        catLayers.add(DecorPathFactory.INSTANCE.sweepLayer(4293759921L, DecorTier.Own, 0.0F));
        for (String circlePath : (List<String>) pawCircles) {
            EntryAnimation popUp = EntryAnimation.PopUp;
            LoopAnimation wave = LoopAnimation.Wave;
            // All four circles share the position (-30 / 34, 33 / 34), so the dot offsets inside
            // each path set their arrangement.
            catLayers.add(new DecorLayer(circlePath, 4292105086L, null, 0.0F, false, popUp, wave, DecorTier.Own, 0.0F, -0.88235295F, 0.9705882F, 0.0F, 1.0F, 0.0F, 0.0F, 0.6F, 6, 0.0F, null, 0.0F, false));
        }
        SpeakingDecorSpec catSpec = new SpeakingDecorSpec(4, catLayers);
        // The first two crown layers are outlines, and the three circles of radius 2.8 / 34 added
        // next sit on the three peak vertices of the first outline: (-23.9, -22.1), (0, -27.6) and
        // (23.9, -22.1).
        ArrayList crownLayers = CollectionsKt.arrayListOf(new DecorLayer[]{DecorPathFactory.INSTANCE.settleLayer(4293893927L, DecorPathFactory.INSTANCE.offsetWords("M-20.2 0 L-23.9 -22.1 L-11 -11 L0 -27.6 L11 -11 L23.9 -22.1 L20.2 0 Q0 -4.6 -20.2 0 Z", 0.0F, 0.0F, false)), DecorPathFactory.INSTANCE.settleLayer(4294625141L, DecorPathFactory.INSTANCE.offsetWords("M-21 -4.6 Q0 -9.2 21 -4.6 L20.2 0 Q0 -4.6 -20.2 0 Z", 0.0F, 0.0F, false))});
        for (FloatPair tip : CollectionsKt.listOf(new FloatPair[]{new FloatPair(-23.9F, -22.1F),
                new FloatPair(0.0F, -27.6F), new FloatPair(23.9F, -22.1F)})) {
            crownLayers.add(DecorPathFactory.INSTANCE.settleLayer(4294625141L, DecorPathFactory.INSTANCE.circlePath(0.082352936F, tip.first / 34.0F, tip.second / 34.0F)));
        }
        int index = 0;
        // Columns: x, y, size, period and phase on the 34 grid (size and position divided by 34).
        // The colour alternates with even and odd index, the stagger slot gets 0.5, 0.65, 0.8 and
        // 0.95, and the final flag is true for the last two sparkles only.
        for (Object item : CollectionsKt.listOf(new float[][]{{-41.0F, -44.0F, 7.5F, 8.0F, 0.2F},
                {42.0F, -42.0F, 6.0F, 6.0F, 0.45F}, {51.0F, -16.0F, 4.5F, 10.0F, 0.75F},
                {-52.0F, -14.0F, 5.0F, 7.0F, 0.6F}})) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] sparkle = (float[]) item;
            String sparklePath = DecorPathFactory.INSTANCE.quadRing(sparkle[2] / 34.0F, 0.0F);
            long sparkleColor = index % 2 == 0 ? 4294625141L : 4293893927L;
            float sparkleX = sparkle[0] / 34.0F;
            float sparkleY = sparkle[1] / 34.0F;
            EntryAnimation popUp = EntryAnimation.PopUp;
            LoopAnimation twinkle = LoopAnimation.Twinkle;
            int period = (int) sparkle[3];
            float phase = sparkle[4];
            crownLayers.add(new DecorLayer(sparklePath, sparkleColor, null, 0.0F, false, popUp, twinkle, DecorTier.Own, 0.0F, sparkleX, sparkleY, 0.0F, 1.0F, 0.0F, 0.0F, index * 0.15F + 0.5F, period, phase, null, 0.0F, index >= 2));
            index = nextIndex;
        }
        // Inserted at index 0 so that the sweep comes first in tier 5's list, ahead of the
        // outlines and sparkles added before it.
        crownLayers.add(0, DecorPathFactory.INSTANCE.sweepLayer(4293893927L, DecorTier.Own, 0.0F));
        SpeakingDecorSpec crownSpec = new SpeakingDecorSpec(5, crownLayers);
        // Columns: angle in degrees, height, width and a direction of +1 or -1. Each of the nine
        // flames gets three popLayers, scaled 1/1, 0.74/0.7 and 0.46/0.42; the smallest one's
        // final flag is set only where height is under 0.4, which applies to the first two flames.
        List flameSpecs = CollectionsKt.listOf(new float[][]{{-100.0F, 0.3F, 0.16F, 1.0F}, {97.0F, 0.34F, 0.17F, -1.0F},
                {-76.0F, 0.48F, 0.2F, 1.0F}, {72.0F, 0.44F, 0.19F, -1.0F}, {-51.0F, 0.6F, 0.21F, 1.0F},
                {48.0F, 0.76F, 0.23F, -1.0F}, {-27.0F, 0.84F, 0.24F, -1.0F}, {23.0F, 0.68F, 0.22F, 1.0F},
                {-3.0F, 0.96F, 0.25F, 1.0F}});
        ArrayList flameLayers = new ArrayList<>();
        // Joins the paths of tongues 0 to 10 with spaces; the limit of -1 turns off truncation, so
        // all eleven tongues end up in one path string for one layer.
        String glowDots = CollectionsKt.joinToString(RangesKt.until(0, 11), " ", "", "", -1, "...", i -> flameTongue(i));
        EntryAnimation flameFade = EntryAnimation.Fade;
        flameLayers.add(new DecorLayer(glowDots, 4294197086L, null, 0.0F, true, flameFade, LoopAnimation.None, DecorTier.Own, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0, 0.0F, null, 0.0F, false));
        int flameIndex = 0;
        for (Object item : flameSpecs) {
            int nextFlameIndex = flameIndex + 1;
            if (flameIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] flame = (float[]) item;
            float angleDegrees = flame[0];
            float height = flame[1];
            float width = flame[2];
            float direction = flame[3];
            float angleRadians = angleDegrees * 0.017453292F;
            flameLayers.add(DecorPathFactory.INSTANCE.popLayer(height, width, direction, angleRadians, angleDegrees, flameIndex, 1.0F, 1.0F, 4290321436L, null, false));
            flameLayers.add(DecorPathFactory.INSTANCE.popLayer(height, width, direction, angleRadians, angleDegrees, flameIndex, 0.74F, 0.7F, 4294538006L, null, false));
            flameLayers.add(DecorPathFactory.INSTANCE.popLayer(height, width, direction, angleRadians, angleDegrees, flameIndex, 0.46F, 0.42F, 4294688548L, null, height < 0.4F));
            flameIndex = nextFlameIndex;
        }
        int emberIndex = 0;
        // Columns: x, y, radius, period and phase, in radius units rather than the 34 grid. The
        // final flag is set for the last two embers.
        for (Object item : CollectionsKt.listOf(new float[][]{{-0.22F, -1.25F, 0.05F, 5.0F, 0.0F},
                {0.3F, -1.2F, 0.04F, 4.0F, 0.35F}, {0.05F, -1.4F, 0.045F, 6.0F, 0.6F},
                {-0.5F, -1.05F, 0.035F, 7.0F, 0.8F}, {0.55F, -1.0F, 0.035F, 3.0F, 0.15F}})) {
            int nextEmberIndex = emberIndex + 1;
            if (emberIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] ember = (float[]) item;
            String emberPath = DecorPathFactory.INSTANCE.circlePath(ember[2], 0.0F, 0.0F);
            float emberX = ember[0];
            float emberY = ember[1];
            EntryAnimation emberFade = EntryAnimation.Fade;
            LoopAnimation rise = LoopAnimation.Rise;
            int period = (int) ember[3];
            float phase = ember[4];
            // The ember's rise height is not in the source; 0.5 radii is used.
            flameLayers.add(new DecorLayer(emberPath, 4294688548L, null, 0.0F, true, emberFade, rise, DecorTier.Own, 0.0F, emberX, emberY, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, period, phase, null, 0.5F, emberIndex >= 3));
            emberIndex = nextEmberIndex;
        }
        // Closes tier 6 after 1 glow, 27 flame layers and 5 embers, giving 34 layers.
        flameLayers.add(DecorPathFactory.INSTANCE.sweepLayer(4294197086L, DecorTier.Own, 0.0F));
        SpeakingDecorSpec flameSpec = new SpeakingDecorSpec(6, flameLayers);
        // Both orbits' first two values are 34-grid lengths: 52 and 18 for the inner one, 50 and
        // 14 for the outer one.
        DecorOrbit innerOrbit = new DecorOrbit(1.5294118F, 0.5294118F, -25.0F);
        DecorOrbit outerOrbit = new DecorOrbit(1.4705882F, 0.4117647F, 30.0F);
        String orbitGlow = DecorPathFactory.INSTANCE.circlePath(1.16F, 0.0F, 0.0F);
        DecorTier orbitGlowTier = DecorTier.TierEnd;
        EntryAnimation orbitFade = EntryAnimation.Fade;
        LoopAnimation orbitBreathe = LoopAnimation.Breathe;
        SpeakingDecorSpec[] specs = new SpeakingDecorSpec[6];
        // Each orbit gets an orbitFade with true before the sweep at index 3 and one with false
        // after it; the four orbitLayer entries follow.
        DecorLayer[] orbitLayers = new DecorLayer[10];
        orbitLayers[0] = new DecorLayer(orbitGlow, 0L, null, 0.0F, true, orbitFade, orbitBreathe, orbitGlowTier, 0.0F, 0.0F, 0.0F, 0.0F, 0.3F, 0.0F, 0.0F, 0.0F, 8, 0.0F, null, 0.0F, false);
        orbitLayers[1] = DecorPathFactory.INSTANCE.orbitFade(innerOrbit, 4289702380L, true);
        orbitLayers[2] = DecorPathFactory.INSTANCE.orbitFade(outerOrbit, 4286953451L, true);
        orbitLayers[3] = DecorPathFactory.INSTANCE.sweepLayer(0L, DecorTier.TierSweep, 0.0F);
        orbitLayers[4] = DecorPathFactory.INSTANCE.orbitFade(innerOrbit, 4289702380L, false);
        orbitLayers[5] = DecorPathFactory.INSTANCE.orbitFade(outerOrbit, 4286953451L, false);
        String planetStar = DecorPathFactory.INSTANCE.quadRing(0.17F, 0.0F);
        DecorTier startTier = DecorTier.TierStart;
        orbitLayers[6] = DecorPathFactory.INSTANCE.orbitLayer(innerOrbit, planetStar, 0L, startTier, 3, 0.1F, false);
        String smallDot = DecorPathFactory.INSTANCE.circlePath(0.06F, 0.0F, 0.0F);
        DecorTier ownTier = DecorTier.Own;
        orbitLayers[7] = DecorPathFactory.INSTANCE.orbitLayer(innerOrbit, smallDot, 4286953451L, ownTier, 5, 0.55F, true);
        orbitLayers[8] = DecorPathFactory.INSTANCE.orbitLayer(outerOrbit, DecorPathFactory.INSTANCE.quadRing(0.15F, 0.0F), 4289702380L, ownTier, 4, 0.4F, false);
        orbitLayers[9] = DecorPathFactory.INSTANCE.orbitLayer(outerOrbit, DecorPathFactory.INSTANCE.circlePath(0.06F, 0.0F, 0.0F), 0L, startTier, 2, 0.8F, true);
        List orbitList = CollectionsKt.listOf(orbitLayers);
        SpeakingDecorSpec orbitSpec = new SpeakingDecorSpec(7, orbitList);
        specs[0] = glowSpec;
        specs[1] = vineSpec;
        specs[2] = catSpec;
        specs[3] = crownSpec;
        specs[4] = flameSpec;
        specs[5] = orbitSpec;
        Iterable specList = (Iterable) CollectionsKt.listOf(specs);
        // mapCapacity(6) lifted to the floor of 16, so the map gets capacity 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(specList, 10)), 16);
        Map<Integer, SpeakingDecorSpec> map = new LinkedHashMap<>(capacity);
        // Keyed by each spec's own tier. A repeated tier would replace the earlier entry; the six
        // specs here carry the distinct tiers 2 to 7.
        for (Object item : specList) {
            Object spec;
            Object value = spec = item;
            map.put(((SpeakingDecorSpec) spec).getTier(), (SpeakingDecorSpec) value);
        }
        return map;
    }


    /** Path of the flame tongue number i (0..10) of the tier-6 glow, fanned from -110 to 110 degrees. */
    public static String flameTongue(int i) {
        
        // Fans the eleven tongues in 22-degree steps: i = 0 gives -110, i = 5 gives 0 and i = 10
        // gives 110.
        float angle = -110f + 22f * i;
        float rad = 0.017453292f * angle; // Math.PI/180
        
        // The i * 0.618 fraction scales by 0.85 to 1.15, and the cosine term gives 0.17 to 0.30,
        // highest at the top. For i = 5: 3.09 % 1 = 0.09, giving 0.877, times 0.30 ≈ 0.263.
        float osc = (i * 0.618f % 1f * 0.3f + 0.85f) * (((float) Math.cos(rad) + 1f) * 0.13f / 2f + 0.17f);
        
        // Alternating signs flip neighbouring tongues. The position lies on a circle of radius 0.9
        // with angle 0 at (0, -0.9), and the last argument tilts each tongue by 0.4 of its angle,
        // so i = 0 gets -44.
        return DecorPathFactory.INSTANCE.petalPath(
                osc,
                0.13f,
                (i % 2 == 0) ? -1f : 1f,
                (float) Math.sin(rad) * 0.9f,
                (float) Math.cos(rad) * -0.9f,
                angle * 0.4f
        );
        }
}

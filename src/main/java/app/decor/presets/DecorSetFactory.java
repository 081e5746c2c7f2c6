package app.decor.presets;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzoa;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztr;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import live.vync.core.account.AddAccountSession;
import live.vync.core.components.SelectorLambda;
import live.vync.core.components.decor.BackdropMotion;
import live.vync.core.components.decor.BackdropParticle;
import live.vync.core.components.decor.BubblePalette;
import live.vync.core.components.decor.ChatBubbleStyleSpec;
import live.vync.core.components.decor.DecorConstants;
import live.vync.core.components.decor.DecorLayer;
import live.vync.core.components.decor.DecorOrbit;
import live.vync.core.components.decor.DecorPathFactory;
import live.vync.core.components.decor.DecorStyles;
import live.vync.core.components.decor.DecorTier;
import live.vync.core.components.decor.EntryAnimation;
import live.vync.core.components.decor.FloatPair;
import live.vync.core.components.decor.LoopAnimation;
import live.vync.core.components.decor.OrnamentShape;
import live.vync.core.components.decor.RoomBackdropSpec;
import live.vync.core.components.decor.SpeakingDecorSpec;
import live.vync.core.media.MediaCompositionLocals;
import live.vync.core.media.components.SharedUtils;
import live.vync.features.account.AccountSwitchCoordinator;
import live.social.features.cylara.KickedUser;
import live.social.features.cylara.KickedUsersResponse;
import live.vync.features.cylara.models.RoomGiftersResponse;
import live.vync.features.cylara.models.RoomWrapUpGifts;
import live.vync.features.cylara.models.RoomWrapUpPayload;

import mlcommon.ComponentContext;
import mlcommon.ExecutorHolder;

import okhttp3.OkHttpClient;

import options.SegmenterOptions;

import segmentation.SegmentationEngine;
import segmentation.Segmenter;
import segmentation.SelfieSegmenterClient;

import serializers.ListSerializer;
import serializers.StringSerializer;

import settings.SegmenterSettings;

import text.StringFormatter;

// Shared factory whose result is chosen by kind.
public final class DecorSetFactory implements Function0 {
    /**
     * Selects the branch taken in invoke. Any value not handled explicitly falls to the default
     * branch and yields Unit.INSTANCE.
     */
    public final int kind;

    public DecorSetFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the six speaking decor specs, ids 2 to 7, and returns them in a LinkedHashMap keyed
     * by id. Every call builds new objects; nothing is cached.
     */
    private final Object buildSets() {
        DecorPathFactory factory = DecorPathFactory.INSTANCE;
        DecorLayer[] glowLayers = new DecorLayer[3];
        String innerGlow = DecorPathFactory.circle(1.18F, 0.0F, 0.0F);
        DecorTier tierStart = DecorTier.TierStart;
        EntryAnimation fade = EntryAnimation.Fade;
        LoopAnimation breathe = LoopAnimation.Breathe;
        // The inner and outer glow differ in radius (1.18 vs 1.19), tier and opacity-like value
        // (0.32 vs 0.55). The outer one carries 0.5 where the inner carries 0.0 in the same
        // argument slot.
        glowLayers[0] = new DecorLayer(innerGlow, 0L, null, 0.0F, true, fade, breathe, tierStart, 0.0F, 0.0F, 0.0F, 0.0F,
                0.32F, 0.0F, 0.0F, 0.0F, 9, 0.0F, null, false, 2027276);
        String outerGlow = DecorPathFactory.circle(1.19F, 0.0F, 0.0F);
        DecorTier tierEnd = DecorTier.TierEnd;
        glowLayers[1] = new DecorLayer(outerGlow, 0L, null, 0.0F, true, fade, breathe, tierEnd, 0.045F, 0.0F, 0.0F, 0.0F,
                0.55F, 0.0F, 0.0F, 0.0F, 9, 0.5F, null, false, 1895948);
        glowLayers[2] = DecorPathFactory.baseLayer(4, 0L);
        List glowList = CollectionsKt.listOf(glowLayers);
        SpeakingDecorSpec glowSpec = new SpeakingDecorSpec(2, glowList);
        // Used in both the outer and the inner position lists, so at t = 0.64 there is one leaf on
        // each side of the stem.
        Float sharedPosition = 0.64F;
        ArrayList vineLayers = CollectionsKt.arrayListOf(new DecorLayer[]{DecorPathFactory.baseLayer(6, 4288136281L)});
        // Side +1 builds the right vine and -1 the left. The left copy comes from the same curve
        // with x negated, and its path is mirrored.
        int[] sides = {1, -1};
        for (int i = 0; i < 2; i++) {
            int side = sides[i];
            // The control points in this path, P0(-2,41), P1(-30,41), P2(-48,18) and P3(-43,-16),
            // are repeated as literals in the Bezier formulas below. Changing one without the
            // other detaches the leaves from the stem.
            String stemPath = DecorPathFactory.mirroredPath(6, "M-2 41 C-30 41 -48 18 -43 -16", side < 0);
            EntryAnimation draw = EntryAnimation.Draw;
            vineLayers.add(new DecorLayer(stemPath, 4282084625L, null, 0.0F, false, draw, null, null, 0.047F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.45F, 0.0F, 0.0F, 0, 0.0F, null, false, 2088652));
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
            // Outer leaves: six positions, each tilted +42 degrees from the tangent and flagged as
            // not inner.
            Iterable outerPositions = (Iterable) CollectionsKt.listOf(outerTs);
            int outerSize = CollectionsKt.collectionSizeOrDefault(outerPositions, 10);
            ArrayList outerLeaves = new ArrayList<>(outerSize);
            for (Number number : (Iterable<Number>) outerPositions) {
                Float position = number.floatValue();
                Float angle = 42.0F;
                Boolean inner = Boolean.FALSE;
                outerLeaves.add(new Triple(position, angle, inner));
            }
            // Inner leaves: four positions, tilted -38 degrees, the other way from the outer
            // leaves, and flagged as inner.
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
            // The tip leaf comes last, at t = 1 with angle 0, so it follows the tangent. Each side
            // gets 6 + 4 + 1 = 11 leaves plus the stem, so the vine spec holds 1 + 2 * 12 = 25
            // layers.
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
                // Cubic Bernstein form of the stem curve. t = 0 gives (-2, 41) and t = 1 gives
                // (-43, -16), the path's start and end points.
                float x = -43.0F * tCubed + (-48.0F * weight2 + (-30.0F * weight1 + -2.0F * u3));
                float y = tCubed * -16.0F + (weight2 * 18.0F + (weight1 * 41.0F + u3 * 41.0F));
                float twoUT = u * 2.0F * t;
                // The derivative divided by 3. It is built from P1-P0 = (-28, 0), P2-P1 = (-18,
                // -23) and P3-P2 = (5, -34). The factor 3 cancels when normalised. At t = 1 this
                // is (5, -34) with length about 34.37.
                float dx = 5.0F * tSquared + (-18.0F * twoUT + -28.0F * u2);
                float dy = -34.0F * tSquared + (-23.0F * twoUT + u2 * 0.0F);
                // On 0..1, dy = t(12t - 46) is zero only at t = 0, where dx is -28. So the length
                // never reaches zero for positions in that range and the divisions below stay
                // finite.
                float length = (float) Math.sqrt(dy * dy + dx * dx);
                float dirX = dx / length;
                float dirY = dy / length;
                float negDirX = -dirX;
                // The tangent turned 90 degrees. It is flipped below so that its dot product with
                // (x, y) is never negative, meaning it points away from the origin.
                FloatPair normal = new FloatPair(dirY, negDirX);
                if (negDirX * y + dirY * x < 0.0F) {
                    normal = new FloatPair(-dirY, -negDirX);
                }
                // 0.017453292 is pi/180. The result is the tangent rotated toward the normal: cos
                // * dir + sin * normal. Positive angles tilt a leaf outward and negative ones tilt
                // it toward the origin.
                double radians = angle * 0.017453292F;
                float rotatedXBase = dirX * (float) Math.cos(radians);
                float sinX = (float) Math.sin(radians);
                float rotatedX = normal.first * sinX + rotatedXBase;
                float rotatedYBase = dirY * (float) Math.cos(radians);
                float sinY = (float) Math.sin(radians);
                float rotatedY = normal.second * sinY + rotatedYBase;
                // Leaf length in 34-unit space, divided by 34. Inner leaves use 10 - 2t: t = 0.3
                // gives 9.4, about 0.276. Outer leaves use 10.5 below t = 0.3, otherwise 14 -
                // 3.5t: t = 0.5 gives 12.25, about 0.36, and the tip gives 10.5, about 0.309.
                String leafPath = DecorPathFactory.leaf((inner ? 10.0F - 2.0F * t
                        : t < 0.3F ? 10.5F : 14.0F - 3.5F * t) / 34.0F, 0.0F, 0.0F, 0.0F);
                long leafColor = inner ? 4288136281L : 4284717346L;
                float sideValue = side;
                // atan2(x, -y) measures the rotated direction from the negative y axis and is
                // converted back to degrees. Multiplying by side mirrors the angle for the left
                // vine, as x * sideValue mirrors the position.
                float rotation = sideValue * (float) Math.atan2(rotatedX, -rotatedY) / 0.017453292F;
                EntryAnimation grow = EntryAnimation.GrowFromBase;
                LoopAnimation sway = LoopAnimation.Sway;
                // The phase is (0.6t + offset) mod 1, and the left side runs half a cycle later.
                // At t = 1 the right leaf gets 0.6 and the left gets 1.1 mod 1 = 0.1.
                float phaseOffset = side < 0 ? 0.5F : 0.0F;
                vineLayers.add(new DecorLayer(leafPath, leafColor, null, 0.0F, false, grow, sway, null, 0.0F,
                        x * sideValue / 34.0F, y / 34.0F, rotation, 0.0F, 0.45F, 0.0F, t, 5,
                        (0.6F * t + phaseOffset) % 1.0F, null, inner, 807308));
            }
        }
        SpeakingDecorSpec vineSpec = new SpeakingDecorSpec(3, vineLayers);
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
            // Ears tilt -20 degrees on the right and +20 on the left. Whiskers sit at x = -37 *
            // side and y = 9, and 0.2647059 is 9/34.
            float earRotation = -20.0F * sideValue;
            catLayers.add(DecorPathFactory.mirroredShape(earRotation, mirrored,
                    "M-28.9 -16.1 L-35.2 -49.6 Q-36 -54 -32.4 -51.3 L-5.2 -30.3 Z", 4292105086L));
            catLayers.add(DecorPathFactory.mirroredShape(earRotation, mirrored,
                    "M-27 -30 L-30.4 -43.6 Q-31 -46 -29 -44.5 L-17 -35 Z", 4294230225L));
            float whiskerX = sideValue * -37.0F;
            String whiskerPath = DecorPathFactory.offsetPath("M-38 6 L-54 2 M-38 12 L-54 14", whiskerX, 9.0F, mirrored);
            EntryAnimation popUp = EntryAnimation.PopUp;
            LoopAnimation twitch = LoopAnimation.Twitch;
            // Left whiskers run 0.06 of a cycle behind the right ones.
            float phase = mirrored ? 0.06F : 0.0F;
            catLayers.add(new DecorLayer(whiskerPath, 4292105086L, null, 0.0F, false, popUp, twitch, null, 0.047F,
                    whiskerX / 34.0F, 0.2647059F, 0.0F, 0.0F, 0.0F, 0.0F, 0.4F, 4, phase, null, false, 1865868));
        }
        // One pad of radius 8/34 (0.23529412) and three toes of radius 3.5/34 (0.10294118) at
        // (-8,-10), (0,-13) and (8,-10) over 34. All four circles are then placed at (-30/34,
        // 33/34), written as -0.88235295 and 0.9705882.
        Collection noseCircles = (Collection) CollectionsKt.listOf(DecorPathFactory.circle(0.23529412F, 0.0F, 0.0F));
        Iterable dotOffsets = (Iterable) CollectionsKt.listOf(new FloatPair[]{new FloatPair(-8.0F, -10.0F),
                new FloatPair(0.0F, -13.0F), new FloatPair(8.0F, -10.0F)});
        int dotCount = CollectionsKt.collectionSizeOrDefault(dotOffsets, 10);
        ArrayList dotCircles = new ArrayList<>(dotCount);
        for (FloatPair offset : (Iterable<FloatPair>) dotOffsets) {
            dotCircles.add(DecorPathFactory.circle(0.10294118F, offset.first / 34.0F, offset.second / 34.0F));
        }
        List pawCircles = CollectionsKt.plus(noseCircles, dotCircles);
        // List order is kept, so the base layer sits after the ears and whiskers and before the
        // paw circles.
        catLayers.add(DecorPathFactory.baseLayer(6, 4293759921L));
        for (String circlePath : (List<String>) pawCircles) {
            EntryAnimation popUp = EntryAnimation.PopUp;
            LoopAnimation wave = LoopAnimation.Wave;
            catLayers.add(new DecorLayer(circlePath, 4292105086L, null, 0.0F, false, popUp, wave, null, 0.0F,
                    -0.88235295F, 0.9705882F, 0.0F, 0.0F, 0.0F, 0.0F, 0.6F, 6, 0.0F, null, false, 1997196));
        }
        SpeakingDecorSpec catSpec = new SpeakingDecorSpec(4, catLayers);
        ArrayList crownLayers = CollectionsKt.arrayListOf(new DecorLayer[]{DecorPathFactory.coloredLayer(4293893927L,
                DecorPathFactory.mirroredPath(14, "M-20.2 0 L-23.9 -22.1 L-11 -11 L0 -27.6 L11 -11 L23.9 -22.1 L20.2 0 Q0 -4.6 -20.2 0 Z",
                false)), DecorPathFactory.coloredLayer(4294625141L,
                DecorPathFactory.mirroredPath(14, "M-21 -4.6 Q0 -9.2 21 -4.6 L20.2 0 Q0 -4.6 -20.2 0 Z", false))});
        // Tip circles of radius 2.8/34 go at the three peaks of the crown path. These coordinates
        // must match the peak points in the path string above.
        for (FloatPair tip : CollectionsKt.listOf(new FloatPair[]{new FloatPair(-23.9F, -22.1F),
                new FloatPair(0.0F, -27.6F), new FloatPair(23.9F, -22.1F)})) {
            crownLayers.add(DecorPathFactory.coloredLayer(4294625141L,
                    DecorPathFactory.circle(0.082352936F, tip.first / 34.0F, tip.second / 34.0F)));
        }
        int index = 0;
        // Rows are {x, y, star size, period, phase}, with the first three values in 34-unit space.
        // Colours alternate by index. index * 0.15 + 0.5 gives 0.5, 0.65, 0.8 and 0.95, and only
        // the last two rows get the true flag.
        for (Object item : CollectionsKt.listOf(new float[][]{{-41.0F, -44.0F, 7.5F, 8.0F, 0.2F},
                {42.0F, -42.0F, 6.0F, 6.0F, 0.45F}, {51.0F, -16.0F, 4.5F, 10.0F, 0.75F},
                {-52.0F, -14.0F, 5.0F, 7.0F, 0.6F}})) {
            int nextIndex = index + 1;
            // Reachable only if the index wraps past Integer.MAX_VALUE. It never happens for this
            // four-row list.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] sparkle = (float[]) item;
            String sparklePath = DecorPathFactory.star(sparkle[2] / 34.0F, 0.0F);
            long sparkleColor = index % 2 == 0 ? 4294625141L : 4293893927L;
            float sparkleX = sparkle[0] / 34.0F;
            float sparkleY = sparkle[1] / 34.0F;
            EntryAnimation popUp = EntryAnimation.PopUp;
            LoopAnimation twinkle = LoopAnimation.Twinkle;
            int period = (int) sparkle[3];
            float phase = sparkle[4];
            crownLayers.add(new DecorLayer(sparklePath, sparkleColor, null, 0.0F, false, popUp, twinkle, null, 0.0F,
                    sparkleX, sparkleY, 0.0F, 0.0F, 0.0F, 0.0F, index * 0.15F + 0.5F, period, phase, null, index >= 2,
                    817548));
            index = nextIndex;
        }
        // Inserted at position 0 after everything else, so the base layer leads the crown list.
        crownLayers.add(0, DecorPathFactory.baseLayer(6, 4293893927L));
        SpeakingDecorSpec crownSpec = new SpeakingDecorSpec(5, crownLayers);
        // Rows are {angle in degrees, height, width, direction +1 or -1}. The angle is also passed
        // converted to radians.
        List flameSpecs = CollectionsKt.listOf(new float[][]{{-100.0F, 0.3F, 0.16F, 1.0F}, {97.0F, 0.34F, 0.17F, -1.0F},
                {-76.0F, 0.48F, 0.2F, 1.0F}, {72.0F, 0.44F, 0.19F, -1.0F}, {-51.0F, 0.6F, 0.21F, 1.0F},
                {48.0F, 0.76F, 0.23F, -1.0F}, {-27.0F, 0.84F, 0.24F, -1.0F}, {23.0F, 0.68F, 0.22F, 1.0F},
                {-3.0F, 0.96F, 0.25F, 1.0F}});
        ArrayList flameLayers = new ArrayList<>();
        // Built from the eleven values 0 to 10 of the range.
        String glowDots = CollectionsKt.s(RangesKt.until(0, 11), " ", null, null, new SelectorLambda(1), 30);
        EntryAnimation flameFade = EntryAnimation.Fade;
        flameLayers.add(new DecorLayer(glowDots, 4294197086L, null, 0.0F, true, flameFade, null, null, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0, 0.0F, null, false, 2084812));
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
            // Three layers per flame, in order: scale 1/1, then 0.74/0.7, then 0.46/0.42. Only the
            // innermost gets the flag, and only when height < 0.4, which is true for the 0.3 and
            // 0.34 rows. Nine flames give 27 layers.
            flameLayers.add(DecorPathFactory.flameLayer(height, width, direction, angleRadians, angleDegrees, flameIndex,
                    1.0F, 1.0F, 4290321436L, false, 1536));
            flameLayers.add(DecorPathFactory.flameLayer(height, width, direction, angleRadians, angleDegrees, flameIndex,
                    0.74F, 0.7F, 4294538006L, false, 1024));
            flameLayers.add(DecorPathFactory.flameLayer(height, width, direction, angleRadians, angleDegrees, flameIndex,
                    0.46F, 0.42F, 4294688548L, height < 0.4F, 512));
            flameIndex = nextFlameIndex;
        }
        int emberIndex = 0;
        // Rows are {x, y, radius, period, phase}, already in normalised units and not divided by
        // 34. Only indexes 3 and 4 get the true flag.
        for (Object item : CollectionsKt.listOf(new float[][]{{-0.22F, -1.25F, 0.05F, 5.0F, 0.0F},
                {0.3F, -1.2F, 0.04F, 4.0F, 0.35F}, {0.05F, -1.4F, 0.045F, 6.0F, 0.6F},
                {-0.5F, -1.05F, 0.035F, 7.0F, 0.8F}, {0.55F, -1.0F, 0.035F, 3.0F, 0.15F}})) {
            int nextEmberIndex = emberIndex + 1;
            if (emberIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float[] ember = (float[]) item;
            String emberPath = DecorPathFactory.circle(ember[2], 0.0F, 0.0F);
            float emberX = ember[0];
            float emberY = ember[1];
            EntryAnimation emberFade = EntryAnimation.Fade;
            LoopAnimation rise = LoopAnimation.Rise;
            int period = (int) ember[3];
            float phase = ember[4];
            flameLayers.add(new DecorLayer(emberPath, 4294688548L, null, 0.0F, true, emberFade, rise, null, 0.0F, emberX,
                    emberY, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, period, phase, null, emberIndex >= 3, 326028));
            emberIndex = nextEmberIndex;
        }
        // The base layer goes last here. The flame spec holds 1 glow + 27 flame + 5 ember + 1 base
        // = 34 layers.
        flameLayers.add(DecorPathFactory.baseLayer(2, 4294197086L));
        SpeakingDecorSpec flameSpec = new SpeakingDecorSpec(6, flameLayers);
        // The inner orbit is 52/34 by 18/34, tilted -25 degrees. The outer orbit is 50/34 by
        // 14/34, tilted 30 degrees.
        DecorOrbit innerOrbit = new DecorOrbit(1.5294118F, 0.5294118F, -25.0F);
        DecorOrbit outerOrbit = new DecorOrbit(1.4705882F, 0.4117647F, 30.0F);
        String orbitGlow = DecorPathFactory.circle(1.16F, 0.0F, 0.0F);
        DecorTier orbitGlowTier = DecorTier.TierEnd;
        EntryAnimation orbitFade = EntryAnimation.Fade;
        LoopAnimation orbitBreathe = LoopAnimation.Breathe;
        SpeakingDecorSpec[] specs = new SpeakingDecorSpec[6];
        DecorLayer[] orbitLayers = new DecorLayer[10];
        orbitLayers[0] = new DecorLayer(orbitGlow, 0L, null, 0.0F, true, orbitFade, orbitBreathe, orbitGlowTier, 0.0F,
                0.0F, 0.0F, 0.0F, 0.3F, 0.0F, 0.0F, 0.0F, 8, 0.0F, null, false, 2027276);
        // Each ring appears twice, once with true before the base layer and once with false after
        // it. The orbiting bodies follow in slots 6 to 9.
        orbitLayers[1] = DecorPathFactory.orbitRing(innerOrbit, 4289702380L, true);
        orbitLayers[2] = DecorPathFactory.orbitRing(outerOrbit, 4286953451L, true);
        orbitLayers[3] = DecorPathFactory.baseLayer(4, 0L);
        orbitLayers[4] = DecorPathFactory.orbitRing(innerOrbit, 4289702380L, false);
        orbitLayers[5] = DecorPathFactory.orbitRing(outerOrbit, 4286953451L, false);
        String planetStar = DecorPathFactory.star(0.17F, 0.0F);
        DecorTier startTier = DecorTier.TierStart;
        orbitLayers[6] = DecorPathFactory.orbitingLayer(innerOrbit, planetStar, 0L, startTier, 3, 0.1F, false);
        String smallDot = DecorPathFactory.circle(0.06F, 0.0F, 0.0F);
        DecorTier ownTier = DecorTier.Own;
        orbitLayers[7] = DecorPathFactory.orbitingLayer(innerOrbit, smallDot, 4286953451L, ownTier, 5, 0.55F, true);
        orbitLayers[8] = DecorPathFactory.orbitingLayer(outerOrbit, DecorPathFactory.star(0.15F, 0.0F), 4289702380L,
                ownTier, 4, 0.4F, false);
        orbitLayers[9] = DecorPathFactory.orbitingLayer(outerOrbit, DecorPathFactory.circle(0.06F, 0.0F, 0.0F), 0L,
                startTier, 2, 0.8F, true);
        List orbitList = CollectionsKt.listOf(orbitLayers);
        SpeakingDecorSpec orbitSpec = new SpeakingDecorSpec(7, orbitList);
        // Spec ids run 2 to 7 in this order, and the map keeps this order.
        specs[0] = glowSpec;
        specs[1] = vineSpec;
        specs[2] = catSpec;
        specs[3] = crownSpec;
        specs[4] = flameSpec;
        specs[5] = orbitSpec;
        Iterable specList = (Iterable) CollectionsKt.listOf(specs);
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(specList, 10)), 16);
        // If two specs shared an id, the later value would replace the earlier one but keep the
        // earlier one's position.
        Map map = new LinkedHashMap<>(capacity);
        for (Object item : specList) {
            Object spec;
            Object value = spec = item;
            map.put(((SpeakingDecorSpec) spec).id, value);
        }
        return map;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TimeUnit unit = TimeUnit.SECONDS;
        switch (kind) {
            case 0:
                return RoomGiftersResponse.firstFieldSerializer();
            case 1:
                return RoomGiftersResponse.secondFieldSerializer();
            case 2:
                return RoomWrapUpGifts.firstFieldSerializer();
            case 3:
                return RoomWrapUpPayload.firstFieldSerializer();
            case 4:
                {
                    int playerViewValue = LegacyYouTubePlayerView.n;
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AddAccountSession.Companion companion = AddAccountSession.Companion;
                    StringSerializer serializer = StringSerializer.INSTANCE;
                    // A list serializer over strings.
                    return new ListSerializer(serializer);
                }
            case 6:
                {
                    // Chat bubble styles, ids 2 to 7, keyed by id in insertion order. The basic
                    // style has no ornament shapes.
                    Lazy defaultStyles = DecorStyles.defaults;
                    BubblePalette basicPalette = DecorStyles.palette(3122042L, 0L, 4287028667L, 4279528277L, 6);
                    List noShapes = CollectionsKt.emptyList();
                    ChatBubbleStyleSpec basicStyle = new ChatBubbleStyleSpec(2, basicPalette, noShapes);
                    BubblePalette vinePalette = DecorStyles.palette(6527266L, 9946201L, 4290240134L, 4282084625L, 4);
                    OrnamentShape[] vineShapes = new OrnamentShape[1];
                    DecorPathFactory pathFactory = DecorStyles.pathFactory;
                    // Throws NullPointerException if pathFactory is null, before any path is
                    // built.
                    pathFactory.getClass();
                    String startX = DecorPathFactory.format(-0.4F);
                    String startY = DecorPathFactory.format(0.16F);
                    String controlX = DecorPathFactory.format(0.05F);
                    String controlY = DecorPathFactory.format(0.08F);
                    String endX = DecorPathFactory.format(0.3F);
                    String endY = DecorPathFactory.format(-0.44F);
                    // Produces "M<sx> <sy> Q<cx> <cy> <ex> <ey>". The start, control and end
                    // values here are repeated as literals in the quadratic formula below, so they
                    // must change together.
                    StringBuilder builder = StringFormatter.concatToBuilder("M", startX, " ", startY, " Q");
                    SharedUtils.appendAll(builder, controlX, " ", controlY, " ");
                    String stemPath = StringFormatter.appendAndBuild(builder, endX, " ", endY);
                    vineShapes[0] = new OrnamentShape(stemPath, 4284717346L, 0.07F);
                    ArrayList vineList = CollectionsKt.arrayListOf(vineShapes);
                    for (Pair pair : CollectionsKt.listOf(new Pair[]{TuplesKt.to(Float.valueOf(0.2F),
                            Float.valueOf(64.0F)), TuplesKt.to(Float.valueOf(0.5F), Float.valueOf(45.0F)),
                            TuplesKt.to(Float.valueOf(0.8F), Float.valueOf(30.0F))})) {
                        float t = ((Number) pair.component1()).floatValue();
                        float angle = ((Number) pair.component2()).floatValue();
                        // Point on the quadratic stem curve at t.
                        float u = 1.0F - t;
                        float u2 = u * u;
                        float twoUT = u * 2.0F * t;
                        float tSquared = t * t;
                        // Example at t = 0.5, where u2 = 0.25, twoUT = 0.5 and tSquared = 0.25: x
                        // = 0.075 + 0.025 - 0.1 = 0.0 and y = -0.11 + 0.04 + 0.04 = -0.03.
                        float x = tSquared * 0.3F + (twoUT * 0.05F + u2 * -0.4F);
                        float y = tSquared * -0.44F + (twoUT * 0.08F + u2 * 0.16F);
                        // Each position gets two leaves, at angle - 48 and angle + 48. The first
                        // is larger, 0.3 against 0.26.
                        String leftLeaf = DecorPathFactory.leaf(0.3F, x, y, angle - 48.0F);
                        vineList.add(new OrnamentShape(leftLeaf, 4288136281L));
                        String rightLeaf = DecorPathFactory.leaf(0.26F, x, y, angle + 48.0F);
                        vineList.add(new OrnamentShape(rightLeaf, 4284717346L));
                    }
                    // Placed at the stem's end point (0.3, -0.44), which is where t = 1 lands.
                    String tipLeaf = DecorPathFactory.leaf(0.26F, 0.3F, -0.44F, 22.0F);
                    vineList.add(new OrnamentShape(tipLeaf, 4288136281L));
                    ChatBubbleStyleSpec vineStyle = new ChatBubbleStyleSpec(3, vinePalette, vineList);
                    BubblePalette catPalette = DecorStyles.palette(13915006L, 15569841L, 4294357962L, 4288752983L, 4);
                    // The ear shapes come in pairs that differ only in the sign of x, so they must
                    // be edited in pairs.
                    List catShapes = CollectionsKt.listOf(new OrnamentShape[]{new OrnamentShape("M-0.500 0.080 L-0.420 -0.500 Q-0.405 -0.590 -0.335 -0.530 L-0.040 0.080 Z",
                            4292105086L),
                            new OrnamentShape("M0.500 0.080 L0.420 -0.500 Q0.405 -0.590 0.335 -0.530 L0.040 0.080 Z", 4292105086L),
                            new OrnamentShape("M-0.370 0.020 L-0.350 -0.300 L-0.200 0.020 Z", 4294230225L),
                            new OrnamentShape("M0.370 0.020 L0.350 -0.300 L0.200 0.020 Z", 4294230225L)});
                    ChatBubbleStyleSpec catStyle = new ChatBubbleStyleSpec(4, catPalette, catShapes);
                    BubblePalette crownPalette = DecorStyles.palette(15703847L, 16435061L, 4294625141L, 4286927616L, 4);
                    OrnamentShape[] crownShapes = new OrnamentShape[5];
                    crownShapes[0] = new OrnamentShape("M-0.400 0.080 L-0.470 -0.380 L-0.220 -0.170 L0.000 -0.520 L0.220 -0.170 L0.470 -0.380 L0.400 0.080 Z",
                            4293893927L);
                    crownShapes[1] = new OrnamentShape("M-0.418 -0.040 L0.418 -0.040 L0.400 0.080 L-0.400 0.080 Z", 4294625141L);
                    // Jewel centres sit just above the three peaks of crownShapes[0] at
                    // (-0.47,-0.38), (0,-0.52) and (0.47,-0.38).
                    String leftJewel = DecorPathFactory.circle(0.065F, -0.47F, -0.4F);
                    crownShapes[2] = new OrnamentShape(leftJewel, 4294625141L);
                    String middleJewel = DecorPathFactory.circle(0.065F, 0.0F, -0.545F);
                    crownShapes[3] = new OrnamentShape(middleJewel, 4294625141L);
                    String rightJewel = DecorPathFactory.circle(0.065F, 0.47F, -0.4F);
                    crownShapes[4] = new OrnamentShape(rightJewel, 4294625141L);
                    List crownList = CollectionsKt.listOf(crownShapes);
                    ChatBubbleStyleSpec crownStyle = new ChatBubbleStyleSpec(5, crownPalette, crownList);
                    BubblePalette flamePalette = DecorStyles.palette(16007006L, 0L, 4294815882L, 4290321436L, 2);
                    OrnamentShape[] flameShapes = new OrnamentShape[3];
                    // All three outlines share 1.0 and 32 and shrink in height and width from
                    // outer to inner.
                    String outerFlame = DecorPathFactory.flameOutline(pathFactory, 0.74F, 0.27F, 1.0F, 32);
                    flameShapes[0] = new OrnamentShape(outerFlame, 4290321436L);
                    String middleFlame = DecorPathFactory.flameOutline(pathFactory, 0.52F, 0.18F, 1.0F, 32);
                    flameShapes[1] = new OrnamentShape(middleFlame, 4294538006L);
                    String innerFlame = DecorPathFactory.flameOutline(pathFactory, 0.29F, 0.1F, 1.0F, 32);
                    flameShapes[2] = new OrnamentShape(innerFlame, 4294688548L);
                    List flameList = CollectionsKt.listOf(flameShapes);
                    ChatBubbleStyleSpec flameStyle = new ChatBubbleStyleSpec(6, flamePalette, flameList);
                    Long accentColor = 2569196526L;
                    BubblePalette orbitPalette = new BubblePalette(645675757L, 2576047350L, accentColor, 4289325301L,
                            4285343961L);
                    // 0.34906584 is 20 degrees in radians. ringX and ringY are the point at 20
                    // degrees on an ellipse with radii 0.5 and 0.17: about (0.4698, 0.0581).
                    double tilt = 0.34906584F;
                    float ringX = (float) Math.cos(tilt) * 0.5F;
                    float ringY = (float) Math.sin(tilt) * 0.17F;
                    String ringPath = DecorStyles.rotatedEllipse(0.5F, 0.17F, -0.18F, -24.0F);
                    OrnamentShape ring = new OrnamentShape(ringPath, 4287323382L, 0.055F);
                    String planetPath = DecorPathFactory.star(0.34F, -0.18F);
                    OrnamentShape planet = new OrnamentShape(planetPath, 4280472558L);
                    ChatBubbleStyleSpec[] styleArray = new ChatBubbleStyleSpec[6];
                    OrnamentShape[] orbitShapes = new OrnamentShape[3];
                    orbitShapes[0] = ring;
                    orbitShapes[1] = planet;
                    // -0.41887903 is -24 degrees in radians, matching the -24 given to
                    // rotatedEllipse. Rotating the ring point by it and shifting y by the ring's
                    // -0.18 centre puts the moon on the ring, at about (0.453, -0.318).
                    double rotation = -0.41887903F;
                    float moonX = (float) Math.cos(rotation) * ringX - (float) Math.sin(rotation) * ringY;
                    float moonYBase = ringX * (float) Math.sin(rotation) + -0.18F;
                    String moonPath = DecorPathFactory.circle(0.07F, moonX, ringY * (float) Math.cos(rotation) + moonYBase);
                    orbitShapes[2] = new OrnamentShape(moonPath, 4291081725L);
                    List orbitList = CollectionsKt.listOf(orbitShapes);
                    ChatBubbleStyleSpec orbitStyle = new ChatBubbleStyleSpec(7, orbitPalette, orbitList);
                    styleArray[0] = basicStyle;
                    styleArray[1] = vineStyle;
                    styleArray[2] = catStyle;
                    styleArray[3] = crownStyle;
                    styleArray[4] = flameStyle;
                    styleArray[5] = orbitStyle;
                    Iterable styleList = (Iterable) CollectionsKt.listOf(styleArray);
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(styleList, 10)), 16);
                    Map map = new LinkedHashMap<>(capacity);
                    for (Object item : styleList) {
                        Object style;
                        Object value = style = item;
                        map.put(((ChatBubbleStyleSpec) style).id, value);
                    }
                    return map;
                }
            case 7:
                {
                    // Room backdrops, ids 2 to 7, keyed by id in insertion order. The plain one
                    // has no particles.
                    long plainBackground = DecorConstants.argb(77L, 3122042L);
                    long plainOverlay = DecorConstants.argb(31L, 3122042L);
                    List noParticles = CollectionsKt.emptyList();
                    RoomBackdropSpec plainBackdrop = new RoomBackdropSpec(plainBackground, 2, plainOverlay, noParticles);
                    long leafBackground = DecorConstants.argb(82L, 5613610L);
                    long leafOverlay = DecorConstants.argb(31L, 6527266L);
                    // Rows are {x, y, size, angle, phase}. Every third leaf takes the first
                    // colour, and the speed alternates 0.14 and 0.1 by index.
                    Iterable leafSpecs = (Iterable) CollectionsKt.listOf(new float[][]{{0.08F, 0.02F, 20.0F, 150.0F,
                            0.0F}, {0.22F, 0.2F, 15.0F, 205.0F, 0.41F}, {0.34F, 0.0F, 22.0F, 130.0F, 0.73F},
                            {0.47F, 0.26F, 14.0F, 220.0F, 0.18F}, {0.58F, 0.06F, 18.0F, 160.0F, 0.55F},
                            {0.7F, 0.22F, 21.0F, 200.0F, 0.89F}, {0.83F, 0.02F, 16.0F, 140.0F, 0.3F},
                            {0.93F, 0.18F, 19.0F, 215.0F, 0.64F}, {0.15F, 0.36F, 17.0F, 170.0F, 0.82F},
                            {0.41F, 0.4F, 20.0F, 145.0F, 0.48F}, {0.64F, 0.38F, 15.0F, 195.0F, 0.09F},
                            {0.88F, 0.4F, 18.0F, 155.0F, 0.95F}});
                    int leafCount = CollectionsKt.collectionSizeOrDefault(leafSpecs, 10);
                    ArrayList leafParticles = new ArrayList<>(leafCount);
                    int leafIndex = 0;
                    for (Object item : leafSpecs) {
                        int nextLeafIndex = leafIndex + 1;
                        if (leafIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        float[] leaf = (float[]) item;
                        float x = leaf[0];
                        float y = leaf[1];
                        float size = leaf[2];
                        float angle = leaf[3];
                        float phase = leaf[4];
                        String fallShape = DecorConstants.FALL_SHAPE;
                        long color = leafIndex % 3 == 0 ? 4284717346L : 4288136281L;
                        BackdropMotion fall = BackdropMotion.Fall;
                        float speed = leafIndex % 2 == 0 ? 0.14F : 0.1F;
                        leafParticles.add(new BackdropParticle(fallShape, color, x, y, size, fall, phase, speed, angle,
                                0.32F, 10.0F, 22.0F));
                        leafIndex = nextLeafIndex;
                    }
                    RoomBackdropSpec leafBackdrop = new RoomBackdropSpec(leafBackground, 3, leafOverlay, leafParticles);
                    long pawBackground = DecorConstants.argb(77L, 13915006L);
                    long pawOverlay = DecorConstants.argb(31L, 13915006L);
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
                            float progress = stepValue / 5.0F;
                            float sideOffset = step % 2 == 0 ? -0.022F : 0.022F;
                            String appearShape = DecorConstants.APPEAR_SHAPE;
                            float stepY = SharedUtils.interpolate(endY, startY, progress, startY);
                            BackdropMotion appear = BackdropMotion.Appear;
                            pawParticles.add(new BackdropParticle(appearShape, 4293759921L,
                                    (endX - startX) * progress + startX + sideOffset, stepY, 17.0F, appear,
                                    (stepValue * 0.045F + phaseStart) % 1.0F, 0.13F, angle, 0.0F, 3584));
                        }
                    }
                    RoomBackdropSpec pawBackdrop = new RoomBackdropSpec(pawBackground, 4, pawOverlay, pawParticles);
                    long sparkleBackground = DecorConstants.argb(71L, 14256660L);
                    long sparkleOverlay = DecorConstants.argb(28L, 15703847L);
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
                        String twinkleShape = DecorConstants.TWINKLE_SHAPE;
                        long color = sparkleIndex % 2 == 0 ? 4294625141L : 4293893927L;
                        BackdropMotion twinkle = BackdropMotion.Twinkle;
                        sparkleParticles.add(new BackdropParticle(twinkleShape, color, x, y, size, twinkle, phase, 0.16F,
                                0.0F, 0.0F, 3840));
                        sparkleIndex = nextSparkleIndex;
                    }
                    RoomBackdropSpec sparkleBackdrop = new RoomBackdropSpec(sparkleBackground, 5, sparkleOverlay,
                            sparkleParticles);
                    long emberBackground = DecorConstants.argb(77L, 14753096L);
                    long emberOverlay = DecorConstants.argb(31L, 16347926L);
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
                        String riseShape = DecorConstants.RISE_SHAPE;
                        long color = emberIndex % 3 == 0 ? 4294688548L : 4294538006L;
                        BackdropMotion rise = BackdropMotion.Rise;
                        emberParticles.add(new BackdropParticle(riseShape, color, x, y, size, rise, phase, 0.16F, 0.0F,
                                7.0F, 2304));
                        emberIndex = nextEmberIndex;
                    }
                    RoomBackdropSpec emberBackdrop = new RoomBackdropSpec(emberBackground, 6, emberOverlay, emberParticles);
                    long nightBackground = DecorConstants.argb(82L, 8141549L);
                    long nightOverlay = DecorConstants.argb(31L, 2282478L);
                    // The two drift bands go first, and the stars are appended after them.
                    BackdropParticle[] bands = new BackdropParticle[2];
                    BackdropMotion drift = BackdropMotion.Drift;
                    bands[0] = new BackdropParticle("M-0.500 -0.500 L0.500 -0.500 L0.500 0.500 L-0.500 0.500 Z",
                            4280472558L, 0.5F, 0.24F, 150.0F, drift, 0.0F, 0.1F, -7.0F, 18.0F, 2560);
                    bands[1] = new BackdropParticle("M-0.500 -0.500 L0.500 -0.500 L0.500 0.500 L-0.500 0.500 Z",
                            4287323382L, 0.5F, 0.36F, 120.0F, drift, 0.5F, 0.1F, -4.0F, 14.0F, 2560);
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
                        String shape = large != 0 ? DecorConstants.TWINKLE_SHAPE : DecorConstants.RISE_SHAPE;
                        long color = starIndex % 2 == 0 ? 4294967295L : 4291081725L;
                        BackdropMotion twinkle = BackdropMotion.Twinkle;
                        float speed = large != 0 ? 0.16F : 0.14F;
                        nightParticles.add(new BackdropParticle(shape, color, x, y, size, twinkle, phase, speed, 0.0F,
                                0.0F, 3840));
                        starIndex = nextStarIndex;
                    }
                    Iterable backdrops = (Iterable) CollectionsKt.listOf(new RoomBackdropSpec[]{plainBackdrop,
                            leafBackdrop, pawBackdrop, sparkleBackdrop, emberBackdrop,
                            new RoomBackdropSpec(nightBackground, 7, nightOverlay, nightParticles)});
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(backdrops, 10)), 16);
                    Map map = new LinkedHashMap<>(capacity);
                    for (Object item : backdrops) {
                        Object backdrop;
                        Object value = backdrop = item;
                        map.put(((RoomBackdropSpec) backdrop).id, value);
                    }
                    return map;
                }
            case 8:
                return buildSets();
            case 9:
                {
                    // Kinds 9 and 14 each build a new client and differ only in the durations
                    // passed: 30 and 60 seconds here, 15 and 30 there.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.a(30L, unit);
                    builder.b(60L, unit);
                    return new OkHttpClient(builder);
                }
            case 10:
                {
                    ProvidableCompositionLocal local = MediaCompositionLocals.compositionLocal;
                    return null;
                }
            case 11:
                return Unit.INSTANCE;
            case 12:
                {
                    SegmenterSettings settings = new SegmenterSettings();
                    // Must be set before SegmenterOptions is built from these settings.
                    settings.mode = 2;
                    SegmenterOptions options = new SegmenterOptions(settings);
                    ComponentContext context;
                    // Resolves the segmenter and executor from the shared ComponentContext
                    // instance. Each call creates a new client.
                    SelfieSegmenterClient client = new SelfieSegmenterClient((SegmentationEngine) ((Segmenter) (context = ComponentContext.getInstance()).get(Segmenter.class)).get(options),
                            (Executor) ((ExecutorHolder) context.get(ExecutorHolder.class)).executorProvider.get());
                    zztr.zzb("segmentation-selfie")
                            .zzf(new io.sentry.android.core.internal.threaddump.a_2(options),
                            zzoa.ON_DEVICE_SEGMENTATION_CREATE);
                    return client;
                }
            case 13:
                return 0.72F;
            case 14:
                {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.a(15L, unit);
                    builder.b(30L, unit);
                    return new OkHttpClient(builder);
                }
            case 15:
                {
                    int currentIndex = AccountSwitchCoordinator.currentIndex;
                    return System.currentTimeMillis();
                }
            case 16:
                return Boolean.FALSE;
            case 17:
                {
                    KickedUsersResponse.Companion companion = KickedUsersResponse.Companion;
                    KickedUser.$serializer serializer = KickedUser.$serializer.INSTANCE;
                    // A list serializer over KickedUser elements.
                    return new ListSerializer(serializer);
                }
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

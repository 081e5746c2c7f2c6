/*
 * Builds one of many unrelated values on demand, as a Kotlin Function0 whose branch is fixed by
 * the integer passed to the constructor. invoke switches on that integer and returns serializers
 * for room, account and kicked-user responses, OkHttp clients with two timing setups, a selfie
 * segmenter client, prebuilt backdrop and speaking decor sets, a map of chat bubble styles, a few
 * constants, or Unit. The bubble-style branch creates its ornament geometry inline, and other
 * branches delegate to static builders. No state is shared between branches, and invoke may be
 * called any number of times.
 */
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
import live.vync.core.components.decor.RoomBackdropSets;
import live.vync.core.components.decor.SpeakingDecorSets;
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
     * Selects the branch of invoke; set once in the constructor. Kinds 11, 18 to 28 and every
     * value not listed in the switch yield Unit.INSTANCE.
     */
    public final int kind;

    public DecorSetFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Returns Object, so callers cast to whatever their kind produces; most branches that build
     * objects create new instances on each call.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Shared by the two OkHttp branches so their durations are read as seconds.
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
                    // Returns a list serializer whose element serializer is the string one, so the
                    // field decodes as a list of strings.
                    StringSerializer serializer = StringSerializer.INSTANCE;
                    return new ListSerializer(serializer);
                }
            case 6:
                {
                    Lazy defaultStyles = DecorStyles.defaults;
                    // Palette for the plain style; its ornament list is empty, so this style adds
                    // no shapes.
                    BubblePalette basicPalette = DecorStyles.palette(3122042L, 0L, 4287028667L, 4279528277L, 6);
                    List noShapes = CollectionsKt.emptyList();
                    ChatBubbleStyleSpec basicStyle = new ChatBubbleStyleSpec(2, basicPalette, noShapes);
                    BubblePalette vinePalette = DecorStyles.palette(6527266L, 9946201L, 4290240134L, 4282084625L, 4);
                    OrnamentShape[] vineShapes = new OrnamentShape[1];
                    DecorPathFactory pathFactory = DecorStyles.pathFactory;
                    pathFactory.getClass();
                    // Control points of the vine stem's quadratic curve: start (-0.4, 0.16),
                    // control (0.05, 0.08), end (0.3, -0.44). The loop below repeats these same
                    // numbers, so any change here must be made there too.
                    String startX = DecorPathFactory.format(-0.4F);
                    String startY = DecorPathFactory.format(0.16F);
                    String controlX = DecorPathFactory.format(0.05F);
                    String controlY = DecorPathFactory.format(0.08F);
                    String endX = DecorPathFactory.format(0.3F);
                    String endY = DecorPathFactory.format(-0.44F);
                    // Builds a path of the form "M sx sy Q cx cy ex ey", moving to the start and
                    // then drawing a quadratic segment through the control point to the end.
                    StringBuilder builder = StringFormatter.concatToBuilder("M", startX, " ", startY, " Q");
                    SharedUtils.appendAll(builder, controlX, " ", controlY, " ");
                    String stemPath = StringFormatter.appendAndBuild(builder, endX, " ", endY);
                    vineShapes[0] = new OrnamentShape(stemPath, 4284717346L, 0.07F);
                    ArrayList vineList = CollectionsKt.arrayListOf(vineShapes);
                    // Each pair is a curve parameter t and a base leaf angle in degrees; two
                    // leaves sprout at every point, turned 48 degrees either side of that angle.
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
                        // For t = 0.5: u = 0.5, u2 = 0.25, twoUT = 0.5 and tSquared = 0.25, so x =
                        // 0.075 + 0.025 - 0.1 = 0 and y = -0.11 + 0.04 + 0.04 = -0.03. The leaves
                        // at that point are drawn at -3 and 93 degrees.
                        float x = tSquared * 0.3F + (twoUT * 0.05F + u2 * -0.4F);
                        float y = tSquared * -0.44F + (twoUT * 0.08F + u2 * 0.16F);
                        // Left and right leaves use different sizes (0.3 and 0.26) and different
                        // colours, so the two sides are not mirror copies.
                        String leftLeaf = DecorPathFactory.leaf(0.3F, x, y, angle - 48.0F);
                        vineList.add(new OrnamentShape(leftLeaf, 4288136281L));
                        String rightLeaf = DecorPathFactory.leaf(0.26F, x, y, angle + 48.0F);
                        vineList.add(new OrnamentShape(rightLeaf, 4284717346L));
                    }
                    // Caps the stem with one more leaf placed at the curve's end point (0.3,
                    // -0.44).
                    String tipLeaf = DecorPathFactory.leaf(0.26F, 0.3F, -0.44F, 22.0F);
                    vineList.add(new OrnamentShape(tipLeaf, 4288136281L));
                    ChatBubbleStyleSpec vineStyle = new ChatBubbleStyleSpec(3, vinePalette, vineList);
                    BubblePalette catPalette = DecorStyles.palette(13915006L, 15569841L, 4294357962L, 4288752983L, 4);
                    // Four hand-written paths in two mirrored pairs: every point in the second
                    // path of each pair is the first's with x negated.
                    List catShapes = CollectionsKt.listOf(new OrnamentShape[]{new OrnamentShape("M-0.500 0.080 L-0.420 -0.500 Q-0.405 -0.590 -0.335 -0.530 L-0.040 0.080 Z",
                            4292105086L),
                            new OrnamentShape("M0.500 0.080 L0.420 -0.500 Q0.405 -0.590 0.335 -0.530 L0.040 0.080 Z", 4292105086L),
                            new OrnamentShape("M-0.370 0.020 L-0.350 -0.300 L-0.200 0.020 Z", 4294230225L),
                            new OrnamentShape("M0.370 0.020 L0.350 -0.300 L0.200 0.020 Z", 4294230225L)});
                    ChatBubbleStyleSpec catStyle = new ChatBubbleStyleSpec(4, catPalette, catShapes);
                    BubblePalette crownPalette = DecorStyles.palette(15703847L, 16435061L, 4294625141L, 4286927616L, 4);
                    // The crown outline comes first, then a band along its base, then three jewels
                    // whose x positions -0.47, 0 and 0.47 match the outline's peaks.
                    OrnamentShape[] crownShapes = new OrnamentShape[5];
                    crownShapes[0] = new OrnamentShape("M-0.400 0.080 L-0.470 -0.380 L-0.220 -0.170 L0.000 -0.520 L0.220 -0.170 L0.470 -0.380 L0.400 0.080 Z",
                            4293893927L);
                    crownShapes[1] = new OrnamentShape("M-0.418 -0.040 L0.418 -0.040 L0.400 0.080 L-0.400 0.080 Z", 4294625141L);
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
                    // Three nested outlines from the same generator with shrinking sizes (0.74,
                    // 0.52, 0.29), listed outermost first, each with its own colour.
                    String outerFlame = DecorPathFactory.flameOutline(pathFactory, 0.74F, 0.27F, 1.0F, 32);
                    flameShapes[0] = new OrnamentShape(outerFlame, 4290321436L);
                    String middleFlame = DecorPathFactory.flameOutline(pathFactory, 0.52F, 0.18F, 1.0F, 32);
                    flameShapes[1] = new OrnamentShape(middleFlame, 4294538006L);
                    String innerFlame = DecorPathFactory.flameOutline(pathFactory, 0.29F, 0.1F, 1.0F, 32);
                    flameShapes[2] = new OrnamentShape(innerFlame, 4294688548L);
                    List flameList = CollectionsKt.listOf(flameShapes);
                    ChatBubbleStyleSpec flameStyle = new ChatBubbleStyleSpec(6, flamePalette, flameList);
                    Long accentColor = 2569196526L;
                    // Unlike the other styles, this palette is built directly from five colour
                    // values instead of going through DecorStyles.palette.
                    BubblePalette orbitPalette = new BubblePalette(645675757L, 2576047350L, accentColor, 4289325301L,
                            4285343961L);
                    // 0.34906584 radians is 20 degrees. ringX and ringY are the point at that
                    // angle on an unrotated ellipse with radii 0.5 and 0.17, about (0.470, 0.058).
                    double tilt = 0.34906584F;
                    float ringX = (float) Math.cos(tilt) * 0.5F;
                    float ringY = (float) Math.sin(tilt) * 0.17F;
                    // The ring uses the same radii, the -0.18 vertical offset and a -24 degree
                    // rotation, and the moon is placed on it.
                    String ringPath = DecorStyles.rotatedEllipse(0.5F, 0.17F, -0.18F, -24.0F);
                    OrnamentShape ring = new OrnamentShape(ringPath, 4287323382L, 0.055F);
                    String planetPath = DecorPathFactory.star(0.34F, -0.18F);
                    OrnamentShape planet = new OrnamentShape(planetPath, 4280472558L);
                    // Holds the six styles in the order they will appear in the map.
                    ChatBubbleStyleSpec[] styleArray = new ChatBubbleStyleSpec[6];
                    OrnamentShape[] orbitShapes = new OrnamentShape[3];
                    orbitShapes[0] = ring;
                    orbitShapes[1] = planet;
                    // -0.41887903 radians is -24 degrees, matching the ring's rotation, so the
                    // moon point is turned the same way the ring is.
                    double rotation = -0.41887903F;
                    // Rotates (ringX, ringY) by that angle and shifts it by -0.18 on y, which
                    // gives about (0.453, -0.318) as the moon's centre.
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
                    // Presizes the map from the list size, never below 16, so the six entries fit
                    // without rehashing.
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(styleList, 10)), 16);
                    Map map = new LinkedHashMap<>(capacity);
                    // Keys each style by its id field. LinkedHashMap keeps this insertion order,
                    // and a later style with an equal id would replace the earlier value.
                    for (Object item : styleList) {
                        Object style;
                        Object value = style = item;
                        map.put(((ChatBubbleStyleSpec) style).id, value);
                    }
                    return map;
                }
            case 7:
                // Delegates to the static builders for room backdrops and speaking decor,
                // returning whatever they produce.
                return RoomBackdropSets.build();
            case 8:
                return SpeakingDecorSets.build();
            case 9:
                {
                    // Passes 30 seconds to a and 60 seconds to b, then builds the client from the
                    // builder; kind 14 repeats this with 15 and 30.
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
                    // Mode 2 is written into the settings before they are wrapped in options,
                    // because the options are built from the settings as they stand at that
                    // moment.
                    SegmenterSettings settings = new SegmenterSettings();
                    settings.mode = 2;
                    SegmenterOptions options = new SegmenterOptions(settings);
                    ComponentContext context;
                    // Gets the shared ComponentContext, asks its Segmenter component for an engine
                    // matching these options, and pairs it with the executor supplied by
                    // ExecutorHolder.
                    SelfieSegmenterClient client = new SelfieSegmenterClient((SegmentationEngine) ((Segmenter) (context = ComponentContext.getInstance()).get(Segmenter.class)).get(options),
                            (Executor) ((ExecutorHolder) context.get(ExecutorHolder.class)).executorProvider.get());
                    // Before returning, hands the options and an on-device segmentation creation
                    // constant to zzf on the object zzb returns for the "segmentation-selfie"
                    // name.
                    zztr.zzb("segmentation-selfie")
                            .zzf(new io.sentry.android.core.internal.threaddump.a_2(options),
                            zzoa.ON_DEVICE_SEGMENTATION_CREATE);
                    return client;
                }
            case 13:
                // Returned boxed as a Float.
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
                    // Returns the current wall-clock time in milliseconds, boxed as a Long, so
                    // each call gives a fresh value.
                    return System.currentTimeMillis();
                }
            case 16:
                // Returns a boxed false.
                return Boolean.FALSE;
            case 17:
                {
                    KickedUsersResponse.Companion companion = KickedUsersResponse.Companion;
                    KickedUser.$serializer serializer = KickedUser.$serializer.INSTANCE;
                    // List serializer over the KickedUser serializer, so this kind decodes a list
                    // of kicked users.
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
            // Any kind without its own case, including negatives, ends here and returns
            // Unit.INSTANCE without any error.
            default:
                return Unit.INSTANCE;
        }
    }
}

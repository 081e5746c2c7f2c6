/*
 * Unrelated helpers: path measuring for polygon shapes, saved-state wiring tied to a lifecycle,
 * protobuf wire-format decoding of segment records, session-replay cache loading, GIPHY rendition
 * lookups, sign-in credential bundle parsing, a circular reveal animation and a recursive map
 * merge. The decoders nest: parseSegmentMap hands its embedded messages to parseSegmentHeader and
 * parseEntryList. createSavedStateViewModel and attachSavedStateRecovery both end in
 * runWhenStarted, which picks between acting at once and waiting on an observer.
 * resolveRenditionUri and getImageForRendition both work on GIPHY media. The only shared mutable
 * state is the two volatile registry references.
 */
package app.util

// Copies of library internals (savedstate recreator, shapes measuring, Sentry replay cache, GIPHY renditions,
// ML Kit segmenter options, Credential Manager id token, reveal animator ...) moved out of AppHelpers.kt; nothing in
// the app calls them. Left out of the build (README).

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v0_2
import androidx.recyclerview.widget.RecyclerView
import checks.ArgumentChecks
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqr
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqs
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqu
import credentials.IdTokenCredential
import entries.ParsedEntry
import floats.GrowableFloatList
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.e3_2
import io.sentry.n6_2
import io.sentry.s3_2
import io.sentry.android.replay.f_2
import io.sentry.android.replay.k_2
import io.sentry.android.replay.z_2
import io.sentry.protocol.w_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.math.BigDecimal
import java.net.URLDecoder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import kotlin.math.min
import live.social.features.cylara.CylaRaJoinAction
import live.vync.features.cylara.level.BackgroundUnlock
import live.vync.features.cylara.level.BadgeUnlock
import live.vync.features.cylara.level.CohostsLimitEvent
import live.vync.features.cylara.level.RoomLadderStep
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.cylara.level.TrendingUnlock
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.realtime.GiftEvent
import live.vync.features.home.components.mediapicker.MediaAccessLevel
import live.social.features.home.models.Feed
import live.vync.features.livestream.gift.GiftItem
import live.social.features.messaging.models.Conversation
import live.vync.features.messaging.viewmodel.ConversationListState
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.profile.viewmodel.FeedsError
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.LoadStatus
import live.vync.features.profile.viewmodel.ProfileState
import live.vync.features.profile.viewmodel.ProfileSuccess
import proto.ProtoInput
import registry.PrimaryRegistry
import registry.SecondaryRegistry
import renditions.RenditionFormat
import reveal.RevealEvaluator
import reveal.RevealInfo
import reveal.RevealProperty
import reveal.RevealWidget
import segmentation.SegmenterSettings
import segments.SegmentDimension
import segments.SegmentHeader
import segments.SegmentRecord
import shapes.CornerFeature
import shapes.CubicMeasurer
import shapes.MeasuredFeature
import shapes.MeasuredShape
import shapes.ShapeCubic
import shapes.ShapeFeature
import shapes.ShapePolygon
import stateregistry.StateRegistry
import timestamps.TimestampParser

@Volatile
var primaryRegistry: PrimaryRegistry? = null

/**
 * Same contract as primaryRegistry: nullable and volatile, with no default instance.
 */
@Volatile
var secondaryRegistry: SecondaryRegistry? = null

/**
 * Measures every cubic of [composePath] with [measurer] and places each corner feature
 * at the normalized length of its middle cubic.
 */
@Suppress("ComplexMethod")
fun buildPathMeasure(measurer: CubicMeasurer, composePath: ShapePolygon): MeasuredShape? {
    // All cubics of all features in path order, flattened into one list so that lengths can be
    // accumulated across feature boundaries.
    val cubicPath = mutableListOf<ShapeCubic>()
    // Each corner feature paired with the index in cubicPath of its middle cubic. The index is
    // recorded before that cubic is appended, so it points at the cubic itself.
    val controls = mutableListOf<Pair<ShapeFeature, Int>>()
    for (segment in composePath.features) {
        for (i in segment.cubics.indices) {
            // The middle cubic is size / 2. For a corner with 3 cubics that is index 1, and for
            // one with 2 cubics it is also index 1, the second. Features that are not corners get
            // no entry.
            if (segment is CornerFeature && i == segment.cubics.size / 2) {
                controls += segment to cubicPath.size
            }
            cubicPath += segment.cubics[i]
        }
    }

    // Calculate lengths
    val accumulatedLengths = buildList {
        // The running total starts at 0 and is added first, so n cubics give n + 1 entries and
        // entry i is the length before cubic i.
        var currentLength = 0f

        this += currentLength
        for (cubic in cubicPath) {
            val length = measurer.measure(cubic)
            // A negative measurement aborts the whole build with IllegalArgumentException rather
            // than producing a non-monotonic table.
            if (length < 0) {
                throw IllegalArgumentException("Measured cubic is expected to be greater or equal to zero")
                return null
            }
            currentLength += length
            this += currentLength
        }
    }

    // Build lengths table
    val lengthsTable = GrowableFloatList(accumulatedLengths.size)
    // Each accumulated length is divided by the total, so the table runs from 0 to 1. For cubic
    // lengths 2, 6, 2 the totals 0, 2, 8, 10 become 0, 0.2, 0.8, 1.0.
    for (i in accumulatedLengths.indices) {
        lengthsTable.add(accumulatedLengths[i] / accumulatedLengths.last())
    }

    // Build control points by approximating their lengths
    val controlPoints = buildList {
        // Each corner is placed at the midpoint of its middle cubic's start and end fractions. In
        // the 2, 6, 2 example, a corner whose middle cubic is index 1 lands at (0.2 + 0.8) / 2 =
        // 0.5.
        for (i in controls.indices) {
            val start = lengthsTable.get(controls[i].second)
            val end = lengthsTable.get(controls[i].second + 1)
            this += MeasuredFeature(
                (start + end) / 2,
                controls[i].first,
            )
        }
    }

    // The measurer, features, cubics and table are handed over together, so the table's indices
    // stay aligned with cubicPath.
    return MeasuredShape(
        measurer,
        controlPoints,
        cubicPath,
        lengthsTable,
    )
}

/**
 * Creates a new [StringBuilder] with room for [capacity] elements, capped at 1073741824 chars.
 */
fun newSizedStringBuilder(capacity: Int): StringBuilder {
    // A negative capacity is rejected by the check before any sizing happens.
    ArgumentChecks.checkNonnegative(capacity, "size")
    // Reserves 8 chars per requested unit. The multiplication is done in Long so large inputs
    // cannot wrap: 10 gives 80, while 200,000,000 gives 1,600,000,000, which is capped to
    // 1,073,741,824.
    val cap = min(capacity * 8L, 1073741824L).toInt()
    return StringBuilder(cap)
}

/**
 * Null when userDictionary or the "iek" key is missing. Otherwise String.toBoolean, so only "true"
 * in any letter case yields true and any other text yields false.
 */
val Media.iekFlag: Boolean?
    get() = userDictionary?.get("iek")?.toBoolean()

/**
 * Creates the dictionary on first use and then stores the value as a string, overwriting any
 * earlier "nck" entry.
 */
fun Media.putNckFlag(enabled: String) {
    this.userDictionary = this.userDictionary ?: HashMap()
    this.userDictionary?.put("nck", enabled)
}

/**
 * Lifecycle states run DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED.
 */
fun runWhenStarted(lifecycle: Lifecycle, registry: StateRegistry) {
    val currentState = lifecycle.currentState
    // The observer path is taken only for CREATED and DESTROYED, since neither is INITIALIZED nor
    // at least STARTED.
    if (currentState != Lifecycle.State.INITIALIZED && !currentState.isAtLeast(Lifecycle.State.STARTED)) {
        lifecycle.addObserver(androidx.lifecycle.l_2(lifecycle, registry))
    } else {
        // INITIALIZED, STARTED and RESUMED schedule recreation immediately instead of waiting on
        // an observer.
        registry.scheduleRecreation()
    }
}

/**
 * Each format reads its own URL. A null or empty URL gives null instead of parsing an empty Uri.
 */
fun Image.resolveRenditionUri(format: RenditionFormat): Uri? = when (format) {
    RenditionFormat.WEBP -> if (!webPUrl.isNullOrEmpty()) Uri.parse(webPUrl) else null
    RenditionFormat.MP4 -> if (!mp4Url.isNullOrEmpty()) Uri.parse(mp4Url) else null
    RenditionFormat.GIF -> if (!gifUrl.isNullOrEmpty()) Uri.parse(gifUrl) else null
}

fun SegmenterSettings.buildSegmenterOptions(): zzqu {
    val builder = zzqr()
    // Only mode 1 selects STREAM; every other mode value, including 0 and negatives, falls back to
    // SINGLE_IMAGE.
    when (mode) {
        1 ->
            builder.zza(zzqs.STREAM)

        else ->
            builder.zza(zzqs.SINGLE_IMAGE)
    }
    builder.zzc(0.7f)
    builder.zzb(false)
    return builder.zze()
}

/**
 * Looks up the object stored on the ViewModel under the fixed savedstate tag. Nothing happens when
 * it is absent or its c flag is already true.
 */
fun attachSavedStateRecovery(viewModel: ViewModel, registry: StateRegistry, owner: Lifecycle) {
    val controller = viewModel.getCloseable<v0_2>(
        "androidx.lifecycle.savedstate.vm.tag"
    )
    // Calls d first and runWhenStarted second, the same order createSavedStateViewModel uses.
    if (controller != null && !controller.c) {
        controller.d(owner, registry)
        runWhenStarted(owner, registry)
    }
}

fun createSavedStateViewModel(
    registry: StateRegistry,
    owner: Lifecycle,
    key: String,
    defaultArgs: Bundle?,
): v0_2 {
    // A state restored under key takes priority, and defaultArgs is used only when nothing was
    // restored for that key.
    val savedState = registry.consumeRestoredState(key)
    val effectiveDefaults = savedState ?: defaultArgs

    val state = if (effectiveDefaults == null) {
        SavedStateHandle()
    } else {
        // The bundle needs SavedStateHandle's class loader before its values are read, so that
        // parcelable values can be unpacked by get.
        effectiveDefaults.classLoader = SavedStateHandle::class.java.classLoader!!
        val storage = mutableMapOf<String, Any?>()
        // Copies every key of the chosen bundle, null values included, into a fresh map that backs
        // the handle.
        for (k in effectiveDefaults.keySet()) {
            storage[k] = effectiveDefaults.get(k)
        }
        SavedStateHandle(storage)
    }

    val controller = v0_2(key, state)
    controller.d(owner, registry)
    runWhenStarted(owner, registry)
    return controller
}

/**
 * The returned set runs two animators at once: a property animator that moves the widget's
 * RevealInfo toward the target, and the platform circular reveal clip.
 */
fun createRevealAnimator(view: RevealWidget, x: Float, y: Float, targetRadius: Float): AnimatorSet? {
    val revealAnimator: Animator = ObjectAnimator.ofObject(
        view,
        RevealProperty.CIRCULAR_REVEAL,
        RevealEvaluator.CIRCULAR_REVEAL,
        *arrayOf(RevealInfo(x, y, targetRadius)),
    )
    var circularReveal: Animator? = null
    // The widget's current reveal info gives the starting radius, so the reveal grows or shrinks
    // from wherever it is now to targetRadius.
    val revealInfo = view.getRevealInfo()
    if (revealInfo != null) {
        circularReveal =
            ViewAnimationUtils.createCircularReveal(
                view as View,
                x.toInt(),
                y.toInt(),
                revealInfo.radius,
                targetRadius,
            )
    } else {
        // With no current RevealInfo there is no start radius, so the call fails instead of
        // guessing one.
        throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
    }
    if (circularReveal == null) {
        return null
    }
    // playTogether starts both animators at the same moment, keeping the stored reveal state and
    // the visible clip in step.
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(revealAnimator, circularReveal)
    return animatorSet
}

@Throws(com.facebook.imagepipeline.producers.r_2::class)
fun parseGoogleIdCredential(data: Bundle): IdTokenCredential {
    return try {
        // All values come from fixed string keys of the bundle. Every field except id and idToken
        // may be null.
        val id =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
        val idToken =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
        val displayName =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
        val familyName =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
        val givenName =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
        // On API 33 and above the picture URI is read through c0_2.t; on older versions it is read
        // with the deprecated getParcelable under its key.
        val profilePictureUri: Uri? =
            if (Build.VERSION.SDK_INT
                >=
                Build.VERSION_CODES.TIRAMISU
            ) {
                androidx.media3.transformer.c0_2.t(data) as Uri?
            } else {
                data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
            }
        val phoneNumber =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")

        // requireNonNull throws NullPointerException when id or idToken is missing, and the catch
        // below rewraps it like any other failure.
        IdTokenCredential(
            Objects.requireNonNull(id),
            Objects.requireNonNull(idToken),
            displayName,
            familyName,
            givenName,
            profilePictureUri,
            phoneNumber,
        )
    } catch (exception: Exception) {
        // Every Exception raised inside the try, including a bad cast or a missing required field,
        // leaves this function as the declared r_2 type with the original as its cause.
        throw com.facebook.imagepipeline.producers.r_2(exception)
    }
}

@Throws(IOException::class)
fun parseSegmentHeader(input: ProtoInput): SegmentHeader {
    var segment = 0L
    var page = ""
    var user = ""
    // Reads tags until readTag returns 0, which ends the message. Unknown fields are skipped by
    // wire type, so newer senders can add fields.
    while (true) {
        val tag =
            input.readTag()
        if (tag == 0) break
        // A protobuf tag packs field number and wire type. Tag 34 (0x22) gives field 34 >>> 3 = 4
        // and wire type 34 & 7 = 2, the length-delimited type that field 4 expects.
        val field = tag ushr 3
        val wire = tag and 7
        when (field) {
            // Fields 1, 3, 5, 7 and 8 are read only to advance the stream, and their values are
            // dropped. Only field 2 (segment), 4 (page) and 6 (user) are kept, defaulting to 0, ""
            // and "".
            1 -> { ProtoInput.checkWireType(field, 0, wire); input.readVarint() }
            2 -> { ProtoInput.checkWireType(field, 0, wire); segment = input.readVarint() }
            3 -> { ProtoInput.checkWireType(field, 0, wire); input.readVarint() }
            4 -> { ProtoInput.checkWireType(field, 2, wire); page = input.readString() }
            5 -> { ProtoInput.checkWireType(field, 0, wire); input.readVarint() }
            6 -> { ProtoInput.checkWireType(field, 2, wire); user = input.readString() }
            7 -> { ProtoInput.checkWireType(field, 0, wire); input.readVarint() }
            8 -> { ProtoInput.checkWireType(field, 2, wire); input.readString() }
            else -> input.skip(wire)
        }
    }
    return SegmentHeader(segment, page, user)
}

@Throws(IOException::class)
fun parseEntryList(input: ProtoInput): ParsedEntry {
    // Walks every field to the end tag so the input is fully consumed, reading and discarding
    // strings, a varint and bytes by field.
    while (true) {
        val tag =
            input.readTag()
        if (tag == 0) break
        val field = tag ushr 3
        val wire = tag and 7
        when (field) {
            1 -> { ProtoInput.checkWireType(field, 2, wire); input.readString() }
            2 -> { ProtoInput.checkWireType(field, 2, wire); input.readString() }
            3 -> { ProtoInput.checkWireType(field, 0, wire); input.readVarint() }
            4 -> { ProtoInput.checkWireType(field, 2, wire); input.readBytes() }
            // Field 6 is an embedded message. Its field 1 is read as bytes and its other fields
            // are skipped, all within the sub-input from readMessage.
            6 -> {
                ProtoInput.checkWireType(field, 2, wire)
                val input2 = input.readMessage()
                while (true) {
                    val tag2 =
                        input2.readTag()
                    if (tag2 == 0) break
                    val field2 = tag2 ushr 3
                    val wire2 = tag2 and 7
                    when (field2) {
                        1 -> { ProtoInput.checkWireType(field2, 2, wire2); input2.readBytes() }
                        else -> input2.skip(wire2)
                    }
                }
            }
            else -> input.skip(wire)
        }
    }
    return ParsedEntry(18)
}

/**
 * Decodes one map entry: key in field 1 and value message in field 2. The result is written into
 * the caller's map, replacing any entry with the same key.
 */
@Throws(IOException::class)
fun parseSegmentMap(
    input: ProtoInput,
    segments: HashMap<Int, SegmentRecord>,
) {
    // A missing key field leaves the key at 0, so a value without a key is stored under 0.
    var name = 0
    var value: SegmentRecord? = null
    while (true) {
        val tag =
            input.readTag()
        if (tag == 0) break
        val field = tag ushr 3
        val wire = tag and 7
        when (field) {
            // The varint is narrowed with toInt, so only its low 32 bits become the key.
            1 -> { ProtoInput.checkWireType(field, 0, wire); name = input.readVarint().toInt() }
            // Each value message starts from empty defaults. If field 2 appears twice, the later
            // one replaces the earlier value entirely.
            2 -> {
                ProtoInput.checkWireType(field, 2, wire)
                val input2 = input.readMessage()
                var startTime = 0
                var message = ""
                val dimensions = ArrayList<SegmentDimension>()
                val logs = ArrayList<String>()
                val warnings = ArrayList<String>()
                val posters = ArrayList<SegmentHeader>()
                val breadcrumbs = ArrayList<ParsedEntry>()
                while (true) {
                    val tag2 =
                        input2.readTag()
                    if (tag2 == 0) break
                    val field2 = tag2 ushr 3
                    val wire2 = tag2 and 7
                    when (field2) {
                        1 -> { ProtoInput.checkWireType(field2, 0, wire2); startTime = input2.readVarint().toInt() }
                        2 -> { ProtoInput.checkWireType(field2, 2, wire2); message = input2.readString() }
                        3 -> {
                            ProtoInput.checkWireType(field2, 2, wire2)
                            val input3 = input2.readMessage()
                            var inputName = ""
                            var inputValue = 0L
                            while (true) {
                                val tag3 =
                                    input3.readTag()
                                if (tag3 == 0) break
                                val field3 = tag3 ushr 3
                                val wire3 = tag3 and 7
                                when (field3) {
                                    1 -> { ProtoInput.checkWireType(field3, 2, wire3); inputName = input3.readString() }
                                    2 -> { ProtoInput.checkWireType(field3, 0, wire3); inputValue = input3.readVarint() }
                                    else -> input3.skip(wire3)
                                }
                            }
                            // One dimension per field-3 message. A dimension missing a name or
                            // value gets "" or 0.
                            dimensions += SegmentDimension(inputName, inputValue)
                        }
                        // Poster headers and breadcrumbs are parsed by the helpers above from
                        // their own sub-inputs, and repeated fields append in wire order.
                        4 -> { ProtoInput.checkWireType(field2, 2, wire2); posters += parseSegmentHeader(input2.readMessage()) }
                        5 -> { ProtoInput.checkWireType(field2, 2, wire2); breadcrumbs += parseEntryList(input2.readMessage()) }
                        6 -> { ProtoInput.checkWireType(field2, 0, wire2); input2.readVarint() }
                        7 -> { ProtoInput.checkWireType(field2, 2, wire2); logs += input2.readString() }
                        8 -> { ProtoInput.checkWireType(field2, 0, wire2); input2.readVarint() }
                        9 -> { ProtoInput.checkWireType(field2, 2, wire2); warnings += input2.readString() }
                        else -> input2.skip(wire2)
                    }
                }
                // The record is built only after the whole value message is consumed, so its lists
                // are complete.
                value =
                    SegmentRecord(startTime, message, dimensions, logs, warnings, posters, breadcrumbs)
            }
            else -> input.skip(wire)
        }
    }
    // An entry whose value field never appeared adds nothing to the map, even if a key was read.
    value?.let { segments[name] = it }
}

/**
 * Merges src into this in place and recurses only where both sides hold a map for the same key.
 */
fun MutableMap<String, Any?>.deepMerge(src: Map<String, Any?>) {
    src.forEach { (key, value) ->
        if (key !in this) {
            this[key] = value
        } else if (this[key] !is MutableMap<*, *>) {
            this[key] = value
        } else {
            @Suppress("UNCHECKED_CAST")
            val nestedDst = this[key] as MutableMap<String, Any?>
            // When the destination holds a map but the source value is not one, error() throws
            // IllegalStateException naming the key, and the destination keeps any keys merged
            // before it.
            @Suppress("UNCHECKED_CAST")
            val nestedSrc = value as? Map<String, Any?>
                ?: error(io.sentry.android.core.cache.a_2.v(key, "'", "' is an object in destination but not in map"))
            nestedDst.deepMerge(nestedSrc)
        }
    }
}

/**
 * Returns true only when the block name is "source", after reading that value and storing it in
 * c_3. Any other name reads nothing and returns false, leaving the caller to handle it.
 */
fun io.sentry.rrweb.e_2.readSourceField(
    blockName: String,
    reader: e3_2,
    blockLogger: ILogger,
): Boolean =
    if ("source" ==
        blockName
    ) {
        val data =
            reader.V(blockLogger, io.sentry.clientreport.e_2(7)) as io.sentry.rrweb.d_2
        io.sentry.util.b_2.n(data, "")
        c_3 = data
        true
    } else {
        false
    }

fun SentryOptions.loadReplayFromCache(replayId: w_2): f_2? {
    val cacheDirPath = this.cacheDirPath
    // Without a cache dir, replayCacheDir is null and the steps below work from that null
    // directory. Otherwise the per-replay directory is created if missing.
    val replayCacheDir = if (cacheDirPath.isNullOrEmpty()) {
        logger.log(SentryLevel.WARNING, "SentryOptions.cacheDirPath is not set, session replay is no-op")
        null
    } else {
        File(cacheDirPath, "replay_$replayId").also { it.mkdirs() }
    }
    // The ongoing-segment file is required. Without it the replay directory is deleted and null is
    // returned.
    val ongoingSegment = File(replayCacheDir, ".ongoing_segment")
    if (!ongoingSegment.exists()) {
        logger.log(SentryLevel.DEBUG, "No ongoing segment found for replay: %s", replayId)
        io.sentry.util.b_2.e(replayCacheDir)
        return null
    }

    val segmentData =
        ongoingSegment.readLines().associate {
            // Each line is split at its first "=" only, so "a=b=c" gives key "a" and value "b=c".
            // With duplicate keys, associate keeps the last line.
            val (key, value) = it.split("=", limit = 2)
            key to value
        }

    val height = segmentData["config.height"]?.toIntOrNull()
    val width = segmentData["config.width"]?.toIntOrNull()
    val frameRate = segmentData["config.frame-rate"]?.toIntOrNull()
    val bitRate = segmentData["config.bit-rate"]?.toIntOrNull()

    val segmentId = segmentData["segment.id"]?.toIntOrNull()
    val segmentTimestamp =
        try {
            // A missing timestamp is parsed as "" and any parse failure becomes null, which leads
            // to the rejection below.
            TimestampParser.parseTimestamp(segmentData["segment.timestamp"] ?: "")
        } catch (t: Throwable) {
            null
        }
    val replayType = try {
        // Unknown or missing type names make valueOf throw, and the catch turns that into null.
        n6_2.valueOf(segmentData["replay.type"] ?: "")
    } catch (t: Throwable) {
        null
    }

    // Any missing or unparsable config value, a segment id of -1, or a null timestamp or type
    // deletes the whole replay directory and gives null.
    if (height == null || width == null || frameRate == null || bitRate == null || segmentId == null || segmentId == -1 || segmentTimestamp == null || replayType == null) {
        logger.log(SentryLevel.DEBUG, "Incorrect segment values found for replay: %s, deleting the replay", replayId)
        io.sentry.util.b_2.e(replayCacheDir)
        return null
    }

    val config = z_2(width, height, 1f, 1f, frameRate, bitRate)
    // The frame list is empty until the listFiles call below passes the directory's files through
    // the filter.
    val cache = k_2(this, replayId)

    // the file filter collects the cached frames into the cache as a side effect
    cache.i()?.listFiles(io.sentry.android.replay.h_2(cache))
    val frames = cache.r
    if (frames.isEmpty()) {
        logger.log(SentryLevel.DEBUG, "No frames found for replay: %s, deleting the replay", replayId)
        io.sentry.util.b_2.e(replayCacheDir)
        return null
    }

    // Frames are sorted ascending by b, so first() and last() below are the lowest and highest b
    // values.
    if (frames.size > 1) {
        frames.sortWith { f1, f2 -> f1.b.compareTo(f2.b) }
    }

    // Session replays keep the stored segment id and timestamp. Other types restart at segment 0
    // and start at the first frame's b.
    val segmentIndex = if (replayType == n6_2.SESSION) segmentId else 0
    val start = if (replayType == n6_2.SESSION) segmentTimestamp else Date(frames.first().b)
    // Adds one frame interval at the end. With a frame rate of 2, a last frame at 10,000 and a
    // start at 4,000, the duration is 10,000 − 4,000 + 500 = 6,500.
    val duration = frames.last().b - start.time + (1000L / frameRate)
    // The recording is deserialized from the stored string. A missing key or a null result gives
    // an empty list, and the list is sorted by b before it is returned.
    val recording =
        segmentData["replay.recording"]?.let { recordingData ->
            val snapshot =
                serializer.d(
                    StringReader(recordingData),
                    s3_2::class.java,
                ) as s3_2?
            return@let snapshot?.b?.let { LinkedList(it) }
        } ?: emptyList()

    // The screen-at-start value is passed straight from the file and may be null.
    return f_2(
        config,
        cache,
        start,
        segmentIndex,
        duration,
        replayType,
        segmentData["replay.screen-at-start"],
        recording.sortedWith { rec1, rec2 -> rec1.b.compareTo(rec2.b) },
    )
}

fun createScrollHelper(view: RecyclerView): androidx.core.view.k1_2 =
    androidx.core.view.k1_2(view, 0)

/**
 * Each rendition type maps to the images field of the same name. The when covers every listed
 * type, so adding a type means adding a branch.
 */
fun Media.getImageForRendition(type: RenditionType) = when(type){
    RenditionType.original -> images.original
    RenditionType.downsized -> images.downsized
    RenditionType.downsizedMedium -> images.downsizedMedium
    RenditionType.downsizedLarge -> images.downsizedLarge
    RenditionType.fixedWidth -> images.fixedWidth
    RenditionType.fixedWidthSmall -> images.fixedWidthSmall
    RenditionType.fixedWidthDownsampled -> images.fixedWidthDownsampled
    RenditionType.fixedWidthStill -> images.fixedWidthStill
    RenditionType.looping -> images.looping
    RenditionType.fixedHeight -> images.fixedHeight
    RenditionType.originalStill -> images.originalStill
    RenditionType.preview -> images.preview
    RenditionType.fixedHeightStill -> images.fixedHeightStill
    RenditionType.fixedHeightDownsampled -> images.fixedHeightDownsampled
    RenditionType.fixedHeightSmall -> images.fixedHeightSmall
    RenditionType.fixedHeightSmallStill -> images.fixedHeightSmallStill
    RenditionType.fixedWidthSmallStill -> images.fixedWidthSmallStill
    RenditionType.downsizedSmall -> images.downsizedSmall
    RenditionType.downsizedStill -> images.downsizedStill
}

/** Maps a [GiftEvent] to a [GiftItem]; a mirrored event yields null unless [isInRoom] is true. */
fun GiftEvent.toGiftItem(isInRoom: Boolean): GiftItem? {
    if (mirrored && !isInRoom) return null
    // Fields are passed by position, so their order must match GiftItem's constructor. The
    // mirrored flag is kept on the item even after the room check.
    return GiftItem(
        eventId,
        giftId,
        assetVersion,
        durationMs,
        userId,
        username,
        mirrored,
        receivers,
        gifterLevel,
        gifterBadgeTier,
        gifterBannerTier,
    )
}

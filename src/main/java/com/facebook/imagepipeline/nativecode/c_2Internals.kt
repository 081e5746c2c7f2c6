@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// The members of c_2 that nothing calls: copies of library internals on shrunk names (Material text-field end icons, Sentry, ML/camera selection, layout modifiers, workers ...) and helpers of other versions; left out of the build (README). c_2.kt keeps the members that callers use.

package com.facebook.imagepipeline.nativecode

import timber.log.Timber
import reporting.ErrorReporter
import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.s_2
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.core.content.FileProvider
import androidx.core.view.p0_2
import androidx.core.view.s1
import androidx.datastore.preferences.protobuf.k_2
import attributes.ViewAttribute
import camera.CameraAccessError
import camera.CameraCatalog
import colors.ColorBlend
import com.android.billingclient.api.f0_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.crypto.tink.shaded.protobuf.r1
import contextual.ContextualDescriptor
import dimensions.DpDimension
import dimensions.FillDimension
import identity.AccountIdentifier
import io.sentry.ILogger
import io.sentry.e3_2
import io.sentry.i5_2
import io.sentry.k4_2
import io.sentry.protocol.f_2
import io.sentry.protocol.i0_2
import io.sentry.protocol.u_2
import io.sentry.protocol.w_2
import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import jsonvalues.JsonValues
import jsonwriter.JsonStreamWriter
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import live.social.R
import live.vync.core.network.ExceptionHandler
import live.social.features.cylara.RoomMember
import live.vync.features.cylara.game.ludo.model.LudoSeat
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.editor.cinema.ClipSegment
import live.vync.features.editor.cinema.GapSegment
import live.vync.features.editor.cinema.TimelineClip
import live.social.features.home.models.Feed
import mediapicker.AnyMediaFilter
import mediapicker.ImageFilter
import mediapicker.MediaFilter
import modifiers.LayoutModifier
import nullable.NullableDescriptor
import okhttp3.WebSocket
import realtime.MessageChannel
import realtime.TextMessage
import realtime.WebSocketChannel
import sizing.HeightModifier
import sizing.WidthModifier
import strings.StringBuilders
import submission.EmptySubmission
import submission.NoSubmission
import submission.ReadySubmission
import submission.Submission
import submission.SubmissionState
import textbuffer.TextBuffer
import typeindex.TypeIndex
import viewutil.ViewUtil

object c_2Internals {

    // Set once the native library has been loaded.
    @JvmField
    var a: Boolean = false

    // Minimum level that is logged without consulting Log.isLoggable.
    @JvmField
    var b: Int = 3

    // Whether the layout node coordinator has to be read through reflection; null until probed.
    @JvmField
    var c_3: Boolean? = null

    // Cached reflective getters of LayoutNode.
    @JvmField
    var d: s_2? = null

    // Names of the use-case flags, joined with "|".
    @JvmStatic
    fun B(flags: Int): String {
        // Bit 4 is tested before bits 1 and 2, so names always come out in the order
        // IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE whatever the bit order. For example, 7 gives
        // "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE" and 6 gives "IMAGE_CAPTURE|VIDEO_CAPTURE". Both 0
        // and 8, which has none of the three low bits, give an empty string.
        val names = ArrayList<String>()
        if ((flags and 4) != 0) {
            names.add("IMAGE_CAPTURE")
        }
        if ((flags and 1) != 0) {
            names.add("PREVIEW")
        }
        if ((flags and 2) != 0) {
            names.add("VIDEO_CAPTURE")
        }
        return names.joinToString("|")
    }

    // URL-safe Base64 SHA-1 hash of the identifier, as a single-element list.
    @JvmStatic
    fun C(identifier: AccountIdentifier): ArrayList<String>? {
        // A missing SHA-1 algorithm is rethrown unchecked, while an UnsupportedEncodingException
        // is reported through ExceptionHandler and turned into null. Callers therefore get either
        // a one-element list or null, never an empty list.
        try {
            val hashes = ArrayList<String>(1)
            val bytes = identifier.value.toByteArray(Charset.forName("UTF-8"))
            val hash = try {
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(bytes, 0, bytes.size)
                // These flags give Base64 with - and _ instead of + and /, no trailing = padding
                // and no line breaks. The 20-byte SHA-1 digest becomes 27 characters.
                Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
            hashes.add(hash)
            return hashes
        } catch (e: UnsupportedEncodingException) {
            ExceptionHandler.handle(e)
            return null
        }
    }

    // MIME type for the picker filter.
    @JvmStatic
    fun D(filter: MediaFilter): String? {
        // ImageFilter is the only filter that yields a non-null MIME type.
        if (filter is ImageFilter) {
            return "image/*"
        }
        if (filter is AnyMediaFilter) {
            return null
        }
        androidx.media3.muxer.a_2.n()
        return null
    }

    // Appends the incoming entries that are not already present by hand-raise id, by identity, or as a non-audience participant.
    @JvmStatic
    fun E(
        current: ArrayList<AudioParticipantInfo>,
        incoming: Collection<AudioParticipantInfo>,
        participants: List<AudioParticipantInfo>
    ): List<AudioParticipantInfo> {
        // An empty incoming collection returns current itself. Otherwise the result is a new list
        // built by current + additions, and current is left as it was.
        if (incoming.isEmpty()) {
            return current
        }
        // Blank hand-raise ids and blank identities are left out of all three sets. An entry with
        // a blank value can therefore never be matched and dropped through that value.
        val raisedIds = current.mapNotNull { info ->
            info.handRaiseId?.takeUnless { it.isBlank() }
        }.toSet()
        val currentIdentities = current.map { it.identity }.filter { !it.isBlank() }.toSet()
        // Every participant whose role is anything other than AUDIENCE counts as present. Incoming
        // entries with their identity are dropped.
        val speakerIdentities = participants
            .filter { it.role != CylaRaRole.AUDIENCE }
            .map { it.identity }
            .filter { !it.isBlank() }
            .toSet()
        // An incoming entry is kept only when none of the three tests hits. Entries in incoming
        // are checked against current and participants only, not against each other, so two
        // incoming entries with the same identity are both appended. For example, if current holds
        // identity "x" with hand-raise "h1", then incoming {identity "y", hand-raise "h1"} is
        // dropped by its id and {identity "z", no id} is appended.
        val additions = incoming.filter { info ->
            val handRaiseId = info.handRaiseId
            val raised = handRaiseId != null && !handRaiseId.isBlank() && raisedIds.contains(info.handRaiseId)
            val present = !info.identity.isBlank() && currentIdentities.contains(info.identity)
            val speaking = !info.identity.isBlank() && speakerIdentities.contains(info.identity)
            !raised && !present && !speaking
        }
        return current + additions
    }

    // Adds a fixed height.
    @JvmStatic
    fun G(modifier: LayoutModifier, dp: Float): LayoutModifier =
        modifier.then(HeightModifier(DpDimension(dp)))

    /**
     * The cached c_3 decides between direct access and reflection. On the first call it tries the
     * direct outerCoordinator access and records false if that works, or true if the JVM raises
     * NoSuchMethodError. Every later call then goes straight to the matching branch. The
     * reflective branch casts z().c_3 to Method without a null check, so it depends on z having
     * found the coordinator getter.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun I(node: LayoutNode): Boolean {
        val useReflection = c_3
        if (useReflection == false) {
            return node.outerCoordinator.isTransparent()
        }
        if (useReflection == true) {
            val getter = z().c_3 as Method
            return (getter.invoke(node) as NodeCoordinator).isTransparent()
        }
        if (useReflection == null) {
            try {
                val transparent = node.outerCoordinator.isTransparent()
                c_3 = false
                return transparent
            } catch (e: NoSuchMethodError) {
                // The internal getter is not reachable directly; fall back to reflection from now on.
                c_3 = true
                val getter = z().c_3 as Method
                return (getter.invoke(node) as NodeCoordinator).isTransparent()
            }
        }
        androidx.media3.muxer.a_2.n()
        return false
    }

    // Drops the participants whose identity is explicitly flagged false.
    @JvmStatic
    fun <K> K(
        participants: LinkedHashMap<K, AudioParticipantInfo>,
        flags: LinkedHashMap<String, Boolean>
    ): LinkedHashMap<K, AudioParticipantInfo> {
        // Only an explicit false removes an entry; a missing identity and true both keep it. The
        // new map keeps the insertion order of participants. For example, flags {"a": false, "b":
        // true} over participants with identities a, b and c keep b and c.
        val result = LinkedHashMap<K, AudioParticipantInfo>()
        for ((key, info) in participants) {
            if (flags[info.identity] != false) {
                result[key] = info
            }
        }
        return result
    }

    // Composites the overlay color, with its alpha scaled by the ratio, over the background.
    @JvmStatic
    fun L(ratio: Float, background: Int, overlay: Int): Int =
        ColorBlend.composite(ColorBlend.withAlpha(overlay, Math.round(Color.alpha(overlay) * ratio)), background)

    @JvmStatic
    fun M(expected: Class<*>, hint: Any?, logger: ILogger) {
        // The logged text names the hint's canonical class, or the literal "Hint" when hint is
        // null. A String hint checked against Integer logs "java.lang.String is not
        // java.lang.Integer".
        logger.log(
            i5_2.DEBUG,
            "%s is not %s",
            if (hint != null) hint.javaClass.canonicalName else "Hint",
            expected.canonicalName
        )
    }

    // Walks up the parents of the view when no hint is set yet.
    @JvmStatic
    fun N(info: EditorInfo, connection: InputConnection?, view: TextView) {
        if (connection != null && info.hintText == null) {
            var parent = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }

    // Tints the icon with the color for the merged layout and button drawable states.
    @JvmStatic
    fun P(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?) {
        // The colour is chosen for the layout's drawable state followed by the button's, so states
        // of both views take part. If the drawable is null, or the tint is null or not stateful,
        // nothing changes. mutate() keeps the tint from reaching other drawables that share the
        // same constant state.
        val drawable = button.drawable
        if (button.drawable != null && tint != null && tint.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            val length = layoutState.size
            // Arrays.copyOf pads layoutState with zeros to the combined length, and arraycopy then
            // writes buttonState into that tail. For example, layout [a, b] and button [c] give
            // [a, b, c].
            val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
            val color = tint.getColorForState(mergedState, tint.defaultColor)
            val mutated = drawable!!.mutate()
            mutated.setTintList(ColorStateList.valueOf(color))
            button.setImageDrawable(mutated)
        }
    }

    /**
     * When the TypedValue refers to a resource (non-zero resourceId), the colour is resolved
     * through Context.getColor. Otherwise its data field is returned as the colour int.
     */
    @JvmStatic
    fun Q(context: Context, value: TypedValue): Int {
        val resourceId = value.resourceId
        if (resourceId != 0) {
            return context.getColor(resourceId)
        }
        return value.data
    }

    // Id of the member matching the user id or username; otherwise of the only member whose
    // display name or username equals the given display name, ignoring case and surrounding spaces.
    @JvmStatic
    fun R(userId: String?, username: String?, displayName: String?, members: ArrayList<RoomMember>): String? {
        // The first member in list order that matches the non-blank user id or the non-blank
        // username wins. This direct comparison is exact and case-sensitive, unlike the
        // display-name fallback below.
        val direct = members.firstOrNull { member ->
            (userId != null && !userId.isBlank() && member.userId == userId) ||
                (username != null && !username.isBlank() && member.username == username)
        }
        if (direct != null) {
            return direct.id
        }
        // A null or blank display name skips the fallback. Both sides are trimmed and lower-cased
        // with Locale.ROOT, so the result does not depend on the device locale.
        val query = displayName?.trim()?.lowercase(Locale.ROOT) ?: ""
        if (!query.isBlank()) {
            val matches = ArrayList<RoomMember>()
            for (member in members) {
                val memberDisplayName = member.displayName?.trim()?.lowercase(Locale.ROOT)
                if (query != memberDisplayName) {
                    val memberUsername = member.username?.trim()?.lowercase(Locale.ROOT)
                    if (query != memberUsername) {
                        continue
                    }
                }
                matches.add(member)
            }
            // An ambiguous name gives null. Two members both called "Sam" match nothing, and so do
            // one whose display name is "sam" and another whose username is "Sam". A single member
            // matching by both display name and username is added once and still counts as unique.
            if (matches.size == 1) {
                return matches.first().id
            }
        }
        return null
    }

    /**
     * Only the long-click listener's nullness is used here; it is not attached to the button. The
     * button is focusable with click listeners or a long-click listener, clickable and pressable
     * only with click listeners, and long-clickable only with the listener. It is hidden from
     * accessibility when not focusable. For example, a long-click listener with no click listeners
     * gives a focusable, long-clickable, non-clickable button.
     */
    @JvmStatic
    fun S(button: CheckableImageButton, listener: View.OnLongClickListener?) {
        val hasOnClickListeners = button.hasOnClickListeners()
        val hasLongClickListener = listener != null
        val focusable = hasOnClickListeners || hasLongClickListener
        button.isFocusable = focusable
        button.isClickable = hasOnClickListeners
        button.setPressable(hasOnClickListeners)
        button.isLongClickable = hasLongClickListener
        button.importantForAccessibility =
            if (!focusable) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    // Calls the view's "set" + name method with the interpolated values.
    @JvmStatic
    fun T(attribute: ViewAttribute, view: View, values: FloatArray) {
        // The setter is found by name on the view's runtime class, so an attribute named "Alpha"
        // calls setAlpha. Missing, inaccessible or failing setters are logged under
        // "CustomSupport" and swallowed. The RuntimeException for strings is not caught and
        // reaches the caller.
        val viewClass = view.javaClass
        val methodName = "set" + attribute.name
        try {
            // Most branches read only values[0]. The two colour branches read four entries, in the
            // order red, green, blue, alpha, each expected in 0..1.
            when (TypeIndex.of(attribute.type)) {
                0 -> viewClass.getMethod(methodName, Int::class.javaPrimitiveType).invoke(view, values[0].toInt())
                1 -> viewClass.getMethod(methodName, Float::class.javaPrimitiveType).invoke(view, values[0])
                2 -> {
                    val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                    // Channels are converted back with gamma 1/2.2.
                    val red = e((Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                    val green = e((Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                    val blue = e((Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                    // The colour is packed as ARGB with alpha in the top byte. Alpha is scaled
                    // linearly without the gamma step, so values[3] = 1.0 gives 255.
                    val color = (red shl 16) or (e((values[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue
                    method.invoke(view, color)
                }
                3 -> {
                    // This uses the same packing as the previous branch, but the setter takes a
                    // Drawable, so the colour is wrapped in a new ColorDrawable.
                    val method = viewClass.getMethod(methodName, Drawable::class.java)
                    val red = e((Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                    val green = e((Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                    val blue = e((Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                    val color = (red shl 16) or (e((values[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue
                    val drawable = ColorDrawable()
                    drawable.color = color
                    method.invoke(view, drawable)
                }
                4 -> throw RuntimeException("unable to interpolate strings " + attribute.name)
                // The boolean is true only above 0.5, so exactly 0.5 gives false.
                5 -> viewClass.getMethod(methodName, Boolean::class.javaPrimitiveType).invoke(view, values[0] > 0.5f)
                6 -> viewClass.getMethod(methodName, Float::class.javaPrimitiveType).invoke(view, values[0])
                else -> return
            }
        } catch (e: NoSuchMethodException) {
            Log.e(
                "CustomSupport",
                StringBuilders.of("No method ", methodName, " on View \"").append(ViewUtil.nameOf(view)).append("\"")
                    .toString(),
                e
            )
        } catch (e: IllegalAccessException) {
            Log.e(
                "CustomSupport",
                StringBuilders.of("Cannot access method ", methodName, " on View \"").append(ViewUtil.nameOf(view))
                    .append("\"").toString(),
                e
            )
        } catch (e: InvocationTargetException) {
            Log.e(
                "CustomSupport",
                StringBuilders.of("Cannot invoke method ", methodName, " on View \"").append(ViewUtil.nameOf(view))
                    .append("\"").toString(),
                e
            )
        }
    }

    // Fixed width and height.
    @JvmStatic
    fun U(dp: Float): LayoutModifier =
        G(WidthModifier(DpDimension(dp)), dp)

    // Serializes the map as JSON into a text message.
    @JvmStatic
    fun V(payload: Map<String, Any?>): TextMessage {
        // The map is written as JSON into the buffer and read back as one string. That string
        // becomes the TextMessage that b can send over the socket.
        val buffer = TextBuffer()
        JsonValues.write(JsonStreamWriter(buffer), payload)
        val text = buffer.readText()
        return TextMessage(text)
    }

    @JvmStatic
    fun a(events: ArrayList<AnalyticsEvent>): ArrayList<Bundle> {
        // Each event becomes its own Bundle holding only its type and timestamp, in input order.
        // An empty list gives an empty list.
        val bundles = ArrayList<Bundle>()
        for (event in events) {
            val bundle = Bundle()
            bundle.putInt("event_type", event.type)
            bundle.putLong("event_timestamp", event.timestamp)
            bundles.add(bundle)
        }
        return bundles
    }

    // Replaces the feed with the given id by the transformed one; returns the same list when nothing changes.
    @JvmStatic
    fun a0(feeds: List<Feed>, id: String, transform: (Feed) -> Feed): List<Feed> {
        // The head and tail are checked before the full scan, so updating either end of a long
        // list skips indexOfFirst. When an id repeats, the head wins first, then the tail, then
        // the earliest middle entry. For example, in [A, x, x] the last x is updated, not the
        // middle one.
        val size = feeds.size
        val index = if (size == 0) {
            -1
        } else if (feeds[0].id == id) {
            0
        } else if (size > 1 && feeds[size - 1].id == id) {
            size - 1
        } else {
            feeds.indexOfFirst { it.id == id }
        }
        var result = feeds
        if (index != -1) {
            val feed = feeds[index]
            val updated = transform(feed)
            // The identity check skips the equals call when transform returns the same object. If
            // the feed is the same or equal, or the id is absent, the original list instance comes
            // back, so a reference check on the result shows whether anything changed.
            if (updated !== feed && updated != feed) {
                val copy = feeds.toMutableList()
                copy[index] = updated
                result = copy
            }
        }
        return result
    }

    @JvmStatic
    fun b(channel: MessageChannel, message: TextMessage?) {
        // The channel is cast to WebSocketChannel, and the text goes to the socket held in
        // socketRef. Nothing is sent when that reference holds null.
        if (message is TextMessage) {
            val text = message.text
            val socket = (channel as WebSocketChannel).socketRef.get() as WebSocket?
            socket?.send(text)
            return
        }
        androidx.media3.muxer.a_2.n()
    }

    // Shows the tooltip only on focusable buttons.
    @JvmStatic
    fun b0(button: CheckableImageButton, text: CharSequence?) {
        // This reads isFocusable as S leaves it. A non-focusable button has its tooltip cleared to
        // null even when text is given.
        button.tooltipText = if (!button.isFocusable) null else text
    }

    // Applies the tint and tint mode to the button's icon.
    @JvmStatic
    fun c(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?, mode: PorterDuff.Mode?) {
        // Unlike P, this always mutates and tints when a drawable exists. A stateful tint is
        // resolved to one colour for the merged layout and button states. Any other tint,
        // including null, is set as given. The mode is applied only when it is non-null.
        var drawable = button.drawable
        if (drawable != null) {
            drawable = drawable.mutate()
            if (tint != null && tint.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(mergedState, tint.defaultColor)))
            } else {
                drawable.setTintList(tint)
            }
            if (mode != null) {
                drawable.setTintMode(mode)
            }
        }
        // setImageDrawable runs only when mutate returned a different object. When mutate returns
        // the same instance, the button already shows the tinted drawable.
        if (button.drawable !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    // Alternates gap and clip segments for the clips that start before the end time.
    @JvmStatic
    fun c0(clips: ArrayList<TimelineClip>, end: Long): ArrayList<Any> {
        // Clips starting at or after end are dropped, and the remaining clips are sorted with the
        // given comparator before the walk.
        val visible = ArrayList<TimelineClip>()
        for (clip in clips) {
            if (clip.startMs < end) {
                visible.add(clip)
            }
        }
        val sorted = visible.sortedWith(androidx.viewpager2.widget.a_2(29))
        val segments = ArrayList<Any>()
        // cursor is where the previous clip stopped on the timeline, starting at 0. A clip
        // starting later than cursor is preceded by a GapSegment for the difference. Overlapping
        // clips give a zero or negative gap, which adds no segment.
        var cursor = 0L
        for (clip in sorted) {
            val gap = clip.startMs - cursor
            if (gap > 0L) {
                segments.add(GapSegment(gap))
            }
            val start = clip.startMs
            val clipEnd = clip.durationMs + start
            // A clip running past end keeps its source but is cut to end - start. A clip ending
            // within end carries null instead of a duration.
            val trimmedDuration: Long? = if (clipEnd > end) end - start else null
            segments.add(ClipSegment(clip.source, trimmedDuration))
            // For example, with end 10000, clips at 2000 for 3000 ms and at 8000 for 5000 ms give
            // Gap(2000), Clip(null), Gap(3000), Clip(2000). The first clip ends at 5000, and the
            // second is cut to 10000 - 8000.
            cursor = Math.min(clipEnd, end)
        }
        return segments
    }

    /**
     * Clamps to [min, max], testing min first: d(1.5, 0, 1) gives 1 and d(-2, 0, 1) gives 0. NaN
     * fails both comparisons and is returned unchanged.
     */
    @JvmStatic
    fun d(value: Float, min: Float, max: Float): Float {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * This logs at WARN only when H accepts that level for the tag. e0 and m do the same, e0 with
     * a throwable and m at ERROR.
     */
    @JvmStatic
    fun d0(tag: String, message: String) {
        if (H(Log.WARN, tag)) {
            Log.w(tag, message)
        }
    }

    @JvmStatic
    fun e0(tag: String, message: String, error: Throwable) {
        if (H(Log.WARN, tag)) {
            Log.w(tag, message, error)
        }
    }

    /**
     * This is the integer counterpart of d, with the same min-first order: f(-3, 0, 10) gives 0
     * and f(12, 0, 10) gives 10.
     */
    @JvmStatic
    fun f(value: Int, min: Int, max: Int): Int {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    // Scales the color's alpha by alpha / 255.
    @JvmStatic
    fun g(color: Int, alpha: Int): Int =
        ColorBlend.withAlpha(color, Color.alpha(color) * alpha / 255)

    /**
     * Index 4 and every value outside 0..6 fall through to CENTER, so 4 and -1 give the same
     * result.
     */
    @JvmStatic
    fun h(index: Int): ImageView.ScaleType =
        when (index) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

    // Picks camera "1" or "0" depending on the requested lens facing and the facing of the other camera.
    @JvmStatic
    @Throws(CameraAccessError::class)
    fun i(catalog: CameraCatalog, lensFacing: Int?, cameraIds: List<String>): String? {
        // An answer is possible only when both ids "0" and "1" are listed. A null lens facing or
        // any other id list returns null without querying the catalog, and a CameraAccessError
        // from a query reaches the caller.
        if (lensFacing == null) {
            return null
        }
        if (cameraIds.contains("0") && cameraIds.contains("1")) {
            // For facing 1, camera "1" is chosen when "0" reports LENS_FACING 1. For facing 0,
            // camera "0" is chosen when "1" reports LENS_FACING 0. Every other combination falls
            // through to null.
            if (lensFacing == 1) {
                if ((catalog.characteristicsOf("0").get(CameraCharacteristics.LENS_FACING) as Int) == 1) {
                    return "1"
                }
            } else if (lensFacing == 0 &&
                (catalog.characteristicsOf("1").get(CameraCharacteristics.LENS_FACING) as Int) == 0
            ) {
                return "0"
            }
        }
        return null
    }

    // Reads one known field into the event; false for unknown names.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(event: k4_2, name: String, reader: e3_2, logger: ILogger): Boolean {
        // Each recognised key reads its value into one field of the event and returns true. An
        // unknown key returns false without reading anything, so its value is still pending in the
        // reader for the caller.
        when (name) {
            "debug_meta" -> {
                event.z = reader.V(logger, io.sentry.clientreport.a_2(7)) as f_2?
                return true
            }
            "server_name" -> {
                event.w = reader.q0()
                return true
            }
            "contexts" -> {
                val contexts: io.sentry.protocol.e_2 = io.sentry.clientreport.a_2.c(reader, logger)
                event.b.l(contexts)
                return true
            }
            "environment" -> {
                event.g = reader.q0()
                return true
            }
            "breadcrumbs" -> {
                event.y = reader.P0(logger, io.sentry.d_2(0))
                return true
            }
            "sdk" -> {
                event.c_3 = reader.V(logger, io.sentry.clientreport.a_2(19)) as u_2?
                return true
            }
            "dist" -> {
                event.x = reader.q0()
                return true
            }
            "tags" -> {
                // The map is cast unchecked, and at runtime the cast checks only that the value is
                // a Map. That is why UNCHECKED_CAST is suppressed for tags and extra.
                event.e = io.sentry.util.b_2.k(reader.J0() as Map<String, String>?)
                return true
            }
            "user" -> {
                event.r = reader.V(logger, io.sentry.clientreport.a_2(29)) as i0_2?
                return true
            }
            "extra" -> {
                event.X = io.sentry.util.b_2.k(reader.J0() as Map<String, Any>?)
                return true
            }
            "event_id" -> {
                event.a_3 = reader.V(logger, io.sentry.clientreport.e_2(false)) as w_2?
                return true
            }
            "release" -> {
                event.f = reader.q0()
                return true
            }
            "request" -> {
                event.d = reader.V(logger, io.sentry.clientreport.a_2(17)) as io.sentry.protocol.r_2?
                return true
            }
            "platform" -> {
                event.n = reader.q0()
                return true
            }
            else -> return false
        }
    }

    // State for the entered text: ready when it has content, empty when that must be reported, none otherwise.
    @JvmStatic
    fun k(text: String, extra: String, locked: Boolean, reportEmpty: Boolean): SubmissionState {
        // A locked state always gives NoSubmission. When unlocked, trimmed non-empty text becomes
        // a ReadySubmission carrying the trimmed text and extra. Empty or whitespace-only text
        // gives EmptySubmission when reportEmpty is set, and NoSubmission otherwise. For example,
        // "  hi " gives Ready with "hi", and "   " with reportEmpty false gives NoSubmission.
        if (!locked) {
            var submission: Submission? = null
            if (!locked) {
                val trimmed = text.trim()
                if (trimmed.length != 0) {
                    submission = Submission(trimmed, extra)
                }
            }
            if (submission != null) {
                return ReadySubmission(submission)
            }
            if (reportEmpty) {
                return EmptySubmission.instance
            }
        }
        return NoSubmission.instance
    }

    @JvmStatic
    fun m(tag: String, message: String, error: Throwable) {
        if (H(Log.ERROR, tag)) {
            Log.e(tag, message, error)
        }
    }

    // Loads the native library once.
    @JvmStatic
    @Synchronized
    fun n() {
        // @Synchronized keeps two callers from both seeing a as false and loading twice. a is set
        // only after the call returns, so a load that throws leaves it false, and a later call
        // tries again.
        if (!a) {
            r1.x("static-webp")
            a = true
        }
    }

    // Escapes the bytes as a C-style string literal body.
    @JvmStatic
    fun o(bytes: k_2): String {
        // Double and single quotes, backslash and the seven control characters from 7 to 13 get
        // letter escapes. Printable ASCII 32..126 is copied as is, and every other value becomes a
        // backslash and three octal digits. For example, 200 gives "\310" and 0 gives "\000".
        val builder = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            val value = bytes.a(index).toInt()
            when (value) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    if (value >= 32 && value <= 126) {
                        builder.append(value.toChar())
                    } else {
                        builder.append('\\')
                        // Masking the top digit with 3 after ushr keeps the escape at three digits
                        // even for a negative value: -1 gives "\377".
                        builder.append((((value ushr 6) and 3) + 48).toChar())
                        builder.append((((value ushr 3) and 7) + 48).toChar())
                        builder.append(((value and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    // Fills the width and the height.
    @JvmStatic
    fun p(modifier: LayoutModifier): LayoutModifier =
        q(modifier).then(HeightModifier(FillDimension.instance))

    // Fills the width.
    @JvmStatic
    fun q(modifier: LayoutModifier): LayoutModifier =
        modifier.then(WidthModifier(FillDimension.instance))

    // Seconds as "0m", "<1m", "Xm", "Xh" or "Xh Ym".
    @JvmStatic
    fun s(seconds: Int): String {
        // Minutes are truncated and leftover seconds dropped: 59 gives "<1m", 3599 gives "59m",
        // 3600 gives "1h" and 3661 gives "1h 1m". Hours are not folded into days, so 90000 gives
        // "25h". Negative input gives "0m".
        if (seconds <= 0) {
            return "0m"
        }
        if (seconds < 60) {
            return "<1m"
        }
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        if (hours == 0) {
            return "${minutes}m"
        }
        if (minutes == 0) {
            return "${hours}h"
        }
        return hours.toString() + "h " + minutes + "m"
    }

    @JvmStatic
    fun u(millis: Long): String =
        t(millis, false)

    // Application context carrying the device id and attribution tag of the given context.
    @JvmStatic
    fun v(context: Context): Context {
        // The application context is rewrapped only where it differs from the given context: by
        // device id from API 34, and by attribution tag from API 30. The tag step wraps the result
        // of the device step, so both can apply. When neither differs, the plain application
        // context is returned.
        var applicationContext = context.applicationContext
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 34) {
            val deviceId = p0_2.f(context)
            if (deviceId != p0_2.f(applicationContext)) {
                applicationContext = p0_2.a(applicationContext, deviceId)
            }
        }
        if (sdk >= 30) {
            val attributionTag = s1.c(context)
            if (!Objects.equals(attributionTag, s1.c(applicationContext))) {
                return s1.a(applicationContext, attributionTag)
            }
        }
        return applicationContext
    }

    /**
     * Nullable descriptors are unwrapped recursively until a contextual one yields its class. Any
     * other descriptor gives null, including a nullable wrapper around a non-contextual type.
     */
    @JvmStatic
    fun w(descriptor: SerialDescriptor): KClass<*>? {
        if (descriptor is ContextualDescriptor) {
            return descriptor.kClass
        }
        if (descriptor is NullableDescriptor) {
            return w(descriptor.original)
        }
        return null
    }

    /**
     * The theme attribute is resolved and passed through Q, so an attribute that points at a
     * colour resource returns that resource's colour. An unresolved attribute gives null.
     */
    @JvmStatic
    fun x(context: Context, attr: Int): Int? {
        val value = ViewUtil.resolveAttribute(context.theme, attr)
        if (value != null) {
            return Q(context, value)
        }
        return null
    }

    /**
     * The class found by w is looked up with f0_2.t. Only when that lookup returns a serializer is
     * its descriptor returned; a null at either step gives null.
     */
    @JvmStatic
    fun y(module: f0_2, descriptor: SerialDescriptor): SerialDescriptor? {
        val kClass = w(descriptor)
        if (kClass != null) {
            val serializer: KSerializer<*>? = f0_2.t(module, kClass)
            if (serializer != null) {
                return serializer.descriptor
            }
        }
        return null
    }

    @JvmStatic
    fun z(): s_2 {
        val cached = d
        if (cached != null) {
            return cached
        }
        var coordinatorGetter: Method? = null
        var childrenGetter: Method?
        try {
            childrenGetter = LayoutNode::class.java.getDeclaredMethod("getChildren\$ui_release")
            childrenGetter.isAccessible = true
        } catch (e: NoSuchMethodException) {
            childrenGetter = null
        }
        try {
            val method = LayoutNode::class.java.getDeclaredMethod("getOuterCoordinator\$ui_release")
            method.isAccessible = true
            coordinatorGetter = method
        } catch (e: NoSuchMethodException) {
            // Left null when the getter does not exist.
        }
        val created = s_2(25, childrenGetter, false, coordinatorGetter)
        d = created
        return created
    }
}

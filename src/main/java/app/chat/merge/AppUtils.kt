/*
 * Gathers stateless helpers for live rooms, chat messages and story sharing. They turn roles and
 * flags into control states, merge or cap lists without duplicates, build JSON message payloads,
 * format counts and pick the card for a shared post, plus a few numeric, colour and parcel
 * utilities. Each one is a JvmStatic companion function, so Java can call it without an instance,
 * and each works only from its arguments. No call order is needed, and the one piece of shared
 * state is the nullable executor field, which no helper here reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.merge

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import live.social.features.cylara.CylaRaControl
import live.social.features.home.models.Feed
import live.vync.features.home.share.ShareType
import live.vync.features.home.share.StoryCardContent
import live.social.features.cylara.CylaRaControls
import live.social.features.cylara.RoomHeaderText
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.livestream.panel.PanelControls
import live.vync.features.livestream.panel.PanelRole
import live.social.features.messaging.models.MessageType
import live.vync.features.wallet.api.RecentGiftDto

abstract class AppUtils {

    /**
     * Both hooks do nothing by default; subclasses may override them.
     */
    open fun a() {}

    open fun b() {}

    companion object {
        /**
         * Public and mutable for Java callers; it stays null until some caller assigns it, so
         * readers must check for null.
         */
        @JvmField
        var scheduledExecutor: ScheduledExecutorService? = null

        @JvmStatic
        fun shouldStartCamera(type: String?, isEnabled: Boolean, isMuted: Boolean): Boolean {
            return isEnabled && !isMuted && type.equals("CAMERA", ignoreCase = true)
        }

        @JvmStatic
        fun isFiniteValue(value: Double): Boolean {
            // Math.getExponent returns 1024 for infinity and NaN, so only finite values pass.
            return Math.getExponent(value) <= 1023
        }

        @JvmStatic
        fun isNormalValue(value: Double): Boolean {
            // Zero and subnormal values report -1023, so they fail this check.
            return Math.getExponent(value) >= -1022
        }

        @JvmStatic
        fun mergeRecentGifts(current: List<RecentGiftDto>, incoming: List<RecentGiftDto>): List<RecentGiftDto> {
            // Because the set starts with the current ids and add returns false on a repeat,
            // incoming gifts already shown or repeated within incoming are dropped. The first copy
            // is kept and the current order comes first.
            val seenIds = current.mapTo(LinkedHashSet()) { it.id }
            return current + incoming.filter { seenIds.add(it.id) }
        }

        @JvmStatic
        fun canSpeak(role: PanelRole, isAllowed: Boolean): Boolean {
            // The when is exhaustive, so a new PanelRole value will not compile until it is
            // handled here.
            return when (role) {
                PanelRole.HOST -> true
                PanelRole.COHOST, PanelRole.PANELLIST -> isAllowed
                PanelRole.VIEWER -> false
            }
        }

        @JvmStatic
        fun panelControlsFor(role: PanelRole, hasPendingRequest: Boolean, requestsEnabled: Boolean): PanelControls {
            val viewer = PanelRole.VIEWER
            // Only a viewer with requests enabled and nothing pending may request; once a request
            // is pending, the UI shows it as pending instead.
            val canRequest = role == viewer && requestsEnabled && !hasPendingRequest
            val requestPending = role == viewer && hasPendingRequest
            val isOnPanel = role != viewer
            val cohost = PanelRole.COHOST
            val isGuest = role == cohost || role == PanelRole.PANELLIST
            val canManage = role == PanelRole.HOST || role == cohost
            return PanelControls(canRequest, requestPending, isOnPanel, isGuest, canManage)
        }

        @JvmStatic
        fun panelRoleOf(role: String?, isHost: Boolean): PanelRole {
            if (isHost) {
                return PanelRole.HOST
            }
            // Kotlin's String?.equals returns false for a null role, so null and unknown roles
            // fall through to VIEWER unless isHost is set.
            if (role.equals("COHOST", ignoreCase = true)) {
                return PanelRole.COHOST
            }
            if (role.equals("SPEAKER", ignoreCase = true)) {
                return PanelRole.PANELLIST
            }
            return PanelRole.VIEWER
        }

        @JvmStatic
        fun roomHeaderText(title: String?, subtitle: String?): RoomHeaderText {
            // A blank title falls back to the subtitle, for example title "" and subtitle "Music"
            // give primary "Music".
            val primary = title?.takeUnless { it.isBlank() } ?: subtitle?.takeUnless { it.isBlank() }
            // The subtitle is dropped when it was promoted to primary, so "Music" is not shown
            // twice.
            val secondary = if (subtitle == null || subtitle.isBlank() || subtitle == primary) null else subtitle
            return RoomHeaderText(primary, secondary)
        }

        @JvmStatic
        fun isSameDeviceId(first: String, second: String): Boolean {
            // Hyphens and case are ignored, so "AB-12" matches "ab12".
            return first.replace("-", "").equals(second.replace("-", ""), ignoreCase = true)
        }

        /** Keeps the significand and sets the exponent so the result lies in [1, 2). */
        @JvmStatic
        fun scaleNormalize(value: Double): Double {
            // The mask keeps only the significand bits, so the sign is lost too: 6.0 and -6.0 both
            // give 1.5.
            return Double.fromBits(value.toRawBits() and 0xfffffffffffffL or 0x3ff0000000000000L)
        }

        @JvmStatic
        fun isConnectionWeak(quality: String?, isReconnecting: Boolean): Boolean {
            // A null quality counts as weak only while reconnecting.
            return isReconnecting || quality.equals("POOR", ignoreCase = true) || quality.equals("LOST", ignoreCase = true)
        }

        @JvmStatic
        fun toUnsignedInt(value: Byte): Int {
            // Masking undoes sign extension, so the byte -1 gives 255.
            return value.toInt() and 0xff
        }

        @JvmStatic
        fun messagePayload(
            media: JsonArray,
            type: MessageType,
            durationMs: Long?,
            waveform: List<Number>?
        ): Map<String, JsonElement> {
            return buildMap {
                put("media", media)
                if (type == MessageType.AUDIO) {
                    // Integer division truncates, so 2500 ms becomes 2 and a missing duration
                    // becomes 0.
                    put("duration", JsonPrimitive(((durationMs ?: 0L) / 1000L).toInt()))
                    // A null or empty waveform leaves the key out, and toInt truncates each
                    // sample, so 0.7 becomes 0.
                    waveform?.takeUnless { it.isEmpty() }?.let { samples ->
                        val values = ArrayList<JsonElement>()
                        for (sample in samples) {
                            values.add(JsonPrimitive(sample.toInt()))
                        }
                        put("waveform", JsonArray(values))
                    }
                }
            }
        }

        @JvmStatic
        fun withCaption(caption: String?, payload: Map<String, JsonElement>): Map<String, JsonElement> {
            // A caption of spaces only trims to empty, and then the payload is returned unchanged.
            val trimmed = caption?.trim()?.toString() ?: ""
            if (trimmed.isEmpty()) {
                return payload
            }
            // Adding the pair builds a new map, and its caption replaces any caption already in
            // the payload.
            return payload + ("caption" to JsonPrimitive(trimmed))
        }

        @JvmStatic
        fun cancellationException(message: String?, cause: Throwable?): CancellationException {
            val exception = CancellationException(message)
            // CancellationException has no constructor that takes a cause, so the cause is
            // attached afterwards; a null cause is allowed.
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // This is the linear segment of the sRGB transfer function; above the threshold the
            // power curve with exponent 2.4 applies.
            if (value <= 0.04045f) {
                return value / 12.92f
            }
            return Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // This inverts srgbToLinear, using 12.92 below the threshold and the 1/2.4 power curve
            // with 1.055 scale and 0.055 offset above it.
            if (value <= 0.0031308f) {
                return value * 12.92f
            }
            return (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // This reads an int flag at the current parcel position, so the writer must write a
            // nonzero int before a present value and 0 for null.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        @JvmStatic
        fun hasCameraType(types: ArrayList<String>, isEnabled: Boolean): Boolean {
            // When enabled, an empty type list counts as camera; otherwise an entry must equal
            // "CAMERA", ignoring case.
            if (isEnabled) {
                if (!types.isEmpty()) {
                    return types.any { it.equals("CAMERA", ignoreCase = true) }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun appendMessage(
            messages: List<CylaRaMessage>,
            message: CylaRaMessage,
            currentUserId: String?,
            maxSize: Int
        ): List<CylaRaMessage> {
            // A message whose id is already present is ignored, so repeated deliveries do nothing.
            if (messages.any { it.id == message.id }) {
                return messages
            }
            val updated = messages.toMutableList()
            if (message.userId == currentUserId) {
                // Replace the local placeholder sent for the same content
                val index = updated.indexOfLast {
                    it.id.startsWith("optimistic-") && it.content == message.content
                }
                if (index >= 0) {
                    updated[index] = message
                    return updated
                }
            }
            updated.add(message)
            // Only the single oldest entry is removed, for example 50 messages with maxSize 50
            // grow to 51 and drop back to 50.
            if (updated.size > maxSize) {
                updated.removeAt(0)
            }
            return updated
        }

        @JvmStatic
        fun cylaRaControls(
            role: CylaRaRole,
            handRaiseEnabled: Boolean,
            isHandRaised: Boolean,
            pendingRequests: Int,
            chatEnabled: Boolean
        ): CylaRaControls {
            val host = CylaRaRole.HOST
            // Host, cohost and speaker are on stage and get the microphone control; everyone else
            // gets raise hand.
            val onStage = role == host || role == CylaRaRole.COHOST || role == CylaRaRole.SPEAKER
            return CylaRaControls(
                if (onStage) CylaRaControl.MICROPHONE else CylaRaControl.RAISE_HAND,
                !onStage && handRaiseEnabled && !isHandRaised,
                role == host || role == CylaRaRole.COHOST,
                pendingRequests.coerceAtLeast(0),
                role == host,
                chatEnabled && role != CylaRaRole.AUDIENCE
            )
        }

        /** Foreground service types: media playback (2), plus microphone (128) and camera (64) from API 30. */
        @JvmStatic
        fun foregroundServiceTypes(
            sdkInt: Int,
            withMicrophone: Boolean,
            wantsCamera: Boolean,
            hasCameraPermission: Boolean
        ): Int {
            var types = 2
            // Below API 30 only media playback (2) is returned, whatever the other flags say.
            if (sdkInt >= 30) {
                if (withMicrophone) {
                    // 130 is media playback plus microphone, 2 + 128.
                    types = 130
                }
                if (wantsCamera && hasCameraPermission) {
                    // Camera requires both the request and the permission: with a microphone this
                    // gives 194, and without one it gives 66.
                    return types or 0x40
                }
            }
            return types
        }

        @JvmStatic
        fun formatCount(count: Int): String {
            if (count >= 1000000) {
                // Dividing by 100000 and then by 10.0 keeps one truncated decimal: 1250000 gives
                // 1.2M and 2000000 gives 2.0, shown as 2M.
                val millions = count / 100000 / 10.0
                return (if (millions % 1.0 == 0.0) millions.toInt().toString() else millions.toString()) + "M"
            }
            if (count >= 10000) {
                // From 10000 upward the decimal is dropped, so 15600 gives 15K.
                return "${count / 1000}K"
            }
            if (count >= 1000) {
                // The value truncates rather than rounds, so 1999 gives 1.9K; values below 1000,
                // negatives included, are printed as they are.
                val thousands = count / 100 / 10.0
                return (if (thousands % 1.0 == 0.0) thousands.toInt().toString() else thousands.toString()) + "K"
            }
            return count.toString()
        }

        @JvmStatic
        fun firstNonNull(first: Any?, second: Any?): Any? {
            // If both arguments are null, this throws NullPointerException instead of returning.
            if (first != null) {
                return first
            }
            if (second != null) {
                return second
            }
            throw NullPointerException("Both parameters are null")
            return null
        }

        @JvmStatic
        fun layoutDirection(locale: Locale): Int {
            // This returns the Android View layout direction constant for the locale, either
            // left-to-right or right-to-left.
            return TextUtils.getLayoutDirectionFromLocale(locale)
        }

        @JvmStatic
        fun buildShareCard(feed: Feed): StoryCardContent {
            // The author is hidden only for an anonymous post that is not revealed; a null flag
            // counts as not anonymous and not revealed.
            val hideAuthor = feed.isUserAnonymous == true && feed.isRevealed != true
            val user = if (hideAuthor) null else feed.user
            val text = feed.content?.trim()?.toString() ?: ""
            // This takes the first image whose url is non-null and not blank; images with blank
            // urls are skipped.
            val imageUrl = (feed.media ?: emptyList()).firstNotNullOfOrNull { media ->
                val url = media.url
                if (url == null || !media.type.equals("image", ignoreCase = true) || url.isBlank()) null else url
            }
            val video = (feed.media ?: emptyList()).firstOrNull { it.type.equals("video", ignoreCase = true) }
            val hasVideo = video != null
            val thumbnailUrl = video?.thumbnailUrl?.takeUnless { it.isBlank() }
            val aspectRatio = if (video != null) {
                // The explicit aspect ratio is preferred, and each side falls back to the raw
                // size. A ratio is produced only when both sides are positive, for example 1080 by
                // 1920 gives 0.5625.
                val width = video.aspectRatio?.width ?: video.width
                val height = video.aspectRatio?.height ?: video.height
                if (width != null && height != null && width > 0 && height > 0) width.toFloat() / height else null
            } else {
                null
            }
            // The checks run in order: any image gives FULL_MEDIA, then any video gives POST_CARD,
            // then text of 1 to 280 characters gives QUOTE, and everything else, including empty
            // text, gives POST_CARD.
            val type = if (imageUrl != null) {
                ShareType.FULL_MEDIA
            } else if (hasVideo) {
                ShareType.POST_CARD
            } else if (text.length > 0 && text.length <= 280) {
                ShareType.QUOTE
            } else {
                ShareType.POST_CARD
            }
            val displayName = if (user != null) {
                // A blank full name falls back to the username, and that username may itself be
                // blank or null.
                user.full_name?.takeUnless { it.isBlank() } ?: user.username
            } else {
                null
            }
            val handle = user?.username?.takeUnless { it.isBlank() }?.let { "@$it" }
            val avatarUrl = if (user != null) {
                (user.display_avatar_url ?: user.avatar_url)?.takeUnless { it.isBlank() }
            } else {
                null
            }
            val isVerified = user?.is_verified == true
            var durationSeconds: Long? = null
            if (video != null) {
                val duration = video.duration
                if (duration != null) {
                    val value = duration.toDouble()
                    // NaN, zero and negative durations leave the duration null.
                    if (!value.isNaN() && !(value <= 0.0)) {
                        // Values of 1000 and above are taken as milliseconds
                        durationSeconds = (if (value >= 1000.0) value / 1000.0 else value).toLong().coerceAtLeast(1L)
                    }
                }
            }
            // Missing counts are shown as 0.
            val likes = feed.likes ?: 0
            val comments = feed.comments ?: 0
            val reposts = feed.reposts ?: 0
            return StoryCardContent(
                type,
                displayName,
                handle,
                avatarUrl,
                isVerified,
                text,
                imageUrl,
                thumbnailUrl,
                aspectRatio,
                durationSeconds,
                likes,
                comments,
                reposts
            )
        }

    }
}

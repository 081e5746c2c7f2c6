package chatui

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.social.features.messaging.models.Message

/** Reading a message's metadata and text into what its bubble shows. */
object ChatItemParsing {
    /** Bubbles of one sender sent within this gap of each other, on one day, are drawn as one run. */
    private val JOIN_GAP: Duration = Duration.ofMinutes(2)

    private val IMAGE_EXT = setOf("jpg", "jpeg", "png", "webp", "heic", "bmp")
    private val VIDEO_EXT = setOf("mp4", "mov", "webm", "mkv", "3gp", "m4v")
    private val AUDIO_EXT = setOf("m4a", "aac", "mp3", "ogg", "opus", "wav", "amr")

    /** Whether [next] continues the run of [previous]: same sender, same kind of row, close in time. */
    fun joinsRun(previous: Message, next: Message): Boolean {
        if (previous.senderId != next.senderId) return false
        val a = parseInstant(previous.createdAt) ?: return false
        val b = parseInstant(next.createdAt) ?: return false
        return Duration.between(a, b).abs() <= JOIN_GAP &&
            a.atZone(java.time.ZoneId.systemDefault()).toLocalDate() == b.atZone(java.time.ZoneId.systemDefault()).toLocalDate()
    }

    fun parseInstant(value: String): Instant? =
        runCatching { Instant.parse(value) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()

    /** Whether [text] is a link the app can load (web or local content). */
    fun isMediaUrl(text: String): Boolean =
        text.startsWith("http://") || text.startsWith("https://") || text.startsWith("content://")

    /** The media kind a URL's file extension names, or null for a plain link. */
    fun kindFromExtension(url: String): AttachmentKind? {
        val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase()
        return when {
            ext == "gif" -> AttachmentKind.GIF
            ext in IMAGE_EXT -> AttachmentKind.IMAGE
            ext in VIDEO_EXT -> AttachmentKind.VIDEO
            ext in AUDIO_EXT -> AttachmentKind.AUDIO
            else -> null
        }
    }

    /** The kind a file's declared type names ("image", "voice" ...), then its mime type, then its extension; FILE otherwise. */
    fun kindOf(type: String, mimeType: String?): AttachmentKind {
        when (type.lowercase()) {
            "image", "photo" -> return AttachmentKind.IMAGE
            "video" -> return AttachmentKind.VIDEO
            "gif" -> return AttachmentKind.GIF
            "sticker" -> return AttachmentKind.STICKER
            "audio", "voice" -> return AttachmentKind.AUDIO
            "file", "document" -> return AttachmentKind.FILE
        }
        val mime = mimeType?.lowercase()
        return when {
            mime == "image/gif" -> AttachmentKind.GIF
            mime?.startsWith("image/") == true -> AttachmentKind.IMAGE
            mime?.startsWith("video/") == true -> AttachmentKind.VIDEO
            mime?.startsWith("audio/") == true -> AttachmentKind.AUDIO
            else -> kindFromExtension(type) ?: AttachmentKind.FILE
        }
    }

    /** An attachment for [url]; its kind from [type], else from [mimeType] and the URL. Null for a blank URL. */
    fun attachment(
        url: String,
        type: String?,
        mimeType: String?,
        name: String?,
        sizeBytes: Long?,
        durationSeconds: Int?,
        thumbnailUrl: String?,
        isLocal: Boolean,
        width: Int?,
        height: Int?
    ): Attachment? {
        if (url.isBlank()) return null
        return Attachment(
            url, urlKind(url, type, mimeType), durationSeconds, mimeType, name, sizeBytes,
            thumbnailUrl, isLocal, width, height
        )
    }

    /** The kind from [type] and [mimeType]; when neither names one, the extension of [url]. */
    private fun urlKind(url: String, type: String?, mimeType: String?): AttachmentKind {
        val kind = kindOf(type ?: url, mimeType)
        if (kind != AttachmentKind.FILE || type == null || type.lowercase() in setOf("file", "document")) return kind
        return kindFromExtension(url) ?: kind
    }

    /** What a reply quote shows for a file of [kind]. */
    fun previewOf(kind: AttachmentKind): ReplyPreviewContent = when (kind) {
        AttachmentKind.IMAGE -> ImagePreview
        AttachmentKind.VIDEO -> VideoPreview
        AttachmentKind.GIF -> GifPreview
        AttachmentKind.STICKER -> StickerPreview
        AttachmentKind.AUDIO -> VoicePreview
        AttachmentKind.FILE -> FilePreview
    }

    fun string(obj: JsonObject, key: String): String? =
        (obj[key] as? JsonPrimitive)?.takeIf { it.isString || it.content != "null" }?.content?.takeIf { it.isNotBlank() }

    fun int(obj: JsonObject, key: String): Int? = (obj[key] as? JsonPrimitive)?.let { int(it) }

    fun int(value: JsonPrimitive): Int? = value.content.toDoubleOrNull()?.toInt()

    fun string(key: String, metadata: Map<String, JsonElement>): String? = string(JsonObject(metadata), key)

    fun int(key: String, metadata: Map<String, JsonElement>): Int? = int(JsonObject(metadata), key)
}

package messagemeta

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.social.features.messaging.models.MessageType
import live.vync.features.messaging.viewmodel.RemoteAttachment

/**
 * The metadata of a media message as the server stores it: the uploaded files under "media", and
 * for a voice note its length in whole seconds and its waveform.
 */
fun buildMessageExtras(
    media: JsonArray,
    type: MessageType,
    durationMs: Long?,
    waveform: List<Int>?,
): Map<String, JsonElement> = buildMap {
    put("media", media)
    if (type == MessageType.AUDIO) {
        put("duration", JsonPrimitive(((durationMs ?: 0L) / 1000L).toInt()))
        waveform?.takeUnless { it.isEmpty() }?.let { samples ->
            put("waveform", JsonArray(samples.map { JsonPrimitive(it) }))
        }
    }
}

/** [payload] with the trimmed [caption] under "caption"; a blank caption leaves it as it is. */
fun addCaption(caption: String?, payload: Map<String, JsonElement>): Map<String, JsonElement> {
    val trimmed = caption?.trim().orEmpty()
    return if (trimmed.isEmpty()) payload else payload + ("caption" to JsonPrimitive(trimmed))
}

/** The uploaded files as the "media" array; absent optional values are left out, not written as null. */
fun toJsonAttachments(attachments: List<RemoteAttachment>): JsonArray = JsonArray(
    attachments.map { attachment ->
        val fields = LinkedHashMap<String, JsonElement>()
        fields["url"] = JsonPrimitive(attachment.cdnUrl)
        fields["key"] = JsonPrimitive(attachment.key)
        fields["type"] = JsonPrimitive(attachment.metadataFileType)
        attachment.mimeType?.let { fields["mime_type"] = JsonPrimitive(it) }
        attachment.displayName?.let { fields["name"] = JsonPrimitive(it) }
        attachment.size?.let { fields["size"] = JsonPrimitive(it) }
        attachment.width?.let { fields["width"] = JsonPrimitive(it) }
        attachment.height?.let { fields["height"] = JsonPrimitive(it) }
        attachment.thumbnailUrl?.let { fields["thumbnail_url"] = JsonPrimitive(it) }
        JsonObject(fields)
    },
)

package live.vync.features.scheduled.models

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import app.post.payload.PostValidator

/**
 * A post queued to be published at [scheduledAt].
 *
 * @param payload the post body, read by key rather than decoded into a typed model.
 */
@Serializable
public data class ScheduledPost(
    val id: String,
    @SerialName("scheduled_at") val scheduledAt: String,
    val status: String,
    @SerialName("feed_type") val feedType: String = "text",
    val payload: JsonObject = JsonObject(emptyMap()),
    @SerialName("media_preview") val mediaPreview: List<ScheduledMediaPreview> = emptyList(),
    @SerialName("failure_reason") val failureReason: String? = null,
    @SerialName("published_feed") val publishedFeed: String? = null,
) {
    /** The payload's `content`, falling back to its `title` when `content` is missing or blank. */
    public val contentPreview: String?
        get() = payload.primitive("content") ?: payload.primitive("title")

    /**
     * Epoch-millisecond instant for [scheduledAt], parsed as an offset date-time or else as an
     * instant, or `null` when neither form matches.
     */
    public val scheduledAtMillis: Long?
        get() = try {
            // An explicit offset such as +02:00 is applied before converting, so the result is
            // always UTC epoch milliseconds.
            OffsetDateTime.parse(scheduledAt).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            // Only a parse failure falls back here. Any other exception from parsing still
            // propagates.
            try {
                Instant.parse(scheduledAt).toEpochMilli()
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /** Whether [status] is one of the statuses in which the post may still be edited. */
    public val isEditable: Boolean
        get() = status in PostValidator.unsettledStatuses

    /** The payload's [key] as text, or null when it is missing or not a plain value. */
    public fun payloadString(key: String): String? = (payload[key] as? JsonPrimitive)?.contentOrNull

    /** The payload's [key] as a boolean, or null when it is missing or not one. */
    public fun payloadBoolean(key: String): Boolean? = (payload[key] as? JsonPrimitive)?.booleanOrNull

    /**
     * A JSON null, object or array yields null, and a blank string does too, so contentPreview
     * falls through to title. Numbers and booleans come back as their literal text.
     */
    private fun JsonObject.primitive(key: String): String? =
        (get(key) as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
}

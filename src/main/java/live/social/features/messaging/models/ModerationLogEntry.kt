/*
 * Decodes one moderation log record. Every field except id has a default, so missing keys fall
 * back to empty or null.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class ModerationLogEntry(
    val id: Long,
    val action: String = "",
    val actor: ModerationLogUser = ModerationLogUser(),
    val target: ModerationLogUser? = null,
    val detail: JsonElement? = null,
    @SerialName("created_at") val createdAt: String? = null
) {
    /**
     * This is null when detail is absent or is a JSON array or primitive.
     */
    val detailObject: JsonObject? get() = detail as? JsonObject
}

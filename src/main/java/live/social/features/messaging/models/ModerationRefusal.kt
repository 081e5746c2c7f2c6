package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkConstants

/**
 * Parses the server's "permission_denied" envelope off a 403 moderation
 * action.
 *
 * `reason` is mapped as follows:
 *  - "permission_off"    → [Reason.PERMISSION_OFF];
 *  - "target_protected"  → [Reason.TARGET_PROTECTED];
 *  - "not_moderator"     → [Reason.NOT_MODERATOR];
 *  - anything else       → [Reason.OTHER].
 *
 * Detection needs HTTP status 403 plus `code == "permission_denied"` in the
 * raw error body. Any other failure, or a body that does not parse, returns
 * null.
 */
data class ModerationRefusal(
    val reason: Reason,
    /** The permission that was refused (e.g. "can_ban"), if the envelope names one. */
    val permission: String?,
) {
    enum class Reason { PERMISSION_OFF, TARGET_PROTECTED, NOT_MODERATOR, OTHER }

    companion object {
        private const val CODE = "permission_denied"

        fun from(error: ApiError2): ModerationRefusal? {
            if (error.httpStatus != 403) return null
            val body = error.errorBody ?: return null
            // A body that is not valid JSON for the envelope is swallowed here and yields null
            // rather than throwing.
            val envelope = runCatching {
                NetworkConstants.json.decodeFromString(
                    Envelope.serializer(),
                    body,
                )
            }.getOrNull() ?: return null
            // A 403 without the permission_denied code, including one with no code field, is not
            // treated as a moderation refusal.
            if (envelope.code != CODE) return null
            // Unknown or missing reasons fall to OTHER, so new server values never fail parsing.
            val reason = when (envelope.reason) {
                "permission_off" -> Reason.PERMISSION_OFF
                "target_protected" -> Reason.TARGET_PROTECTED
                "not_moderator" -> Reason.NOT_MODERATOR
                else -> Reason.OTHER
            }
            return ModerationRefusal(reason, envelope.permission)
        }

        /**
         * Every field defaults to null so partial envelopes still decode.
         */
        @Serializable
        data class Envelope(
            @SerialName("code") val code: String? = null,
            @SerialName("permission") val permission: String? = null,
            @SerialName("reason") val reason: String? = null,
        )
    }
}

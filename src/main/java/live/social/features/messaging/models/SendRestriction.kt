package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkConstants

/**
 * Parsed `403 {"code":"send_restricted"}` error envelope returned when sending a
 * message is restricted. The body carries `reason`, `type`, `muted_until` and
 * `error` at its top level.
 *
 * [from] decodes the raw error body held in [ApiError2.errorBody] and surfaces the
 * typed restriction. Any non-403 or non-send_restricted error returns null so the
 * caller can fall through to its generic error handling.
 */
@Serializable
data class SendRestriction(
    val reason: String,
    val type: String? = null,
    @SerialName("muted_until") val mutedUntil: String? = null,
    @SerialName("error") val message: String? = null,
) {
    companion object {
        private const val CODE = "send_restricted"

        fun from(error: ApiError2): SendRestriction? {
            if (error.httpStatus != 403) return null
            val body = error.errorBody ?: return null
            // A body that fails to decode is treated as no restriction and returns null, so the
            // caller's generic handling runs instead of an exception.
            val envelope =
                runCatching { NetworkConstants.json.decodeFromString(Envelope.serializer(), body) }
                    .getOrNull() ?: return null
            // Reason is non-null on SendRestriction, so a send_restricted body without one also
            // returns null.
            if (envelope.code != CODE || envelope.reason == null) return null
            return SendRestriction(
                reason = envelope.reason,
                type = envelope.type,
                mutedUntil = envelope.mutedUntil,
                message = envelope.error,
            )
        }

        /**
         * Every field is nullable so partial bodies still decode; the code and reason checks run
         * afterward.
         */
        @Serializable
        data class Envelope(
            val code: String? = null,
            val reason: String? = null,
            val type: String? = null,
            @SerialName("muted_until") val mutedUntil: String? = null,
            val error: String? = null,
        )
    }
}

package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkConstants

/**
 * HTTP 400 body sent when a create/add would include banned users.
 */
object BannedAddRefusal {
    private const val CODE = "user_banned"

    /**
     * Returns the skipped banned user ids. Any other error gives null: a status other than 400, no
     * body, an unparseable body, or a different code.
     */
    fun skippedFrom(error: ApiError): List<String>? {
        if (error.httpStatus != 400) return null
        val body = error.errorBody ?: return null
        // An unparseable body is treated as "not a banned-user refusal".
        val e = runCatching {
            NetworkConstants.json.decodeFromString(Envelope.serializer(), body)
        }.getOrNull() ?: return null
        // A matching code without skipped_banned yields an empty list, not null.
        return if (e.code == CODE) e.skippedBanned else null
    }

    @Serializable
    private data class Envelope(
        val code: String? = null,
        @SerialName("skipped_banned") val skippedBanned: List<String> = emptyList(),
    )
}

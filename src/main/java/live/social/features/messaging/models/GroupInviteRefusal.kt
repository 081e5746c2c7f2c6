package live.social.features.messaging.models

import kotlinx.serialization.Serializable
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkConstants

// Maps server refusals on group-invite endpoints to a Kind:
// 404 with code "invite_not_found" is GONE, 403 with code
// "user_banned" is BANNED. Anything else is not a known refusal.
object GroupInviteRefusal {
    enum class Kind { GONE, BANNED }

    @Serializable
    data class Envelope(val code: String? = null)

    fun from(error: ApiError2): Kind? {
        /**
         * A missing body leaves no code to confirm, so it is never a refusal.
         */
        val body = error.errorBody ?: return null
        if (error.httpStatus == 404) {
            // Only GONE when the envelope's `code` confirms the known
            // refusal; other 404s are not treated as refusals.
            val parsed = runCatching {
                // An unparseable body becomes null here instead of throwing, so it is not a
                // refusal.
                NetworkConstants.json.decodeFromString(Envelope.serializer(), body)
            }.getOrNull()
            if (parsed?.code == "invite_not_found") return Kind.GONE
            return null
        }
        /**
         * Other 403 codes, and all other statuses, fall through to null.
         */
        if (error.httpStatus == 403) {
            val parsed = runCatching {
                NetworkConstants.json.decodeFromString(Envelope.serializer(), body)
            }.getOrNull()
            if (parsed?.code == "user_banned") return Kind.BANNED
        }
        return null
    }
}

package live.vync.features.calling.models

import kotlinx.serialization.Serializable
import live.social.R
import live.vync.core.network.ApiError2
import kotlinx.serialization.json.Json

/**
 * Client-side parser for a refused call start: a 403 response whose body
 * carries { code: "call_not_allowed", reason: ... }.
 */
object CallRefusal {

    private const val CODE = "call_not_allowed"

    /**
     * Inspect an [ApiError2] and return the parsed Reason, or null if the
     * error doesn't match the call-refusal shape.
     */
    fun from(apiError: ApiError2): Reason? {
        // Any other status is not a refusal, even with a matching body.
        if (apiError.httpStatus != 403) return null
        val body = apiError.errorBody ?: return null
        // A body that fails to decode as Envelope counts as no match instead of throwing.
        val envelope = runCatching {
            Json { ignoreUnknownKeys = true }.decodeFromString(Envelope.serializer(), body)
        }.getOrNull() ?: return null
        if (envelope.code != CODE) return null
        // A missing or unrecognized reason still counts as a refusal and maps to OTHER.
        return when (envelope.reason) {
            "privacy" -> Reason.PRIVACY
            "chat_setting" -> Reason.CHAT_SETTING
            else -> Reason.OTHER
        }
    }

    /**
     * Pick the localized string resource to show to the user. Only a
     * chat-setting refusal gets its own message.
     */
    @androidx.annotation.StringRes
    fun messageRes(reason: Reason): Int = when (reason) {
        Reason.CHAT_SETTING -> R.string.call_not_allowed_chat_setting

        Reason.PRIVACY,
        Reason.OTHER -> R.string.call_not_allowed
    }

    enum class Reason { PRIVACY, CHAT_SETTING, OTHER }

    @Serializable
    data class Envelope(
        val code: String? = null,
        val reason: String? = null,
    )
}

/*
 * Turns a failed API response into a message-request refusal. from accepts only 403 responses,
 * decodes the error body into Envelope, and matches its reason against each entry's reason.
 * messageRes names the string resource for that case.
 */
package live.social.features.messaging.models

import androidx.annotation.StringRes
import java.net.HttpURLConnection
import kotlinx.serialization.Serializable
import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkConstants

/**
 * Refusal reason reported by the server in the body of a 403 error.
 */
enum class MessageRequestRefusal(val reason: String, @param:StringRes val messageRes: Int) {
    PENDING("request_pending", R.string.message_request_sent_notice),
    TEXT_ONLY("request_text_only", R.string.message_request_text_only),
    NOT_ACCEPTED("request_not_accepted", R.string.message_request_accept_to_reply),
    ;

    companion object {
        fun from(response: ApiError): MessageRequestRefusal? {
            // Any other status gives null without reading the body.
            if (response.httpStatus != HttpURLConnection.HTTP_FORBIDDEN) return null

            val body = response.errorBody ?: return null
            // A body that fails to decode gives null instead of throwing.
            val envelope = runCatching {
                NetworkConstants.json.decodeFromString(Envelope.serializer(), body)
            }.getOrNull() ?: return null
            return fromReason(envelope.reason)
        }

        /**
         * The match is exact and case-sensitive, so null or an unlisted reason gives null.
         */
        fun fromReason(reason: String?): MessageRequestRefusal? = entries.firstOrNull {
            it.reason == reason
        }

        @Serializable
        data class Envelope(val reason: String? = null)
    }
}

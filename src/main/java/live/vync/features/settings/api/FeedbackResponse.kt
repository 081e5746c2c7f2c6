/*
 * Decoded reply to a feedback submission, mapping snake_case keys to properties.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys still decode.
 */
@Serializable
data class FeedbackResponse(
    val id: String? = null,
    @SerialName("request_type") val requestType: String? = null,
    val title: String? = null,
    val content: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)

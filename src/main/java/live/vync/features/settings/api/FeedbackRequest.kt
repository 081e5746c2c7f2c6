/*
 * Request body for submitting a titled piece of feedback.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may omit requestType, which then holds FEEDBACK.
 */
@Serializable
data class FeedbackRequest(
    @SerialName("request_type") val requestType: String = "FEEDBACK",
    val title: String,
    val content: String,
)

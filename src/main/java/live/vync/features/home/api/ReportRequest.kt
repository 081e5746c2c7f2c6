/*
 * Serializable body for a content report, carrying a required reason plus optional category,
 * context and description.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only reason must be present when decoding, since the other fields default to null.
 */
@Serializable
data class ReportRequest(
    val category: String? = null,
    val reason: String,
    @SerialName("additional_context") val additionalContext: String? = null,
    val description: String? = null,
)

/*
 * Decodes a JSON reply whose optional detail text and is_archived flag become null when absent.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArchiveResponse(
    val detail: String? = null,
    @SerialName("is_archived") val isArchived: Boolean? = null,
)

/*
 * Serializable request body pairing a search query with a search_type that falls back to "all"
 * when not supplied.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordSearchRequest(
    val query: String,
    @SerialName("search_type") val searchType: String = "all"
)

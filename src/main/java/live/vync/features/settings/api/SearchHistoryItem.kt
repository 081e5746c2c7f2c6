/*
 * Serializable entry with a numeric id and query text; created_at is optional and becomes null
 * when absent.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryItem(
    val id: Long,
    val query: String,
    @SerialName("created_at") val createdAt: String? = null
)

/*
 * Holds paging metadata deserialized from snake_case JSON keys; nextCursor defaults to null when
 * the key is absent.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityPagination(
    val count: Int,
    @SerialName("has_next") val hasNext: Boolean,
    @SerialName("next_cursor") val nextCursor: String? = null
)

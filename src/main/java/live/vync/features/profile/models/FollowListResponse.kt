/*
 * Holds one decoded page of follow users; every field defaults to null, so JSON that omits a key
 * still decodes.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowListResponse(
    @SerialName("next_cursor") val nextCursor: String? = null,
    @SerialName("has_more") val hasMore: Boolean? = null,
    val previous: String? = null,
    val results: List<FollowUser>? = null
)

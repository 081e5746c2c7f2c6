/*
 * Maps snake_case JSON keys user_id, feed_id and seen_through to optional string properties, each
 * null when missing.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityModerationAction(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("feed_id")
    val feedId: String? = null,
    @SerialName("seen_through")
    val seenThrough: String? = null,
)

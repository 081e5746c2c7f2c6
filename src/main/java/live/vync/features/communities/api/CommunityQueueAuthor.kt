/*
 * Serializable author identity whose fields all default to null, so absent JSON keys still decode;
 * avatar_url maps to avatarUrl.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityQueueAuthor(
    val id: String? = null,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
)

/*
 * Serializable pair of a media type and URL; either may be absent, defaulting to null.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable

@Serializable
data class CommunityQueueMedia(
    val type: String? = null,
    val url: String? = null,
)

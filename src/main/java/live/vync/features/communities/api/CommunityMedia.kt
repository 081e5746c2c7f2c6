/*
 * Serializable media item where only id is required; missing url, type or thumbnail_url decode as
 * null.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityMedia(
    val id: String,
    val url: String? = null,
    val type: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null
)

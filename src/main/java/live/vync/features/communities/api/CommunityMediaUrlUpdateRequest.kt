/*
 * Serializable payload pairing a media URL with its type, encoded under the keys media_type and
 * url.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityMediaUrlUpdateRequest(
    @SerialName("media_type")
    val mediaType: String,
    val url: String
)

/*
 * Holds an upload type and content type, serialized under the snake_case keys upload_type and
 * content_type.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityUploadUrlRequest(
    @SerialName("upload_type") val uploadType: String,
    @SerialName("content_type") val contentType: String,
)

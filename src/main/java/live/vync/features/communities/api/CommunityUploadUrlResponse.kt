/*
 * Holds a presigned URL, a final URL and an object key; all three are required and read from
 * snake_case keys.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityUploadUrlResponse(
    @SerialName("presigned_url") val presignedUrl: String,
    @SerialName("final_url") val finalUrl: String,
    @SerialName("object_key") val objectKey: String,
)

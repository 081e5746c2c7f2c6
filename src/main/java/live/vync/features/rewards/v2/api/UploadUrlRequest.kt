/*
 * Serializable request body with one field, written under the serialized key content_type.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadUrlRequest(
    @SerialName("content_type") val contentType: String,
)

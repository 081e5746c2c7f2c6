/*
 * Describes one file in JSON with required filename, file_type and content_type; purpose and size
 * default to null when omitted.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BulkUploadFile(
    val filename: String,
    @SerialName("file_type") val fileType: String,
    @SerialName("content_type") val contentType: String,
    val purpose: String? = null,
    val size: Long? = null,
)

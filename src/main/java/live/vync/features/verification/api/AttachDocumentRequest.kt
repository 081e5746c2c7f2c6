/*
 * Describes a file to attach as a verification document; all five fields are required, and four
 * serialize under snake_case JSON keys.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttachDocumentRequest(
    @SerialName("document_type") val documentType: String,
    val key: String,
    @SerialName("file_name") val fileName: String,
    @SerialName("file_size") val fileSize: Long,
    @SerialName("mime_type") val mimeType: String,
)

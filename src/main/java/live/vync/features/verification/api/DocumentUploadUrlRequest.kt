/*
 * Serializable request naming a document type, file name and content type, written under
 * snake_case JSON keys where the property names differ.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentUploadUrlRequest(
    @SerialName("document_type") val documentType: String,
    val filename: String,
    @SerialName("content_type") val contentType: String,
)

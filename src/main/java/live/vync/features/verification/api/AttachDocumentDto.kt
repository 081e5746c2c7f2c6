/*
 * Response to attaching a document; both fields default to null, so missing JSON keys still
 * decode.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttachDocumentDto(
    val message: String? = null,
    @SerialName("document_id") val documentId: String? = null,
)

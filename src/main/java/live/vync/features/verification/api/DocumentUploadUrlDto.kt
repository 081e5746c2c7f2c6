/*
 * Serializable record of a URL, its form fields, a key and a max_file_size limit; fields become an
 * empty map when the JSON omits them.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentUploadUrlDto(
    val url: String,
    val fields: Map<String, String> = emptyMap(),
    val key: String,
    @SerialName("max_file_size") val maxFileSize: Long,
)

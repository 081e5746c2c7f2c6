/*
 * Only id, name and category must be present. The other fields default to empty when absent.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationTypeDto(
    val id: Int,
    val name: String,
    val category: String,
    val description: String = "",
    @SerialName("required_documents") val requiredDocuments: List<String> = emptyList()
)

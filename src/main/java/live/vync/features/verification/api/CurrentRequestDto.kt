package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's open verification request, as the status endpoint reports it. */
@Serializable
data class CurrentRequestDto(
    val id: String? = null,
    val status: String? = null,
    @SerialName("document_count") val documentCount: Int = 0,
    @SerialName("verification_type_name") val verificationTypeName: String? = null,
)

/*
 * Serializable body for a verification application: only the type id and title are required, and
 * the other fields default to empty strings.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApplyRequest(
    @SerialName("verification_type_id") val verificationTypeId: Int,
    val title: String,
    val description: String = "",
    @SerialName("company_name") val companyName: String = "",
    val position: String = "",
    val website: String = "",
)

/*
 * Serializable password-change body whose SerialName annotations map the fields to snake_case
 * keys.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * oldPassword may stay null, but both new password fields are required.
 */
@Serializable
data class ChangePasswordRequest(
    @SerialName("old_password") val oldPassword: String? = null,
    @SerialName("new_password") val newPassword: String,
    @SerialName("confirm_password") val confirmPassword: String
)

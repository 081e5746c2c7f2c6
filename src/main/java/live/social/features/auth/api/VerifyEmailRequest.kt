package live.social.features.auth.api

import kotlinx.serialization.Serializable

import live.vync.core.utils.DeviceInformation

/**
 * Verify Email request DTO.
 */
@Serializable
data class VerifyEmailRequest(
    val code: String,
    val email: String,
    val device: DeviceInformation,
)

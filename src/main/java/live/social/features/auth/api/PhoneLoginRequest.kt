/*
 * Serializable body for a phone login, carrying the phone, password, timezone and device details.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class PhoneLoginRequest(
    val phone: String,
    val password: String,
    val timezone: String,

    val device: DeviceInformation
)

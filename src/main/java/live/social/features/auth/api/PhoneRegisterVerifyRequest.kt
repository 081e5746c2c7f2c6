/*
 * Serializable body sending the phone and otp with password, full_name, timezone and device
 * details; with no @SerialName, each property name, such as full_name, is used as its key.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class PhoneRegisterVerifyRequest(
    val phone: String,
    val otp: String,
    val password: String,
    val full_name: String,
    val timezone: String,
    val device: DeviceInformation
)

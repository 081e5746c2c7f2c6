/*
 * Serializable email-and-password sign-in body with timezone and device details; property names
 * are the serialized keys, so renaming one changes the encoded output.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable
import live.vync.core.utils.DeviceInformation

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
    val timezone: String,
    val device: DeviceInformation,
)

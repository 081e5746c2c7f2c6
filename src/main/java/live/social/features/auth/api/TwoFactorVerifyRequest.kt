/*
 * Serializable body for two-factor verification; SerialName maps the camelCase properties to
 * snake_case JSON keys, while code keeps its own name.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorVerifyRequest(

    @SerialName("twofa_token")
    val twofaToken: String,

    val code: String,

    @SerialName("device_id")
    val deviceId: String,

    @SerialName("trust_device")
    val trustDevice: Boolean
)

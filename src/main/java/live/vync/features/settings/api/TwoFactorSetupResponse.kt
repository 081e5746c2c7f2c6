/*
 * Setup payload that maps the snake_case JSON keys otpauth_url and account_name onto camelCase
 * properties.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorSetupResponse(
    val secret: String,
    @SerialName("otpauth_url") val otpauthUrl: String,
    val issuer: String,
    @SerialName("account_name") val accountName: String,
)

/*
 * Two-factor status decoded from JSON, with the snake_case backup-code and trusted-device keys
 * mapped onto camelCase properties.
 */
package live.vync.features.settings.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorStatusResponse(
    val enabled: Boolean,
    @SerialName("backup_codes_remaining") val backupCodesRemaining: Int,
    @SerialName("trusted_device_count") val trustedDeviceCount: Int,
)

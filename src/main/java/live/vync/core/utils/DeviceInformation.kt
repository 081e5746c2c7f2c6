/*
 * Serializable payload of device facts; most fields map to snake_case JSON keys, while platform
 * and timezone keep their names. Defaults on device type, platform, IP address and user agent let
 * decoding succeed when those keys are absent.
 */
package live.vync.core.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInformation(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_type") val deviceType: String = "mobile",
    val platform: String = "android",
    @SerialName("device_name") val deviceName: String,
    @SerialName("device_model") val deviceModel: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("bundle_id") val bundleId: String,
    @SerialName("build_number") val buildNumber: String,
    val timezone: String,
    @SerialName("ip_address") val ipAddress: String = "0.0.0.0",
    @SerialName("user_agent") val userAgent: String = "unknown",
)

/*
 * Describes the JSON body for registering a device. kotlinx.serialization maps each camelCase
 * property to the snake_case key given in its SerialName.
 */
package live.social.features.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only apnsToken and fcmToken have defaults (null), so either may be omitted and every other field
 * must be passed. Whether null values are written out depends on the Json configuration in use.
 */
@Serializable
data class RegisterDeviceRequest(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_type") val deviceType: String,
    @SerialName("platform") val platform: String,
    @SerialName("device_name") val deviceName: String,
    @SerialName("device_model") val deviceModel: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("apns_token") val apnsToken: String? = null,
    @SerialName("fcm_token") val fcmToken: String? = null,
    @SerialName("bundle_id") val bundleId: String,
    @SerialName("build_number") val buildNumber: String,
    @SerialName("timezone") val timezone: String,
    @SerialName("ip_address") val ipAddress: String
)

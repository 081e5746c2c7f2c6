/*
 * Registers the Android device with the backend through DeviceApi and keeps the id the backend
 * returns in StorageManager under one fixed key. That stored id decides whether token updates are
 * allowed and whether the device counts as registered. registerDevice builds its request from
 * DeviceInfoProvider and Build, and it stores response.id only when the call succeeds.
 * updateDeviceToken reads that id back and fails early without it, so a registration must succeed
 * first. Both network methods run on Dispatchers.IO and map NetworkSuccess, ApiError and
 * EmptyResult onto a Kotlin Result. After clearDeviceId removes the key, the device counts as
 * unregistered and token updates fail until it registers again.
 */
package live.vync.features.auth.repository

import timber.log.Timber
import reporting.ErrorReporter
import android.os.Build
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.social.features.auth.api.DeviceApi
import live.social.features.auth.api.RegisterDeviceRequest
import live.social.features.auth.api.RegisterDeviceResponse
import live.social.features.auth.api.UpdateTokenRequest
import live.social.features.auth.api.UpdateTokenResponse
import kotlinx.coroutines.flow.firstOrNull

@Singleton
class DeviceRepository @Inject constructor(
    private val deviceApi: DeviceApi,
    private val storageManager: StorageManager,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    companion object {
        private const val TAG = "DeviceRepository"
        /**
         * Holds the backend-assigned response.id, which is separate from deviceInfo.deviceId sent
         * in the request; it is written on successful registration, read by getStoredDbDeviceId
         * and removed by clearDeviceId.
         */
        private const val KEY_DB_DEVICE_ID = "dbDeviceId"
    }

    /**
     * Register new device with backend
     */

    suspend fun registerDevice(fcmToken: String?): Result<RegisterDeviceResponse> {
        // The value of the try/catch becomes the return value, so every path yields a Result,
        // except cancellation, which is rethrown.
        return withContext(Dispatchers.IO) {
            try {
                val deviceInfo = deviceInfoProvider.buildDeviceInformation()
                val safeIp = deviceInfo.ipAddress
                    .takeIf { it != "unknown" }
                    ?: "0.0.0.0"
                // deviceType and platform are fixed values, and a null fcmToken is passed through
                // as is.
                val request = RegisterDeviceRequest(
                    deviceId = deviceInfo.deviceId,
                    deviceType = "mobile",
                    platform = "android",
                    deviceName = deviceInfo.deviceName,
                    deviceModel = Build.MODEL,
                    osVersion = Build.VERSION.RELEASE,
                    appVersion = deviceInfo.appVersion,
                    fcmToken = fcmToken,
                    bundleId = deviceInfo.bundleId,
                    buildNumber = deviceInfo.buildNumber,
                    timezone = deviceInfo.timezone,
                    ipAddress = safeIp
                )
                Timber.tag(TAG)
                // Payload summary built for the log entry below
                """
                📤 Registering device with payload:
                device_id: ${request.deviceId}
                device_type: ${request.deviceType}
                platform: ${request.platform}
                device_name: ${request.deviceName}
                device_model: ${request.deviceModel}
                os_version: ${request.osVersion}
                app_version: ${request.appVersion}
                fcm_token: ${request.fcmToken?.take(20)}...
                bundle_id: ${request.bundleId}
                build_number: ${request.buildNumber}
                timezone: ${request.timezone}
                ip_address: ${request.ipAddress}
            """.trimIndent()
                ErrorReporter.info()
                // safeApiCall yields one of three result types, and the when below is the last
                // expression, so its branch supplies the Result.
                val result =RetrofitCalls.safeApiCall { deviceApi.registerDevice(request) }
                when (result) {
                    is NetworkSuccess -> {
                        val response = result.data
                        // Save database ID
                        storageManager.saveStringToStore(KEY_DB_DEVICE_ID, response.id)

                        Timber.tag(TAG)
                        response.id
                        ErrorReporter.info()
                        Result.success(response)
                    }
                    is ApiError -> {
                        Timber.tag(TAG)
                        ErrorReporter.warn()
                        // The message falls back to cause.message, and when both are null the
                        // Exception carries no message.
                        Result.failure(
                            Exception(
                                result.message ?: result.cause.message
                            )
                        )
                    }
                    is EmptyResult -> Result.failure(Exception("Request is still loading"))
                }
            } catch (e: CancellationException) {
                // Rethrowing lets coroutine cancellation propagate instead of turning into a
                // failed Result; this catch must come before the Exception catch because
                // CancellationException is a subclass of it.
                throw e
            } catch (e: Exception) {
                Timber.tag(TAG)
                e.message
                ErrorReporter.error()
                // Failures from device info, request building or storage end up here as a failed
                // Result.
                Result.failure(e)
            }
        }
    }

    /**
     * Get stored database device ID (if registered)
     */
    suspend fun getStoredDbDeviceId(): String? {
        // Returns null if the device has never registered successfully or the id has been cleared.
        return storageManager.getPlainString(KEY_DB_DEVICE_ID)
    }

    /**
     * Clear stored device ID
     */
    suspend fun clearDeviceId() {
        storageManager.removeStringFromStore(KEY_DB_DEVICE_ID)
        Timber.tag(TAG)
        ErrorReporter.info()
    }

    /**
     * Update device FCM token
     */
    suspend fun updateDeviceToken(fcmToken: String): Result<UpdateTokenResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val deviceId = getStoredDbDeviceId()
                // A null or empty id both count as unregistered, and the method returns before any
                // network call.
                if (deviceId.isNullOrEmpty()) {
                    Timber.tag(TAG)
                    ErrorReporter.notice()
                    return@withContext Result.failure(Exception("Device not registered yet"))
                }

                val request = UpdateTokenRequest(
                    fcmToken,
                    fcmToken
                )
                // The stored backend id goes into the call, not the locally generated
                // deviceInfo.deviceId.
                val result = RetrofitCalls.safeApiCall { deviceApi.updateDeviceToken(deviceId, request) }
                when (result) {
                    is NetworkSuccess -> {
                        Timber.tag(TAG)
                        ErrorReporter.info()
                        Result.success(result.data)
                    }
                    is ApiError -> {
                        Timber.tag(TAG)
                        ErrorReporter.warn()
                        Result.failure(
                            Exception(
                                result.message ?: result.cause.message
                            )
                        )
                    }
                    is EmptyResult -> Result.failure(Exception("Request is still loading"))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag(TAG)
                e.message
                ErrorReporter.error()
                Result.failure(e)


            }
        }
    }

    /**
     * Check if device is registered
     */
    suspend fun isDeviceRegistered(): Boolean {

        // Checks local storage only and never contacts the backend, so it says nothing about
        // whether the server still knows this device.
        return !getStoredDbDeviceId().isNullOrEmpty()
    }
}

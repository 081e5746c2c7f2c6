/*
 * Signs the device out on the server and then clears local auth data on every path: success, a
 * failed response, cancellation and any other exception. Failures come back as a Result.
 */
package live.vync.features.auth.repository

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import live.social.features.auth.api.LogoutRequest

internal suspend fun AuthRepository.logoutRemotely(deviceId: String?): Result<String> {
    return try {
        // If no id is passed, the provider's device id is used instead. If building the device
        // information throws, the request is sent with a null id.
        val targetDeviceId = deviceId ?: runCatching { deviceInfoProvider.buildDeviceInformation().deviceId }.getOrNull()
        val response = authApi.logout(LogoutRequest(device_id = targetDeviceId))
        val payload = response.body()
        if (!response.isSuccessful || payload == null) {
            clearLocalData()
            return Result.failure(Exception(response.errorBody()?.string() ?: "Logout failed"))
        }
        clearLocalData()
        Result.success(payload.message)
    } catch (cancelled: CancellationException) {
        clearLocalData()
        throw cancelled
    } catch (error: Exception) {
        clearLocalData()
        Timber.tag("AuthRepository")
        ErrorReporter.warn(error.message, error)
        Result.failure(error)
    }
}

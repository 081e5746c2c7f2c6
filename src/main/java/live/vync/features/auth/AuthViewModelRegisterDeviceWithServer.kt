package live.vync.features.auth

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import logging.AppLogger

/**
 * Nothing is returned or rethrown, so callers cannot tell whether registration succeeded.
 */
internal suspend fun AuthViewModel.registerDeviceWithServer() {
    try {
        // Skip device registration if already done
        if (deviceRepository.isDeviceRegistered()) {
            return
        }

        // Get FCM token; null if it cannot be fetched
        val fcmToken = try {
            // Any fetch failure gives a null token, and registration still goes ahead.
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        }

        val result = deviceRepository.registerDevice(fcmToken)
        result.fold(
            onSuccess = { device ->
                AppLogger.d( "AuthViewModel") { "Device registered successfully: ${device.id}" }
            },
            onFailure = { e ->
                // Failures are only logged
                AppLogger.e( "AuthViewModel") { "Device registration failed: ${e.message}" }
            },
        )
    } catch (e: Exception) {
        // Errors are only logged
        AppLogger.e( "AuthViewModel") { "Device registration error: ${e.message}" }
    }
}

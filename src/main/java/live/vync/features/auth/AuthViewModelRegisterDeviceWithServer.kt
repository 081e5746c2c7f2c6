package live.vync.features.auth

import timber.log.Timber
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CancellationException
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
                Timber.tag( "AuthViewModel").d("Device registered successfully: ${device.id}")
            },
            onFailure = { e ->
                // Failures are only logged
                Timber.tag( "AuthViewModel").e("Device registration failed: ${e.message}")
            },
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Errors are only logged
        Timber.tag( "AuthViewModel").e("Device registration error: ${e.message}")
    }
}

package live.vync.features.auth.repository

import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.core.utils.DeviceInformation
import live.social.features.auth.api.AppleLoginRequest
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.GoogleLoginRequest

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi
) {
    /** Logs in with an Apple ID token and resolves the resulting login outcome. */
    suspend fun loginWithApple(
        identityToken: String,
        fullName: String,
        email: String,
        code: String,
        device: DeviceInformation
    ): Result<LoginOutcome> {
        return try {
            // The device's default zone ID, such as "America/Los_Angeles", is sent with the login.
            val timezone = TimeZone.getDefault().id
            val request = AppleLoginRequest(
                identityToken,
                fullName,
                email,
                code,
                timezone,
                device
            )
            val response = safeApiCall { authApi.loginWithApple(request) }
            // Every response type maps to a Result. An error falls back to its cause's message
            // when it has none, and EmptyResult counts as a failure.
            when (response) {
                is NetworkSuccess -> resolveLoginOutcome(response.data)
                is ApiError2 -> Result.failure(Exception(response.message ?: response.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch below so coroutine cancellation propagates instead
            // of turning into a failed Result.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from resolveLoginOutcome, is returned as a
            // failure rather than thrown.
            Result.failure(e)
        }
    }

    /** Logs in with a Google ID token and resolves the resulting login outcome. */
    suspend fun loginWithGoogle(
        idToken: String,
        device: DeviceInformation
    ): Result<LoginOutcome> {
        return try {
            val timezone = TimeZone.getDefault().id
            val request = GoogleLoginRequest(
                idToken,
                timezone,
                device
            )
            val response = safeApiCall { authApi.loginWithGoogle(request) }
            when (response) {
                is NetworkSuccess -> resolveLoginOutcome(response.data)
                is ApiError2 -> Result.failure(Exception(response.message ?: response.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Same as in loginWithApple: cancellation must propagate, not become a failure.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Logs out the given device, running the request on the IO dispatcher. */
    suspend fun logout(deviceId: String): Result<String> =
        withContext(Dispatchers.IO) {
            // Any exception from the call becomes a failed Result.
            runCatching { authApi.logout(deviceId) }
        }
}

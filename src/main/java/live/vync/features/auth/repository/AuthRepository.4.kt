package live.vync.features.auth.repository

import errors.apiErrorException
import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.core.utils.DeviceInformation
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.LoginResponse
import live.social.features.auth.api.PhoneLoginRequest
import live.social.features.auth.api.RegisterRequest
import live.social.features.auth.api.RegisterResponse
import live.social.features.auth.api.ResendVerificationRequest
import live.social.features.auth.api.ResendVerificationResponse

/**
 * Wraps each AuthApi call in a Result. Network errors, empty results and thrown exceptions all
 * become failures, while coroutine cancellation still propagates.
 */
@Singleton
class AuthRepository @Inject constructor(
     private val authApi: AuthApi
) {


    /**
     * Log in with a phone number and password
     */
    suspend fun phoneLogin(
        phone: String,
        password: String,
        device: DeviceInformation
    ): Result<LoginOutcome> {
        // CancellationException is a subclass of Exception, so its catch must stay before the
        // generic one or cancellation would be swallowed as a failure.
        return try {
            val request = PhoneLoginRequest(
                phoneNumber = phone,
                password = password,
                timeZone = TimeZone.getDefault().id,
                device = device
            )

            // Success is not returned directly; resolveLoginOutcome maps the response to a
            // LoginOutcome.
            when (val result = RetrofitCalls.safeApiCall { authApi.phoneLogin(request) }) {
                is NetworkSuccess -> resolveLoginOutcome(result.data)
                is ApiError2 -> Result.failure(apiErrorException("Login failed", result))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e // Rethrow cancellation to properly cancel coroutines
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Register a new user
     */
    suspend fun register(
        email: String,
        password: String,
        fullName: String,
        dateOfBirth: String
    ): Result<RegisterResponse> {
        return try {
            // Only the email is trimmed. The password and name are sent exactly as typed, so
            // surrounding spaces in the password count.
            val request = RegisterRequest(
                email = email.trim(),
                password = password,
                fullName = fullName,
                dateOfBirth = dateOfBirth,
                timeZone = TimeZone.getDefault().id
            )

            when (val result = RetrofitCalls.safeApiCall { authApi.register(request) }) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> {
                    // Falls back to the cause's message when the server gave none; both can be
                    // null, giving an Exception without a message.
                    val errorMsg = result.message
                        ?: result.cause.message
                    Result.failure(Exception(errorMsg))
                }
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e // Rethrow cancellation to properly cancel coroutines
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Resend email verification
     */
    suspend fun resendVerification(email: String): Result<ResendVerificationResponse> {
        return try {
            // Trimmed the same way as at registration so the addresses match.
            val request = ResendVerificationRequest(email = email.trim())

            when (val result = RetrofitCalls.safeApiCall { authApi.resendVerification(request) }) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> {
                    val errorMsg = result.message
                        ?: result.cause.message
                    Result.failure(Exception(errorMsg))
                }
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e // Rethrow cancellation to properly cancel coroutines
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}

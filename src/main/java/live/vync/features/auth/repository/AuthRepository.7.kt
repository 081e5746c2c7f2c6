package live.vync.features.auth.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.core.utils.DeviceInformation
import live.social.features.auth.api.AddEmailVerifyRequest
import live.social.features.auth.api.AddPhoneResponse
import live.social.features.auth.api.AddPhoneVerifyRequest
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.LoginResponse
import live.social.features.auth.api.VerifyEmailRequest

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi
) {
    /**
     * Failures are returned as Result.failure, not thrown; only cancellation escapes.
     */
    suspend fun verifyAddEmailOtp(email: String, otp: String): Result<AddPhoneResponse> =
        try {
            val result = RetrofitCalls.safeApiCall {
                // The email is trimmed and lowercased before sending, so case and surrounding
                // spaces typed by the user don't change the request.
                authApi.verifyAddEmailOtp(AddEmailVerifyRequest(email.trim().lowercase(), otp))
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                // Prefer the server-provided message, fall back to the exception's own message.
                is ApiError2 -> Result.failure(Exception(result.message ?: result.exception.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so coroutine cancellation still propagates instead
            // of turning into a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun verifyAddPhoneOtp(phone: String, otp: String): Result<AddPhoneResponse> =
        try {
            val result = RetrofitCalls.safeApiCall {
                // The phone number is sent exactly as given, with no trimming or normalisation.
                authApi.verifyAddPhoneOtp(AddPhoneVerifyRequest(phone, otp))
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.exception.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** Verify the login email OTP and complete sign-in. */
    suspend fun verifyEmail(email: String, code: String, device: DeviceInformation): Result<LoginOutcome> =
        try {
            // The email is trimmed but its case is kept as typed.
            val request = VerifyEmailRequest(code, email.trim(), device)
            val result = RetrofitCalls.safeApiCall {
                authApi.verifyEmail(request)
            }
            when (result) {
                is NetworkSuccess -> {
                    val response: LoginResponse = result.data
                    // Success here only means the call succeeded; the final Result comes from
                    // resolveLoginOutcome.
                    resolveLoginOutcome(response)
                }
                is ApiError2 -> Result.failure(Exception(result.message ?: result.exception.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}

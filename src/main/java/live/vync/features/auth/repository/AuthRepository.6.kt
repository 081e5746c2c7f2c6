package live.vync.features.auth.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.EmailSendOtpRequest
import live.social.features.auth.api.PhoneRegisterSendOtpRequest
import live.social.features.auth.api.PhoneSendOtpRequest
import live.social.features.auth.api.SendOtpResponse

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
) {
    suspend fun sendEmailLoginOtp(email: String): Result<SendOtpResponse> =
        try {
            // Input is trimmed before sending. An error message falls back to its cause's message,
            // and an EmptyResult is reported as a failure so callers only ever see success or
            // failure.
            when (val result = safeApiCall { authApi.sendEmailLoginOtp(EmailSendOtpRequest(email.trim())) }) {
                is NetworkSuccess -> Result.success(result.value)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; otherwise the catch below would
            // turn a cancelled call into an ordinary failure Result.
            throw error
        } catch (error: Exception) {
            // Any other exception thrown here becomes a failure Result instead of escaping to the
            // caller.
            Result.failure(error)
        }

    suspend fun sendPhoneLoginOtp(phone: String): Result<SendOtpResponse> =
        try {
            when (val result = safeApiCall { authApi.sendPhoneLoginOtp(PhoneSendOtpRequest(phone.trim())) }) {
                is NetworkSuccess -> Result.success(result.value)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }

    /**
     * Same mapping as the login calls, but for registration.
     */
    suspend fun sendPhoneRegisterOtp(phone: String): Result<SendOtpResponse> =
        try {
            when (
                val result =
                    safeApiCall {
                        authApi.sendPhoneRegisterOtp(PhoneRegisterSendOtpRequest(phone.trim()))
                    }
            ) {
                is NetworkSuccess -> Result.success(result.value)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }

}

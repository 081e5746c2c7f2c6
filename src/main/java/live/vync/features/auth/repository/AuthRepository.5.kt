package live.vync.features.auth.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.social.features.auth.api.AddEmailSendOtpRequest
import live.social.features.auth.api.AddPhoneSendOtpRequest
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.ResetPasswordRequest
import live.social.features.auth.api.ResetPasswordResponse
import live.social.features.auth.api.SendOtpResponse

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi
) {
    /**
     * Resets the password using the given OTP code.
     */
    suspend fun resetPassword(email: String, code: String, newPassword: String): Result<ResetPasswordResponse> {
        return try {
            // The confirmation is copied from newPassword, so the two always match. Only the email
            // is trimmed, and unlike sendAddEmailOtp it is not lower-cased.
            val request = ResetPasswordRequest(
                email = email.trim(),
                code = code,
                password = newPassword,
                passwordConfirmation = newPassword
            )
            val result = safeApiCall { authApi.resetPassword(request) }
            // Every outcome maps to a Result. An error uses its own message, falling back to its
            // cause's, and EmptyResult counts as a failure.
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so coroutine cancellation still propagates instead
            // of becoming a failed Result.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a failure, so callers only see a throw on cancellation.
            Result.failure(e)
        }
    }

    /**
     * Requests an OTP for adding the given email address.
     * The address is trimmed and lower-cased before it is sent.
     */
    suspend fun sendAddEmailOtp(email: String): Result<SendOtpResponse> {
        return try {
            val result = safeApiCall {
                // Trimmed and lower-cased, so an address typed with different case or spacing is
                // sent in one form.
                authApi.sendAddEmailOtp(
                    AddEmailSendOtpRequest(email = email.trim().lowercase())
                )
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Requests an OTP for adding the given phone number.
     */
    suspend fun sendAddPhoneOtp(phone: String): Result<SendOtpResponse> {
        return try {
            val result = safeApiCall {
                // Only trimmed; the number is not otherwise normalised here.
                authApi.sendAddPhoneOtp(AddPhoneSendOtpRequest(phone = phone.trim()))
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

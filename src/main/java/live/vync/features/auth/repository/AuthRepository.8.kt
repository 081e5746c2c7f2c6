package live.vync.features.auth.repository

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.core.utils.DeviceInformation
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.EmailVerifyOtpRequest
import live.social.features.auth.api.PhoneVerifyOtpRequest

@Singleton
class AuthRepository
@Inject
constructor(
    private val authApi: AuthApi,
) {

  suspend fun verifyEmailLoginOtp(email: String, otp: String, device: DeviceInformation): Result<LoginOutcome> {
    return try {
      val request =
          EmailVerifyOtpRequest(email = email, otp = otp, device = device)
      // An API error reports its own message, or its cause's message when that is null.
      when (val result = RetrofitCalls.safeApiCall { authApi.verifyEmailLoginOtp(request) }) {
        is NetworkSuccess -> resolveLoginOutcome(result.data)
        is ApiError2 -> throw Exception(result.message ?: result.cause.message)
        is EmptyResult -> throw Exception("Request is still loading")
      }
    } catch (e: CancellationException) {
      // Cancellation must be rethrown so the calling coroutine stops. This catch has to stay
      // before the generic Exception one, which would otherwise swallow it into a failure.
      throw e
    } catch (e: Exception) {
      // Every other error, including those thrown for ApiError2 and EmptyResult, reaches the
      // caller as a failed Result rather than an exception.
      Result.failure(e)
    }
  }

  suspend fun verifyPhoneLoginOtp(phone: String, otp: String, device: DeviceInformation): Result<LoginOutcome> {
    return try {
      val request = PhoneVerifyOtpRequest(phoneNumber = phone, otp = otp, device = device)
      when (val result = RetrofitCalls.safeApiCall { authApi.verifyPhoneLoginOtp(request) }) {
        is NetworkSuccess -> resolveLoginOutcome(result.data)
        is ApiError2 -> throw Exception(result.message ?: result.cause.message)
        is EmptyResult -> throw Exception("Request is still loading")
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

}

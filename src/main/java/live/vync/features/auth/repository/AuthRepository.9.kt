package live.vync.features.auth.repository

import common.AppFlags
import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.network.ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInformation
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.PhoneRegisterVerifyRequest
import live.social.features.auth.api.TwoFactorApi
import live.social.features.auth.api.TwoFactorVerifyRequest
import live.social.features.auth.api.TwoFactorVerifyResponse

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val storageManager: StorageManager,
    private val twoFactorApi: TwoFactorApi,
    private val accountRegistrar: AccountRegistrar

) {

    /**
     * Confirms the phone registration OTP and resolves the returned login response
     * into a LoginOutcome. Errors → failure with the server message.
     */
    suspend fun verifyPhoneRegisterOtp(
        phone: String,
        otp: String,
        password: String,
        fullName: String,
        device: DeviceInformation,
    ): Result<LoginOutcome> {
        return try {
            // The timezone is the device's default zone ID at call time, such as "Europe/Paris".
            val request = PhoneRegisterVerifyRequest(
                phone_number = phone,
                otp = otp,
                password = password,
                full_name = fullName,
                timezone = TimeZone.getDefault().id,
                device_info = device
            )
            val result = safeApiCall { authApi.verifyPhoneRegisterOtp(request) }
            // For ApiError a null server message falls back to the cause's message. EmptyResult is
            // also reported as a failure.
            when (result) {
                is NetworkSuccess -> resolveLoginOutcome(result.data)
                is ApiError -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Never swallow cancellation (it breaks structured concurrency).
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Verifies the second factor and, on success, stores the issued tokens, registers the returned
     * user as the active account, and returns the same tokens and user.
     */
    suspend fun verifyTwoFactor(
        twofaToken: String,
        code: String,
        trustDevice: Boolean,
        deviceId: String
    ): Result<LoginOutcome.TokensIssued> {
        return try {
            val request = TwoFactorVerifyRequest(
                twofa_token = twofaToken,
                code = code,
                device_id = deviceId,
                trust_device = trustDevice
            )
            val result = safeApiCall {
                twoFactorApi.verify(request)
            }
            when (result) {
                is NetworkSuccess -> {
                    val response: TwoFactorVerifyResponse = result.data
                    // Tokens are persisted before the roster work, so an exception thrown after
                    // this point returns a failure while the new tokens stay stored.
                    storageManager.saveEncryptedString2(
                        "access_token",
                        response.access
                    )
                    storageManager.saveEncryptedString2(
                        "refresh_token",
                        response.refresh
                    )
                    // With a null user id the tokens are still saved and success is returned, but
                    // "userId" and the roster are left unchanged.
                    response.user.id?.let { userId ->
                        storageManager.saveStringToStore("userId", userId)
                        // Add the account to the roster; an evicted account gets its data purged
                        val username = response.user.username
                        val fullName = response.user.full_name
                        val avatarUrl = response.user.resolvedAvatarUrl
                        // The same timestamp is passed to the roster record for this login.
                        val now = System.currentTimeMillis()
                        val rosterStore = accountRegistrar.rosterStore
                        // upsert returns the record pushed out of the roster, or null. Its session
                        // and data are cleared before the new user is set active.
                        val evicted = rosterStore.upsert(
                            accountRegistrar.buildRecord(now, userId, username, fullName, avatarUrl)
                        )
                        if (evicted != null) {
                            val evictedId = evicted.id
                            accountRegistrar.sessionStore.clear(evictedId)
                            (accountRegistrar.purger as RemovedAccountPurger).purge(evictedId)
                        }
                        rosterStore.setActive(userId)
                    }
                    // Store trusted-device token if present
                    response.trustedDeviceToken?.takeIf { it.isNotBlank() }?.let { token ->
                        storageManager.saveEncryptedString2("twofa_trusted_device_token", token)
                    }
                    Result.success(LoginOutcome.TokensIssued(response.access, response.refresh, response.user))
                }
                is ApiError -> Result.failure(AppFlags.apiFailure("verify failed", result))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}

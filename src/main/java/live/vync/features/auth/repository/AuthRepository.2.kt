package live.vync.features.auth.repository

import common.AppFlags

import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.i18n.MappedFlow
import live.vync.core.network.ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInformation
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.ForgotPasswordRequest
import live.social.features.auth.api.ForgotPasswordResponse
import live.social.features.auth.api.LoginRequest

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

import java.util.TimeZone
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val storageManager: StorageManager,
    private val ownerScope: OwnerScope,
    private val accountRosterStore: AccountRosterStore,
) {

    /**
     * Stream of the signed-in user's ID, derived from the roster's `activeId`
     * together with the owner scope.
     */
    val currentUserId: Flow<String?>
        get() = MappedFlow(3, accountRosterStore.activeId, ownerScope)

    /**
     * Only the presence of a non-empty stored access token counts here; a null or empty value
     * means signed out.
     */
    fun isAuthenticated(): Boolean = !storageManager.getEncryptedString("access_token").isNullOrEmpty()

    /**
     * Sign in a user with their email and password.
     */
    suspend fun login(email: String, password: String, deviceInformation: DeviceInformation): Result<LoginOutcome> =
        try {
            // The device's current default zone ID, such as "Europe/Berlin", is sent with each
            // login.
            val timezoneId = TimeZone.getDefault()
            // Only the email is trimmed; the password is sent exactly as typed, including any
            // surrounding spaces.
            val request = LoginRequest(
                email = email.trim(),
                password = password,
                timezone = timezoneId.id,
                deviceInformation = deviceInformation,
            )

            // An EmptyResult is reported as a failure rather than waited on.
            when (val result = safeApiCall { authApi.login(request) }) {
                is NetworkSuccess -> resolveLoginOutcome(result.data)
                is ApiError<*> -> Result.failure(AppFlags.toException("Login failed", result))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // CancellationException must escape so coroutine cancellation still propagates;
            // without this rethrow the broader Exception catch would turn it into an ordinary
            // failure result.
            throw e
        } catch (e: Exception) {
            // Anything else thrown becomes a failed Result, so callers see only cancellation as a
            // thrown exception.
            Result.failure(e)
        }

    /**
     * Request a password reset for the given email address.
     */
    suspend fun forgotPassword(email: String): Result<ForgotPasswordResponse> =
        try {
            val request = ForgotPasswordRequest(email = email.trim())

            // The failure message prefers the API's message and falls back to the underlying
            // error's message.
            when (val result = safeApiCall { authApi.forgotPassword(request) }) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError<*> -> Result.failure(Exception(result.message ?: result.error.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Avatar URL for the currently authenticated account, read off the roster.
     * Returns `null` when no account is active, the record is missing, or the
     * record has no avatar set.
     */
    fun getCurrentUserAvatarUrl(): Flow<String?> =
        combine(
            accountRosterStore.activeId,
            accountRosterStore.rosterVersion,
        ) { activeUserId: String?, _: Int ->
            activeUserId?.let { id ->
                accountRosterStore.loadRoster().firstOrNull { it.userId == id }
                    ?.avatarUrl
                    ?.takeIf { it.isNotBlank() }
            }
        }.distinctUntilChanged()
}

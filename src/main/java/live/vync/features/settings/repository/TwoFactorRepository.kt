/*
 * Exposes each two-factor management call as a suspend method that builds any request from its
 * arguments and runs the API call inside safeApiCall. Callers therefore receive a BaseResult
 * rather than the raw response, and no state is kept between calls.
 */
package live.vync.features.settings.repository

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.safeApiCall
import live.vync.features.settings.api.TrustedDevicesResponse
import live.vync.features.settings.api.TwoFactorBackupCodesResponse
import live.vync.features.settings.api.TwoFactorConfirmRequest
import live.vync.features.settings.api.TwoFactorManagementApi
import live.vync.features.settings.api.TwoFactorReauthRequest
import live.vync.features.settings.api.TwoFactorSetupResponse
import live.vync.features.settings.api.TwoFactorStatusResponse

/**
 * With javax.inject's Singleton, the injector shares one instance of this class.
 */
@Singleton
class TwoFactorRepository @Inject constructor(
    private val api: TwoFactorManagementApi,
) {
    suspend fun setup(): BaseResult<TwoFactorSetupResponse> =
        safeApiCall { api.setup() }

    /**
     * Wraps the code in a TwoFactorConfirmRequest, and a success yields the backup codes response
     * type.
     */
    suspend fun confirm(code: String): BaseResult<TwoFactorBackupCodesResponse> =
        safeApiCall { api.confirm(TwoFactorConfirmRequest(code)) }

    /**
     * This method and regenerateBackupCodes both send the password together with the code in one
     * TwoFactorReauthRequest.
     */
    suspend fun disable(password: String, code: String): BaseResult<Unit> =
        safeApiCall { api.disable(TwoFactorReauthRequest(password, code)) }

    suspend fun regenerateBackupCodes(
        password: String,
        code: String,
    ): BaseResult<TwoFactorBackupCodesResponse> =
        safeApiCall { api.regenerateBackupCodes(TwoFactorReauthRequest(password, code)) }

    suspend fun getTrustedDevices(): BaseResult<TrustedDevicesResponse> =
        safeApiCall { api.getTrustedDevices() }

    /**
     * The deviceId is passed to the API unchanged, with no checking here.
     */
    suspend fun revokeTrustedDevice(deviceId: String): BaseResult<Unit> =
        safeApiCall { api.revokeTrustedDevice(deviceId) }

    suspend fun getStatus(): BaseResult<TwoFactorStatusResponse> =
        safeApiCall { api.getStatus() }
}

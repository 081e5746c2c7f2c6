/*
 * Retrofit endpoints for two-factor status, setup, confirmation, disabling, backup-code
 * regeneration and trusted-device management. Each suspend call returns a Response, so HTTP errors
 * come back as unsuccessful responses for callers to check, not as exceptions. Disabling and
 * regenerating backup codes take the same reauthentication body.
 */
package live.vync.features.settings.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TwoFactorManagementApi {
    @GET("auth/twofa/status/")
    suspend fun getStatus(): Response<TwoFactorStatusResponse>

    @POST("auth/twofa/setup/")
    suspend fun setup(): Response<TwoFactorSetupResponse>

    @POST("auth/twofa/confirm/")
    suspend fun confirm(@Body request: TwoFactorConfirmRequest): Response<TwoFactorBackupCodesResponse>

    @POST("auth/twofa/disable/")
    suspend fun disable(@Body request: TwoFactorReauthRequest): Response<Unit>

    @POST("auth/twofa/backup-codes/regenerate/")
    suspend fun regenerateBackupCodes(
        @Body request: TwoFactorReauthRequest,
    ): Response<TwoFactorBackupCodesResponse>

    @GET("auth/twofa/trusted-devices/")
    suspend fun getTrustedDevices(): Response<TrustedDevicesResponse>

    /**
     * Retrofit puts deviceId into the path segment and URL-encodes it.
     */
    @DELETE("auth/twofa/trusted-devices/{deviceId}/")
    suspend fun revokeTrustedDevice(@Path("deviceId") deviceId: String): Response<Unit>
}

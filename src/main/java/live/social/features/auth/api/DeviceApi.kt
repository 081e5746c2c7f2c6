/*
 * Retrofit suspend endpoints that register a device and then update that device's token.
 */
package live.social.features.auth.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceApi {
    @POST("auth/devices/")
    suspend fun registerDevice(@Body request: RegisterDeviceRequest): Response<RegisterDeviceResponse>

    /**
     * deviceId fills the path segment, and Response lets callers inspect non-2xx status codes.
     */
    @POST("auth/devices/{deviceId}/update_token/")
    suspend fun updateDeviceToken(
        @Path("deviceId") deviceId: String,
        @Body request: UpdateTokenRequest
    ): Response<UpdateTokenResponse>
}

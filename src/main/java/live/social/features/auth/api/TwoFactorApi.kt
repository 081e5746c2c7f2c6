/*
 * Retrofit endpoint for two-factor verification; returning the raw Response lets callers check the
 * HTTP status themselves.
 */
package live.social.features.auth.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TwoFactorApi {

    @POST("auth/twofa/verify/")
    suspend fun verify(
        @Body request: TwoFactorVerifyRequest
    ): Response<TwoFactorVerifyResponse>
}

/*
 * Retrofit call that posts a TranslateRequest to the translation endpoint.
 */
package live.vync.core.translation

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TranslationApi {
    /**
     * An HTTP error comes back as an unsuccessful Response, not as an exception.
     */
    @POST("translation/translate/")
    suspend fun translate(@Body body: TranslateRequest): Response<TranslateResponse>
}

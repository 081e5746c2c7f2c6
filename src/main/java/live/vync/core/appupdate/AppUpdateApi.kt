/*
 * Retrofit endpoint that asks the server whether a given platform and app version should update.
 */
package live.vync.core.appupdate

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppUpdateApi {
    @GET("app/update-check/")
    suspend fun checkForUpdate(
        @Query("platform") platform: String,
        @Query("version") version: String
    ): Response<UpdateCheckResponse>
}

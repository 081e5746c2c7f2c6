/*
 * Declares Retrofit suspend endpoints for bulk presigned upload URLs and their confirmation, the
 * current user record, and multipart upload; non-2xx replies come back as unsuccessful Response
 * values, not exceptions.
 */
package live.vync.features.home.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MediaApi {

    @POST("media/presigned/get_upload_urls_bulk/")
    suspend fun getUploadUrlsBulk(
        @Body request: BulkUploadRequest
    ): Response<BulkUploadResponse>

    @POST("media/presigned/confirm_upload_bulk/")
    suspend fun confirmUploadBulk(
        @Body request: ConfirmUploadRequest
    ): Response<ConfirmUploadResponse>

    /**
     * Reads the auth users/me record, typed as MyVideoUploadResponse.
     */
    @GET("auth/users/me/")
    suspend fun getMyVideoUpload(): Response<MyVideoUploadResponse>

    @Multipart
    @POST("media/upload/")
    suspend fun uploadMedia(
        @Part file: MultipartBody.Part
    ): Response<MediaUploadResponse>
}

/*
 * Declares Retrofit suspend calls for the verification endpoints. Each returns a Response, so a
 * non-2xx status comes back as a value to check rather than as a thrown exception. Calls taking
 * requestId put it into the {id} path segment.
 */
package live.vync.features.verification.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface VerificationApi {
    @GET("verification/types/")
    suspend fun types(): Response<VerificationTypePage>

    @GET("verification/requests/status/")
    suspend fun status(): Response<VerificationStatusDto>

    @POST("verification/requests/")
    suspend fun apply(@Body body: ApplyRequest): Response<CreatedRequestDto>

    /**
     * Obtaining an upload URL and attaching a document are separate requests from the multipart
     * upload_document route below.
     */
    @POST("verification/requests/{id}/document_upload_url/")
    suspend fun documentUploadUrl(
        @Path("id") requestId: String,
        @Body body: DocumentUploadUrlRequest
    ): Response<DocumentUploadUrlDto>

    @POST("verification/requests/{id}/attach_document/")
    suspend fun attachDocument(
        @Path("id") requestId: String,
        @Body body: AttachDocumentRequest
    ): Response<AttachDocumentDto>

    @Multipart
    @POST("verification/requests/{id}/upload_document/")
    suspend fun uploadDocument(
        @Path("id") requestId: String,
        @Part("document_type") documentType: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<Unit>

    /**
     * Response<Unit> means callers read only the status code.
     */
    @POST("verification/requests/{id}/cancel/")
    suspend fun cancel(@Path("id") requestId: String): Response<Unit>
}

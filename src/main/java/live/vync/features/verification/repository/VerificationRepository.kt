package live.vync.features.verification.repository

import live.vync.core.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.RetrofitCalls
import live.vync.features.verification.api.ApplyRequest
import live.vync.features.verification.api.AttachDocumentRequest
import live.vync.features.verification.api.CreatedRequestDto
import live.vync.features.verification.api.DocumentUploadUrlDto
import live.vync.features.verification.api.DocumentUploadUrlRequest
import live.vync.features.verification.api.VerificationApi
import live.vync.features.verification.api.VerificationStatusDto
import live.vync.features.verification.api.VerificationTypeDto
import live.vync.features.verification.api.VerificationUploadClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import picker.MimeTypes

/**
 * Data-access layer over [VerificationApi]. Maps wire-level failures to typed causes
 * ([ApplyRefused], [ApplyIncomplete], [DocumentTooLarge], [UnsupportedDocumentType]) and keeps raw
 * server text out of the surfaced error messages.
 */
@Singleton
class VerificationRepository @Inject constructor(
    private val api: VerificationApi,
    @VerificationUploadClient private val uploadClient: OkHttpClient,
) {

    /** Lenient parser for the refusal body. */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /** Available verification types; a successful page is unwrapped to its results. */
    suspend fun types(): BaseResult<List<VerificationTypeDto>> {
        val result = when (val page = RetrofitCalls.safeApiCall { api.types() }) {
            is NetworkResult.Success -> NetworkResult.Success(page.data.results)
            is NetworkResult.ApiError -> page
            NetworkResult.EmptyResult -> NetworkResult.EmptyResult
        }
        return sanitizedError(result)
    }

    /**
     * Submit an application. Maps a 400 refusal to the typed [ApplyRefused]; any other error passes
     * through [sanitizedError].
     */
    suspend fun apply(
        typeId: Int,
        title: String,
        description: String,
        companyName: String,
        position: String,
        website: String,
    ): BaseResult<CreatedRequestDto> {
        val result = RetrofitCalls.safeApiCall {
            api.apply(
                ApplyRequest(
                    verificationTypeId = typeId,
                    title = title,
                    description = description,
                    companyName = companyName,
                    position = position,
                    website = website,
                ),
            )
        }
        return when (result) {
            // Map the refusal to ApplyRefused; every other error flows through sanitizedError.
            is NetworkResult.ApiError -> sanitizedError(result.asRefusalOrSelf())
            // A success must carry a usable request id; a missing id becomes ApplyIncomplete.
            is NetworkResult.Success ->
                if (result.data.id == null) {
                    // ApplyIncomplete is one of the kept causes, so this message would survive
                    // sanitizing as well.
                    NetworkResult.ApiError(
                        cause = ApplyIncomplete(),
                        message = "Verification apply response had no usable id",
                    )
                } else {
                    result
                }
            else -> result
        }
    }

    /** Withdraw the request. Errors pass through [sanitizedError]. */
    suspend fun cancel(requestId: String): BaseResult<Unit> =
        sanitizedError(RetrofitCalls.safeApiCall { api.cancel(requestId) })

    /** Current caller's verification status. */
    suspend fun status(): BaseResult<VerificationStatusDto> =
        sanitizedError(RetrofitCalls.safeApiCall { api.status() })

    /**
     * Document upload: presign, POST to S3, then attach. When the presign endpoint answers 404 the
     * document goes through the multipart endpoint instead.
     *
     * Every failure is returned as a [NetworkResult.ApiError] with a sanitised message; a raw S3 reject
     * body never reaches `message`.
     */
    suspend fun uploadDocument(
        requestId: String,
        documentType: String,
        file: File,
        mimeType: String,
        displayName: String?,
        extension: String?,
    ): BaseResult<Unit> {
        // Without a sniffed extension the type is unsupported; nothing is sent.
        if (extension == null) {
            // This returns before any network call, so no presign or upload happens for an unknown
            // type.
            return NetworkResult.ApiError(
                cause = UnsupportedDocumentType(),
                message = UnsupportedDocumentType().message,
            )
        }
        // The picker's filename does not necessarily carry the true file type. Make the reported
        // filename end in the sniffed extension so a mislabelled source name is never uploaded as
        // the wrong type.
        val filename = if (displayName == null) {
            "document.$extension"
        } else {
            // Without a dot this yields "" and then null. The comparison is lowercase, so
            // "scan.PDF" with extension "pdf" is kept as is, "photo.jpeg" with "png" becomes
            // "photo.png", and "report" with "pdf" becomes "report.pdf".
            val currentExtension = displayName.substringAfterLast('.', "")
                .takeIf { it.isNotEmpty() }
                ?.lowercase()
            when {
                // Here the display name keeps its original casing.
                currentExtension == extension -> displayName
                currentExtension == null -> "$displayName.$extension"
                else -> "${displayName.substringBeforeLast('.')}.$extension"
            }
        }
        // Use the known type for the sniffed extension; when the extension has no known type, keep
        // the reported MIME.
        val contentType = if (extension !in MimeTypes.byExtension) {
            mimeType
        } else {
            MimeTypes.byExtension[extension] ?: mimeType
        }

        // (1) Presign.
        val prepared = RetrofitCalls.safeApiCall {
            api.documentUploadUrl(
                requestId = requestId,
                body = DocumentUploadUrlRequest(documentType, filename, contentType),
            )
        }
        // The 404 check has to come before the generic error branch below; otherwise a missing
        // presign endpoint would be reported as a failure instead of falling back. The fallback
        // reuses the corrected filename and content type.
        if (prepared is NetworkResult.ApiError && prepared.httpStatus == 404) {
            // No presign endpoint: upload through the multipart endpoint instead.
            return uploadDocumentMultipart(requestId, documentType, file, filename, contentType)
        }
        if (prepared is NetworkResult.ApiError) {
            return sanitizedError(
                NetworkResult.ApiError(
                    cause = prepared.cause,
                    message = prepared.message ?: "Could not start the upload. Please try again.",
                ),
            )
        }
        val upload = (prepared as NetworkResult.Success<DocumentUploadUrlDto>).data

        // (2) Server size limit from the presign response.
        if (file.length() > upload.maxFileSize) {
            val cause = DocumentTooLarge(upload.maxFileSize)
            return NetworkResult.ApiError(cause = cause, message = cause.message)
        }

        // (3) S3 POST (blocking OkHttp `execute()` on Dispatchers.IO).
        val s3 = withContext(Dispatchers.IO) { postToS3(upload, file, contentType) }
        if (s3 is NetworkResult.ApiError) return sanitizedError(s3)

        // (4) Attach.
        val attached = RetrofitCalls.safeApiCall {
            api.attachDocument(
                requestId = requestId,
                body = AttachDocumentRequest(
                    documentType = documentType,
                    key = upload.key,
                    fileName = filename,
                    fileSize = file.length(),
                    mimeType = contentType,
                ),
            )
        }
        return when (attached) {
            is NetworkResult.ApiError -> sanitizedError(
                NetworkResult.ApiError(
                    cause = attached.cause,
                    message = attached.message
                        ?: "The document uploaded, but could not be attached. Please try again.",
                ),
            )
            is NetworkResult.Success -> NetworkResult.Success(Unit)
            // EmptyResult passes through as is; a success drops the attach payload and returns
            // Unit.
            NetworkResult.EmptyResult -> NetworkResult.EmptyResult
        }
    }

    /**
     * POST the multipart form to the presigned S3 host. The presigned `fields` go before the `file`
     * part; [MultipartBody.Builder] keeps insertion order, so the `file` part is added last.
     *
     * No `Content-Type` header is set by hand; the multipart boundary comes from the body builder.
     */
    private fun postToS3(dto: DocumentUploadUrlDto, file: File, mimeType: String): BaseResult<Unit> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                // Each presigned field becomes its own part, in the order the map yields them.
                for ((name, value) in dto.fields) addFormDataPart(name, value)
                // The `file` part carries the given MIME as its part Content-Type.
                addPart(
                    MultipartBody.Part.createFormData(
                        name = "file",
                        filename = file.name,
                        body = file.asRequestBody(mimeType.toMediaTypeOrNull()),
                    ),
                )
            }
            .build()

        val request = Request.Builder().url(dto.url).post(body).build()
        return try {
            // use closes the response even though the body is never read, which releases the
            // connection.
            uploadClient.newCall(request).execute().use { response ->
                // Only the status is read, never the body, so an S3 error body is never surfaced.
                if (response.isSuccessful) {
                    NetworkResult.Success(Unit)
                } else {
                    val http = response.code
                    // The status code goes only into the cause; the user-facing message stays
                    // generic.
                    val cause = IOException("S3 upload failed with HTTP $http")
                    NetworkResult.ApiError(
                        cause = cause,
                        message = "Could not upload the document. Please try again.",
                    )
                }
            }
        } catch (e: IOException) {
            NetworkResult.ApiError(
                cause = e,
                message = "Could not upload the document. Please check your connection and try again.",
            )
        }
    }

    /**
     * Upload a single document through the multipart endpoint. Used when the presign endpoint
     * answers 404. Errors pass through [sanitizedError].
     */
    private suspend fun uploadDocumentMultipart(
        requestId: String,
        documentType: String,
        file: File,
        filename: String,
        mimeType: String,
    ): BaseResult<Unit> = sanitizedError(
        RetrofitCalls.safeApiCall {
            api.uploadDocument(
                requestId = requestId,
                documentType = documentType.toRequestBody("text/plain".toMediaTypeOrNull()),
                file = MultipartBody.Part.createFormData(
                    name = "file",
                    filename = filename,
                    body = file.asRequestBody(mimeType.toMediaTypeOrNull()),
                ),
            )
        },
    )

    /**
     * A raw server message never becomes the surfaced error. Errors with a typed cause pass
     * through; any other error whose message is missing, blank or body-shaped is replaced by
     * [UnreadableServerResponse] with no message.
     */
    private fun <T> sanitizedError(result: BaseResult<T>): BaseResult<T> {
        if (result !is NetworkResult.ApiError) return result
        val keep = result.cause is ApplyRefused || result.cause is ApplyIncomplete ||
            result.cause is DocumentTooLarge || result.cause is UnsupportedDocumentType
        if (keep) return result
        // A body-shaped message (leading '<' = an HTML/XML error page, or one that names logcat)
        // is raw server text and must not reach the UI.
        val raw = result.message
        // A null or blank message counts as body-shaped too, so every error that survives this
        // check carries readable, non-empty text. For example, "  <Error>…" is caught once
        // trimmed.
        val bodyShaped = raw.isNullOrBlank() || raw.trim().startsWith("<") || raw.contains("logcat")
        if (!bodyShaped) return result
        // copy keeps the other fields of the error and replaces only the cause and the message.
        return result.copy(cause = UnreadableServerResponse(), message = null)
    }

    /**
     * A `400` whose body carries a `code` → [ApplyRefused] with that `code`, `can_apply_at` and
     * `detail` (falling back to the message, then to a generic text). A non-400, a missing or
     * unreadable body, or a body without `code` → this `ApiError` unchanged.
     */
    private fun NetworkResult.ApiError.asRefusalOrSelf(): NetworkResult.ApiError {
        // Only a 400 can become a refusal; any other status is returned untouched.
        if (httpStatus != 400) return this
        val body = errorBody ?: return this
        // The whole parse sits in runCatching, so an HTML page, truncated text or a JSON array or
        // primitive all leave the error unchanged instead of throwing.
        val obj = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull() ?: return this
        val code = obj["code"]?.jsonPrimitive?.contentOrNull ?: return this
        // The detail is taken from the body's detail, then the error's own message, then
        // "Application refused".
        val detail = obj["detail"]?.jsonPrimitive?.contentOrNull ?: message ?: "Application refused"
        val canApplyAt = obj["can_apply_at"]?.jsonPrimitive?.contentOrNull
        // The rebuilt error keeps status 400 and the original body, with the refusal's detail as
        // its message.
        return NetworkResult.ApiError(
            ApplyRefused(code = code, canApplyAt = canApplyAt, message = detail),
            detail,
            code,
            400,
            errorBody,
        )
    }
}

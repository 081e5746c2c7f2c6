/*
 * Uploads a local media file as a multipart "file" part, either to the app's media API or straight
 * to a URL with presigned form fields, optionally reporting progress. uploadMediaFile copies the
 * content URI to a temporary file, picks a MIME type, runs the call through safeApiCall and
 * deletes the copy afterwards. uploadToS3 builds the form from the given fields and sends the POST
 * synchronously on MediaRepository.s3UploadClient. Both turn failures into ApiError2 but rethrow
 * cancellation, and both post progress callbacks to the main thread.
 */
package live.vync.features.home.repository

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.home.api.MediaUploadResponse
import live.vync.features.home.repository.MediaRepository.ProgressRequestBody
import live.vync.features.home.repository.MediaRepository.UploadProgressData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

internal suspend fun MediaRepository.uploadMediaFile(
    mediaFile: MediaFile,
    onProgress: ((UploadProgressData) -> Unit)?
): BaseResult<MediaUploadResponse> {
    // Declared outside the try so the finally block can delete the copy; it stays null if
    // uriToFile throws, so nothing is deleted in that case.
    var tempFile: File? = null
    return try {
        val file = uriToFile(mediaFile.type, mediaFile.uri)
        tempFile = file
        // The resolver's type wins; otherwise images default to JPEG, videos to MP4, and other
        // types use the file's own mimeType or a generic binary type.
        val mimeType = context.contentResolver.getType(mediaFile.uri) ?: when (mediaFile.type) {
            MediaType.IMAGE -> "image/jpeg"
            MediaType.VIDEO -> "video/mp4"
            else -> mediaFile.mimeType ?: "application/octet-stream"
        }
        Timber.tag("MediaRepository")
        file.name
        file.length()
        ErrorReporter.record()
        // Rejects empty files before any request is made; the finally block still removes the temp
        // file on this early return. It also keeps total above zero for the progress division
        // below.
        if (file.length() == 0L) {
            return ApiError2(
                message = "File is empty",
                cause = Exception("File is empty")
            )
        }
        val requestBody = if (onProgress != null) {
            // Progress is a whole percent, so 512 of 2048 bytes written gives 100*512/2048 = 25.
            ProgressRequestBody(file, mimeType.toMediaType()) { written, total ->
                val progress = (100 * written / total).toInt()
                // Each callback is launched in a new main-thread scope so the caller can update
                // UI, and the upload does not wait for it to run.
                MainScope().launch {
                    onProgress(UploadProgressData(progress, written, total))
                }
            }
        } else {
            file.asRequestBody(mimeType.toMediaType())
        }
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        safeApiCall {
            mediaApi.uploadMedia(filePart)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiError2(message = e.message, cause = e)
    } finally {
        tempFile?.delete()
    }
}

internal suspend fun uploadToS3(
    fields: Map<String, String>,
    fileType: String,
    onProgress: ((UploadProgressData) -> Unit)?,
    file: File,
    url: String
): BaseResult<Unit> {
    return try {
        val client = MediaRepository.s3UploadClient
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The key field goes first and the file part is added last, after every other field,
        // because S3 form uploads ignore fields that follow the file.
        fields["key"]?.let { bodyBuilder.addFormDataPart("key", it) }
        fields.forEach { (key, value) -> if (key != "key") bodyBuilder.addFormDataPart(key, value) }
        val fieldContentType = fields["Content-Type"] ?: fields["content-type"]
        val fileMimeType = when (fileType.lowercase(Locale.US)) {
            "image" -> "image/jpeg"
            "audio" -> "audio/m4a"
            "video" -> "video/mp4"
            else -> "application/octet-stream"
        }
        // An explicit Content-Type field, in either casing, overrides the type derived from
        // fileType.
        val finalMimeType = fieldContentType?.toMediaTypeOrNull() ?: fileMimeType.toMediaTypeOrNull() ?: "application/octet-stream".toMediaType()
        val requestBody = if (onProgress != null) {
            ProgressRequestBody(file, finalMimeType) { written, total ->
                val progress = (100 * written / total).toInt()
                MainScope().launch {
                    onProgress(UploadProgressData(progress, written, total))
                }
            }
        } else {
            file.asRequestBody(finalMimeType)
        }
        bodyBuilder.addPart(MultipartBody.Part.createFormData("file", file.name, requestBody))
        val request = Request.Builder().url(url).method("POST", bodyBuilder.build()).build()
        // execute blocks the calling thread until the response arrives; use closes the response
        // after any error body has been read into the message.
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                NetworkSuccess(Unit)
            } else {
                ApiError2(message = "Upload failed: ${response.body?.string()}", cause = Exception("S3 Upload Failed: ${response.code}"))
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiError2(message = "Failed to upload to S3: ${e.message}", cause = e)
    }
}

/*
 * Uploads a local file with an HTTP PUT through the shared s3UploadClient. HTTP failures and
 * exceptions become ApiError2 results instead of being thrown; only cancellation propagates.
 */
package live.vync.features.home.repository

import java.io.File
import java.util.concurrent.CancellationException

import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun MediaRepository.uploadFileWithPut(contentType: String, url: String, file: File): BaseResult<Unit> {
    return try {
        // If toMediaType rejects the content type, the upload falls back to
        // application/octet-stream instead of failing.
        val mediaType = try { contentType.toMediaType() } catch (e: IllegalArgumentException) { null } ?: "application/octet-stream".toMediaType()
        val requestBody = file.asRequestBody(mediaType)
        val request = Request.Builder().url(url).method("PUT", requestBody).build()
        // execute() blocks the calling thread, and use closes the response after its body has been
        // read.
        MediaRepository.s3UploadClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) NetworkSuccess(Unit)
            else ApiError2(Exception("S3 PUT Failed: ${response.code}"), "Upload failed: ${response.body?.string()}", "28")
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that coroutine cancellation is not turned into an ApiError2.
        throw e
    } catch (e: Exception) {
        ApiError2(e, "Failed to upload to S3: ${e.message}", "28")
    }
}

package live.vync.features.home.repository

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.BulkUploadResponse
import live.vync.features.home.api.ConfirmAsset
import live.vync.features.home.api.ConfirmUploadResponse
import live.vync.features.home.api.MediaApi
import live.vync.features.home.upload.VideoUploadLimits
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * Uploads picked media: files are prepared in the cache dir, presigned slots are asked for in bulk,
 * each file is posted to its slot and the assets are confirmed. The steps live in the files beside
 * this one as extensions.
 */
class MediaRepository(
    val mediaApi: MediaApi,
    val context: Context,
    // Read on each call, so uploads follow account switches.
    private val ownerId: () -> String?,
) {
    data class UploadProgressData(val progress: Int, val bytesWritten: Long, val totalBytes: Long)

    /** Streams [file] and reports the bytes written so far and the total after each chunk. */
    class ProgressRequestBody(
        private val file: File,
        private val contentType: MediaType?,
        private val onProgress: (Long, Long) -> Unit,
    ) : RequestBody() {
        override fun contentType(): MediaType? = contentType

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            file.source().use { source ->
                val buffer = Buffer()
                while (true) {
                    val read = source.read(buffer, 8192L)
                    if (read == -1L) break
                    sink.write(buffer, read)
                    written += read
                    onProgress(written, total)
                }
            }
        }
    }

    /**
     * Copies the picked file into the cache dir for upload. Images are decoded, turned upright and
     * recompressed unless [compress] is false; other files are copied as they are.
     */
    suspend fun prepareFile(
        mediaFile: MediaFile,
        compress: Boolean = true,
        includeVideos: Boolean = true,
        enableResume: Boolean = false,
    ): File = withContext(Dispatchers.IO) {
        if (compress) uriToFile(mediaFile.type, mediaFile.uri)
        else invoke(".${mediaFile.displayName.substringAfterLast('.', "bin")}", mediaFile.uri)
    }

    suspend fun getUploadUrls(files: List<BulkUploadFile>): BaseResult<BulkUploadResponse> = invoke(files)

    suspend fun uploadToS3(
        url: String,
        fields: Map<String, String>,
        file: File,
        fileType: String,
        onProgress: ((UploadProgressData) -> Unit)? = null,
    ): BaseResult<Unit> = withContext(Dispatchers.IO) {
        live.vync.features.home.repository.uploadToS3(fields, fileType, onProgress, file, url)
    }

    suspend fun confirmUploads(assets: List<ConfirmAsset>): BaseResult<ConfirmUploadResponse> =
        RetrofitCalls.safeApiCall { api_call(assets) }

    /** Confirms one asset; returns its CDN URL, or null when the confirmation failed. */
    suspend fun confirmUpload(assetId: String, key: String, fileType: String, purpose: String?): String? =
        when (confirmUploads(listOf(ConfirmAsset(assetId, fileType, purpose)))) {
            is NetworkSuccess -> "$CDN_BASE_URL$key"
            else -> null
        }

    /** The signed-in user's video limits, or null when they can't be read. */
    suspend fun videoUploadLimits(): VideoUploadLimits? =
        runCatching { fetchMyVideoUpload().body()?.videoUploadLimits }.getOrNull()

    /** True when any pixel of [bitmap] is not fully opaque. */
    fun hasTransparentPixels(bitmap: Bitmap): Boolean {
        if (!bitmap.hasAlpha()) return false
        val row = IntArray(bitmap.width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
            if (row.any { (it ushr 24) != 0xFF }) return true
        }
        return false
    }

    companion object {
        val CDN_BASE_URL: String get() = live.vync.core.network.ServerAddress.resolve("https://cdn.chatapp.example/")

        /** Shared client for direct uploads to storage; no auth headers go to the bucket. */
        val s3UploadClient: OkHttpClient by lazy { OkHttpClient() }
    }
}

/*
 * Uploads chat media in three steps: ask MediaRepository for a presigned upload target, send a
 * prepared temporary copy of the file to it, then confirm the asset. Single files go through
 * upload, which chains presign, uploadToS3 and confirm; batches request all targets in one call,
 * upload each file in turn, then confirm them together. Video posters first extract a JPEG frame
 * from the video. Each temporary file is deleted in a finally block, and a failed network result
 * makes the method return null instead of a partial result.
 */
package live.vync.features.messaging.viewmodel

import reporting.ErrorReporter
import timber.log.Timber

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.ConfirmAsset
import live.vync.features.home.api.PresignedUploadInfo
import live.vync.features.home.repository.MediaRepository

/** Handles S3 presign -> upload -> confirm lifecycle for chat media attachments. */
class ChatMediaUploader @Inject constructor(private val mediaRepository: MediaRepository, @ApplicationContext private val appContext: Context) {

    companion object {
        private const val S3_IMAGE_FOLDER = "chat"
    }

    /**
     * Takes the frame closest to one second, or the default frame, and scales it so its longest
     * side is at most 600px. For example, 1920x1080 scales by 0.3125 to 600x337. It returns the
     * frame as JPEG bytes at quality 80, or null on any exception, and the retriever is released
     * either way.
     */
    private fun extractVideoFrame(uri: Uri): ByteArray? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(appContext, uri)
            val frame = retriever.getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST)
                ?: retriever.getFrameAtTime() ?: return null
            // Downscale so the longest side is at most 600px
            val resized = frame.let { bmp ->
                val maxDim = maxOf(bmp.width, bmp.height)
                if (maxDim > 600) {
                    val scale = 600f / maxDim
                    Bitmap.createScaledBitmap(bmp, (bmp.width * scale).toInt(), (bmp.height * scale).toInt(), true)
                } else bmp
            }
            ByteArrayOutputStream().use { stream ->
                resized.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                // The identity check keeps the source bitmap from being recycled twice when no
                // scaling happened.
                if (resized != frame) resized.recycle()
                frame.recycle()
                stream.toByteArray()
            }
        } catch (e: Exception) { null } finally { runCatching { retriever.release() } }
    }

    /**
     * Sends a single-file bulk request and returns only the first result, or null when the result
     * is not NetworkSuccess or the list is empty.
     */
    suspend fun presign(filename: String, fileType: String, contentType: String): PresignedUploadInfo? {
        val files = listOf(BulkUploadFile(filename = filename, fileType = fileType, contentType = contentType, purpose = S3_IMAGE_FOLDER))
        val result = mediaRepository.getUploadUrls(files)
        return (result as? NetworkSuccess)?.data?.results?.firstOrNull()
    }

    /**
     * Returns null when the repository gives no CDN URL; otherwise pairs the storage key with that
     * URL.
     */
    suspend fun confirm(assetId: String, key: String, fileType: String): Uploaded? {
        val cdnUrl = mediaRepository.confirmUpload(assetId, key, fileType, S3_IMAGE_FOLDER) ?: return null
        return Uploaded(key, cdnUrl)
    }

    suspend fun upload(source: MediaFile, fileType: String, contentType: String, onProgress: (MediaRepository.UploadProgressData) -> Unit): Uploaded? {
        // The random UUID prefix keeps names distinct when sources share a display name.
        val filename = "${UUID.randomUUID()}_${source.displayName}"
        val presigned = presign(filename, fileType, contentType) ?: return null
        val tempFile = mediaRepository.prepareFile(source, enableResume = true)
        // The finally block removes the prepared copy even if uploadToS3 throws.
        val result = try { mediaRepository.uploadToS3(presigned.url, presigned.fields, tempFile, fileType, onProgress) } finally { CacheFileCleaner.deleteUploadFile(appContext, tempFile) }
        if (result is ApiError2) return null
        return confirm(presigned.assetId, presigned.key, fileType)
    }

    suspend fun uploadBatch(
        sources: List<MediaFile>,
        fileType: (MediaFile) -> String,
        contentType: (MediaFile) -> String,
        onProgress: (Int, MediaRepository.UploadProgressData) -> Unit,
    ): List<BatchItem>? {
        val fileTypeFor = fileType
        // Server results are matched back to their sources by the generated filename, and
        // LinkedHashMap keeps the order of the sources.
        val fileMap = LinkedHashMap<String, MediaFile>()
        val bulkFiles = sources.map { file ->
            val filename = "${UUID.randomUUID()}_${file.displayName}"
            fileMap[filename] = file
            BulkUploadFile(filename, fileTypeFor(file), contentType(file), S3_IMAGE_FOLDER)
        }
        // A non-success result, or a null or empty results list, aborts the whole batch.
        val urlResults = when (val res = mediaRepository.getUploadUrls(bulkFiles)) { is NetworkSuccess -> res.data?.results?.takeIf { it.isNotEmpty() } ?: return null; else -> return null }
        val uploaded = mutableListOf<BatchItem>()
        var completed = 0
        for (urlData in urlResults) {
            // A result with an unknown filename is skipped here but is still sent in the confirm
            // call below, with file type "image".
            val file = fileMap[urlData.filename] ?: continue
            val fType = fileTypeFor(file)
            val tempFile = mediaRepository.prepareFile(file, enableResume = true)
            val uploadResult = try { mediaRepository.uploadToS3(urlData.url, urlData.fields, tempFile, fType, { onProgress(completed, it) }) } finally { CacheFileCleaner.deleteUploadFile(appContext, tempFile) }
            // One failed upload aborts the batch, so none of the earlier uploads are confirmed.
            if (uploadResult is ApiError2) return null
            // The URL is built from the key here, not taken from the confirmation.
            uploaded.add(BatchItem(file, fType, Uploaded(urlData.key, live.vync.core.network.ServerAddress.resolve("https://cdn.chatapp.example/${urlData.key}"))))
            // The counter advances only after a file finishes, so progress reports for
            // later files see how many are done.
            completed++
        }
        // Confirms every returned asset in one call, after all the uploads have succeeded.
        val confirmResult = mediaRepository.confirmUploads(urlResults.map { ConfirmAsset(it.assetId, fileMap[it.filename]?.let(fileTypeFor) ?: "image", S3_IMAGE_FOLDER) })
        if (confirmResult is ApiError2) return null
        return uploaded
    }

    /**
     * Runs on the IO dispatcher and writes the frame to a timestamped cache file. It then
     * presigns, uploads and confirms that file as an image, and returns the CDN URL or null.
     */
    suspend fun uploadVideoPoster(file: MediaFile): String? = withContext(Dispatchers.IO) {
        // Cancellation is rethrown so the coroutine still cancels; any other exception is logged
        // and reported, and the method returns null.
        try {
            val posterBytes = extractVideoFrame(file.uri) ?: return@withContext null
            val tmpPoster = java.io.File(appContext.cacheDir, "vthumb_${System.currentTimeMillis()}.jpg").apply { writeBytes(posterBytes) }
            try {
                val presigned = presign(tmpPoster.name, "image", "image/jpeg") ?: return@withContext null
                val uploadResult = mediaRepository.uploadToS3(presigned.url, presigned.fields, tmpPoster, "image")
                if (uploadResult is ApiError2) return@withContext null
                confirm(presigned.assetId, presigned.key, "image")?.cdnUrl
            } finally { runCatching { tmpPoster.delete() } }
        } catch (e: Exception) { if (e is CancellationException) throw e; Timber.tag("ChatMediaUploader").w(e, "Video poster upload failed"); ErrorReporter.w(); null }
    }
}

package live.vync.core.utils

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
object ShareHelper {

    private val httpClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Downloads [media] into the cache's share_media folder. Returns the downloaded file, or null when
     * the download fails or the file is empty.
     */
    suspend fun downloadForShare(context: Context, media: ShareMedia): File? = withContext(Dispatchers.IO) {
        val cacheDir = File(context.cacheDir, "share_media").apply { mkdirs() }
        // Fixed names per media type, so each download replaces the previous one of the same kind.
        val file = File(cacheDir, if (media.isVideo) "post.mp4" else "post.jpg")
        // Download into a ".part" file first and move it into place once complete.
        val temp = File(cacheDir, "${file.name}.part")
        try {
            val request = Request.Builder().url(media.url).build()
            httpClient.newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    return@withContext null
                }
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // Checked between 8 KB chunks so cancellation stops the copy at the
                            // next chunk; a read already blocked on the network still has to
                            // return first.
                            currentCoroutineContext().ensureActive()
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
            }
            // Clears the previous share's file before the rename.
            file.delete()
            if (!temp.renameTo(file)) {
                Timber.tag("ShareHelper")
                ErrorReporter.reportRenameFailed()
                return@withContext null
            }
            // An empty download yields null.
            file.takeIf { it.length() > 0 }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("ShareHelper")
            ErrorReporter.reportDownloadFailed()
            null
        } finally {
            // Removes the partial file after a failure, cancellation or early return. After a
            // successful rename it no longer exists.
            temp.delete()
        }
    }
}

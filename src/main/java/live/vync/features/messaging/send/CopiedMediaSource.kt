package live.vync.features.messaging.send

import timber.log.Timber
import reporting.ErrorReporter
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile
import live.vync.features.messaging.viewmodel.CacheFileCleaner
/**
 * Copies the media's content into the cache directory on the IO dispatcher and returns a
 * copy of the media that points at the cached file.
 *
 * The cached file is reused while it exists and deleted on [release] or when the copy is
 * cancelled.
 */
internal class CopiedMediaSource(
    private val files: AndroidChatSendFiles,
    private val messageId: String,
    private val index: Int,
    private val media: MediaFile,
) : SendTask {
    @Volatile private var cachedFile: File? = null
    @Volatile private var released: Boolean = false

    override suspend fun send(): MediaFile {
        // A cached file deleted from outside is not reused; the content is copied again.
        cachedFile
            ?.takeIf { it.exists() }
            ?.let { return media.copy(uri = Uri.fromFile(it)) }

        val cached: File? =
            try {
                withContext(Dispatchers.IO) {
                    // Keep the source's file extension on the cached copy.
                    val cacheDir = files.context.cacheDir
                    val resolver = files.context.contentResolver
                    val mimeType = runCatching { resolver.getType(media.uri) }.getOrNull()
                    // "image/jpeg" gives "jpg". Without a type, "clip.mp4" gives "mp4", and a
                    // segment without a dot such as "42" is used whole. Anything else gives "bin".
                    val extension =
                        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                            ?: media.uri.lastPathSegment
                                ?.substringAfterLast('.')
                                ?.takeIf { it.isNotBlank() && it.length <= 5 && it.all { c -> c.isLetterOrDigit() } }
                            ?: "bin"
                    // The name depends only on messageId and index, so a repeated copy overwrites
                    // the same file, e.g. "chatsend_m1_0.jpg".
                    val target = File(cacheDir, "chatsend_${messageId}_${index}.$extension")
                    // openInputStream may return null; then nothing is copied. A failed copy
                    // deletes the partial target.
                    val streamed =
                        resolver.openInputStream(media.uri)?.let { stream ->
                            try {
                                stream.use { input ->
                                    FileOutputStream(target).use { output -> input.copyTo(output) }
                                }
                            } catch (e: Exception) {
                                target.delete()
                                throw e
                            }
                            target
                        }
                    // Recorded here so the cancellation handler can delete a finished copy.
                    streamed?.also { cachedFile = it }
                }
            } catch (ce: CancellationException) {
                // Drop the cached copy before the cancellation propagates.
                CacheFileCleaner.deleteChatsendFile(files.context, cachedFile)
                cachedFile = null
                throw ce
            } catch (e: Exception) {
                Timber.tag("ChatSendFiles").e(e, "Copying media into the cache failed")
                ErrorReporter.report()
                null
            }

        // Null means no stream was opened or the copy failed; the original media is sent
        // unchanged.
        if (cached == null) return media
        cachedFile = cached

        // Checked after the copy, because release() can run while the copy is in flight.
        return if (released) {
            // release() was called while the copy was in flight, so delete the copy now.
            CacheFileCleaner.deleteChatsendFile(files.context, cached)
            media
        } else {
            media.copy(uri = Uri.fromFile(cached))
        }
    }

    /**
     * Active if the cached copy still exists or the source URI is still readable.
     */
    override fun isActive(): Boolean = cachedFile?.exists() == true || files.isAccessible(media.uri)

    override fun release() {
        // Set first so that a send still copying deletes its own result.
        released = true
        CacheFileCleaner.deleteChatsendFile(files.context, cachedFile)
        cachedFile = null
    }
}

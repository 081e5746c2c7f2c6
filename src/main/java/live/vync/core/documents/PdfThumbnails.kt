/*
 * Caches rendered first-page PDF bitmaps in a shared LRU cache. The key joins the file's path, its
 * byte length and the requested size, so a file whose length has changed, or a request for a
 * different size, gets its own entry. getFirstPageThumbnail checks the cache on the caller's
 * thread. Only on a miss does firstPage move to IO, take a single mutex and render. Render
 * failures are recorded and return null.
 */
package live.vync.core.documents

import timber.log.Timber
import reporting.ErrorReporter
import android.graphics.Bitmap
import android.util.LruCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
object PdfThumbnails {
    @Suppress("UNCHECKED_CAST")
    val thumbnailCache = BitmapLruCache(4194304, 1) as LruCache<String, Bitmap>
    private val thumbnailLock = Mutex()

    /**
     * A typical key looks like "/data/a.pdf:20480:256".
     */
    fun cacheKey(file: File, size: Int): String = file.absolutePath + ":" + file.length() + ":" + size

    /**
     * A non-positive size, or a path that is not a regular file, yields null without touching the
     * cache; a cache hit returns with no dispatcher switch.
     */
    suspend fun getFirstPageThumbnail(file: File, size: Int): Bitmap? {
        if (size <= 0 || !file.isFile) return null
        val key = cacheKey(file, size)
        return thumbnailCache.get(key) ?: firstPage(key, file, size)
    }

    suspend fun firstPage(
        cacheKey: String,
        sourceFile: File,
        widthPx: Int,
    ): Bitmap? =
        withContext(Dispatchers.IO) {
            // One mutex guards all rendering, so thumbnails for different files are also rendered
            // one at a time.
            thumbnailLock.withLock {
                // The cache is checked again inside the lock. Callers that waited for the same key
                // then reuse the bitmap the first caller produced instead of rendering it again.
                thumbnailCache.get(cacheKey)?.let { return@withLock it }
                try {
                    val source = PdfDocument.open(sourceFile)
                    try {
                        // A null render result is not cached, so a later call tries again.
                        source.renderPage(cacheKey, 0, widthPx)?.also { thumbnailCache.put(cacheKey, it) }
                    } finally {
                        source.close()
                    }
                } catch (e: Exception) {
                    Timber.tag("PdfThumbnails")
                    ErrorReporter.record(sourceFile.name)
                    null
                }
            }
        }
}

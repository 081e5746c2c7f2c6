package live.vync.core.documents

import timber.log.Timber
import reporting.ErrorReporter
import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
object PdfThumbnails {
    /**
     * Entries are only ever added here, never removed.
     */
    private val thumbnailCache = mutableMapOf<String, Bitmap>()
    private val thumbnailLock = Mutex()

    suspend fun firstPage(
        cacheKey: String,
        sourceFile: File,
        widthPx: Int,
    ): Bitmap? =
        withContext(Dispatchers.IO) {
            // The lock covers both lookup and render, so concurrent calls for one key render once.
            // Renders of different files also wait on each other.
            thumbnailLock.withLock {
                thumbnailCache[cacheKey]?.let { return@withLock it }
                try {
                    DocumentOpener.open(sourceFile).use { source ->
                        source.renderPage(0, widthPx)?.also { thumbnailCache[cacheKey] = it }
                    }
                } catch (e: Exception) {
                    Timber.tag("PdfThumbnails")
                    ErrorReporter.record(sourceFile.name)
                    // Failures and null renders are never cached, so a later call tries again.
                    null
                }
            }
        }
}

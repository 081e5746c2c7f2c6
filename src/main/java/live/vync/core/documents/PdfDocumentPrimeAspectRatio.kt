package live.vync.core.documents

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
/**
 * Opens the first page on the IO dispatcher and stores its height-to-width
 * ratio as the document's aspect ratio.
 */
internal suspend fun PdfDocument.primeAspectRatio() = withContext(Dispatchers.IO) {
    mutex.withLock {
        // An empty document keeps its current ratio, as page 0 cannot be opened.
        if (pageCount > 0) {
            try {
                // use closes the page, since the renderer allows only one open page at a time.
                renderer.openPage(0).use { page ->
                    if (page.width > 0) {
                        // A 612-wide, 792-tall page gives about 1.29.
                        aspectRatio = page.height.toFloat() / page.width.toFloat()
                    }
                }
            } catch (e: Exception) {
                // Non-critical: the aspect ratio keeps its current value on failure.
                Timber.tag("PdfDocument")
                ErrorReporter.reportAspectRatioFailure()
            }
        }
    }
}

/*
 * Renders one page into a white-filled bitmap of the requested width, holding the document's mutex
 * on the IO dispatcher. Bitmaps are cached by key, and the result is null if the document is
 * closed or rendering fails.
 */
package live.vync.core.documents

import timber.log.Timber
import reporting.ErrorReporter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
suspend fun PdfDocument.renderPage(pageKey: String, pageIndex: Int, width: Int): Bitmap? =
    withContext(Dispatchers.IO) {
        mutex.withLock {
            // This is checked under the same lock that close takes, so a render never runs on a
            // released renderer.
            if (closed) return@withContext null
            cache.get(pageKey)?.let { return@withContext it }
            try {
                renderer.openPage(pageIndex).use { page ->
                    val height = (width.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    Canvas(bitmap).drawColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    cache.put(pageKey, bitmap)
                    bitmap
                }
            } catch (e: OutOfMemoryError) {
                Timber.tag("PdfDocument")
                ErrorReporter.reportOutOfMemory(pageIndex)
                // Dropping all cached bitmaps frees memory after the failed allocation.
                cache.evictAll()
                null
            } catch (e: Exception) {
                Timber.tag("PdfDocument")
                ErrorReporter.reportRenderFailure(pageIndex)
                null
            }
        }
    }

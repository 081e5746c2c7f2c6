/*
 * Under the document's mutex on the IO dispatcher, frees the cache, renderer and descriptor, then
 * marks the document closed.
 */
package live.vync.core.documents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun PdfDocument.close() {
    withContext(Dispatchers.IO) {
        mutex.withLock {
            // Each release sits in its own runCatching, so later releases still run if one throws.
            runCatching { cache.evictAll() }
            // Close the renderer first, then the underlying descriptor.
            runCatching { renderer.close() }
            runCatching { descriptor.close() }
            closed = true
        }
    }
}

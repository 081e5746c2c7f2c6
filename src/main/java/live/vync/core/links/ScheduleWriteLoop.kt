/*
 * Writes a LinkMetadataStore's entries as one JSON list under its cache directory, sharing the
 * store's lock, closed flag and entry map; a round writes only while closed is set.
 */
package live.vync.core.links

import timber.log.Timber
import reporting.ErrorReporter
import java.io.File
import java.io.IOException
import kotlin.concurrent.withLock
import kotlinx.serialization.builtins.ListSerializer
/**
 * Background writer: waits ttlMillis, then, holding the lock, persists the
 * pending entries (at most 500) and loops while further changes are pending.
 * Returns once nothing is pending after a write.
 */
internal suspend fun scheduleWriteLoop(cache: LinkMetadataStore) {
    while (true) {
        kotlinx.coroutines.delay(cache.ttlMillis)
        cache.lock.withLock {
            if (cache.closed) {
                // Cleared before the snapshot; only a later set of the flag causes another write.
                cache.closed = false
                val all = cache.entries.values.toList()
                val out = if (all.size <= 500) {
                    all
                } else {
                    // Newest fetchedAt first: with 600 entries, the 100 oldest are left out of the
                    // file.
                    all.sortedWith { a, b ->
                        b.fetchedAt.compareTo(a.fetchedAt)
                    }.take(500)
                }
                if (out.size < all.size) {
                    val kept = out.map { it.url }.toHashSet()
                    val evicted = all.mapNotNull { entry -> entry.url.takeIf { it !in kept } }.toHashSet()
                    // Evicted urls leave the in-memory map too, so it matches the file.
                    cache.entries.keys.removeAll(evicted)
                }
                try {
                    cache.cacheDir.mkdirs()
                    // Written to a temp file then renamed, so the target is replaced whole.
                    val tmp = File(cache.cacheDir, "link_metadata.json.tmp")
                    tmp.writeText(
                        LinkMetadataStore.json.encodeToString(ListSerializer(LinkMetadataEntry.serializer()), out)
                    )
                    if (!tmp.renameTo(File(cache.cacheDir, "link_metadata.json"))) {
                        tmp.delete()
                        throw IOException("could not replace ${File(cache.cacheDir, "link_metadata.json").name}")
                    }
                    cache.refCount.incrementAndGet()
                } catch (e: Exception) {
                    Timber.tag("LinkMetadataStore")
                    ErrorReporter.report()
                }
            }
        }
        // Read outside the lock, so a change made during the write keeps the loop going.
        if (!cache.closed) return
    }
}

package live.vync.core.links

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The link previews fetched so far, by URL, kept in memory and written to
 * `cacheDir/link_metadata.json` a short while ([ttlMillis]) after each change.
 */
class LinkMetadataStore(
    val cacheDir: File,
    val clock: () -> Long = { System.currentTimeMillis() },
    val ttlMillis: Long = 500L,
) {
    val dir: File get() = cacheDir
    internal val entries = ConcurrentHashMap<String, LinkMetadataEntry>()

    /** Set when [entries] changed since the last write; the writer clears it under [lock]. */
    @Volatile var dirty = false
    internal var closed: Boolean
        get() = dirty
        set(value) { dirty = value }

    val lock = ReentrantLock()
    /** Counts the writes that reached the file. */
    val refCount = AtomicInteger(0)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var writer: Job? = null

    /** Starts the background writer unless one is already waiting to write. */
    @Synchronized
    fun scheduleWrite() {
        if (writer?.isActive == true) return
        writer = scope.launch { scheduleWriteLoop(this@LinkMetadataStore) }
    }

    companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

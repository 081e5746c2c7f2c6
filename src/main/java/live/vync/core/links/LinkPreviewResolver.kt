/*
 * Resolves preview metadata (title, image, site name) for a URL by serving a fresh entry from the
 * shared store or else fetching the page and parsing its head. Concurrent callers for one URL
 * share a single fetch through a mutex-guarded map of deferreds, and at most four fetches run at
 * once. URLs whose fetch fails are remembered in this instance and return null afterwards without
 * a network call. Successful results are put into the store, mark it dirty and schedule a write,
 * while warm loads the saved JSON file into the same entries without replacing ones already held.
 */
package live.vync.core.links

import timber.log.Timber
import reporting.ErrorReporter
import java.io.File
import java.util.Collections
import java.util.LinkedHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer

@Singleton
class LinkPreviewResolver @Inject constructor(
    private val store: LinkMetadataStore,
    private val client: OkHttpClient,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val fetchLimiter = Semaphore(4) // fixed-size fetch concurrency
    private val lock = Mutex()
    /**
     * One deferred per URL with a fetch under way; it is read and changed only under lock, and the
     * owning caller removes it before completing it.
     */
    private val inFlight = LinkedHashMap<String, CompletableDeferred<LinkMetadataEntry?>>()
    /**
     * Synchronized because it is read outside the lock; nothing in this class ever removes from
     * it.
     */
    private val failedUrls = Collections.synchronizedSet(mutableSetOf<String>())

    internal suspend fun resolve(url: String): LinkMetadataEntry? {
        cachedEntry(url)?.let { return it }

        if (url in failedUrls) return null

        // Coalesce in-flight requests
        val (deferred, isOwner) = lock.withLock {
            val existing = inFlight[url]
            if (existing != null) {
                existing to false
            } else {
                val created = CompletableDeferred<LinkMetadataEntry?>()
                inFlight[url] = created
                created to true
            }
        }

        // Waiters get exactly what the owner completes with, including null when the fetch failed
        // or was cancelled.
        if (!isOwner) {
            return deferred.await()
        }

        // We're the owner: fetch with fixed-concurrency limit.
        var result: LinkMetadataEntry? = null
        try {
            // The permit is released in a finally so a throwing fetch cannot leak it; cancellation
            // is rethrown so it is not recorded as a failed URL.
            result = try {
                fetchLimiter.acquire()
                try {
                    fetch(url)
                } finally {
                    fetchLimiter.release()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("LinkPreviewResolver")
                ErrorReporter.report(url)
                null
            }

            val fetched = result
            if (fetched == null) {
                failedUrls.add(url)
            } else {
                // fetch always builds the entry with the requested url, so this key matches later
                // cachedEntry lookups.
                store.entries[fetched.url] = fetched
                store.dirty = true
            }
        } finally {
            // Release waiting callers even if this coroutine was cancelled.
            withContext(NonCancellable) {
                lock.withLock {
                    inFlight -= url
                }
                deferred.complete(result)
            }
        }

        // Outside the finally, so a cancelled owner never schedules a write.
        if (result != null) store.scheduleWrite()
        return result
    }

    private suspend fun fetch(url: String): LinkMetadataEntry? = withContext(Dispatchers.IO) {
        val tweetUrl = TwitterLinkRewriter.rewriteTwitterUrl(url)
        val fetchUrl = tweetUrl ?: url
        // Rewritten Twitter links are fetched with the bot agent and get site name "X" below.
        val userAgent = if (tweetUrl != null) BOT_USER_AGENT else MOBILE_USER_AGENT

        val request = Request.Builder()
            .url(fetchUrl)
            .header("User-Agent", userAgent)
            .header("Accept", "text/html,application/xhtml+xml")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@withContext null

            // Read at most the first 128KB, stopping once the end of <head> is found.
            var headHtml: String? = null
            val source = response.body!!.source()
            val buffer = Buffer()
            val maxBytes = 128 * 1024L
            var totalRead = 0L
            // Reads in 8 KiB steps up to 128 KiB; for a 300 KiB page with no head end, 16 reads
            // fill the cap and parsing uses those 128 KiB.
            while (totalRead < maxBytes) {
                val toRead = minOf(8192L, maxBytes - totalRead)
                val bytesRead = source.read(buffer, toRead)
                if (bytesRead == -1L) break
                totalRead += bytesRead
                // The whole buffer is searched each pass so a marker split across two reads is
                // still found, and the earlier of the two case forms wins.
                val lowerIdx = buffer.indexOf(HtmlLinkParser.HEAD_END_LOWER)
                val upperIdx = buffer.indexOf(HtmlLinkParser.HEAD_END_UPPER)
                val idx = when {
                    lowerIdx == -1L -> upperIdx
                    upperIdx == -1L -> lowerIdx
                    else -> minOf(lowerIdx, upperIdx)
                }
                if (idx != -1L) {
                    // Takes only the bytes before the marker, leaving the marker itself unread.
                    headHtml = buffer.readString(idx, Charsets.UTF_8)
                    break
                }
            }

            // Without a marker, everything buffered so far (up to the cap) is parsed.
            val bodyStr = headHtml ?: buffer.readUtf8()

            val parsed = HtmlLinkParser.parseLink(bodyStr, url)

            LinkMetadataEntry(
                url = url,
                title = parsed.title,
                imageUrl = parsed.imageUrl,
                siteName = if (tweetUrl != null) "X" else parsed.siteName,
                fetchedAt = System.currentTimeMillis()
            )
        }
    }

    // -- Cache --

    internal fun cachedEntry(url: String): LinkMetadataEntry? {
        var cached = store.entries[url]
        // Entries older than seven days are evicted.
        if (cached != null && store.clock() - cached.fetchedAt > 604800000L) {
            // The two-argument remove drops the key only while it still maps to this stale entry,
            // so a newer entry stored meanwhile survives.
            if (store.entries.remove(url, cached)) {
                store.dirty = true
            }
            cached = null
        }
        // A Twitter link cached without an image and not marked "X" counts as a miss, so resolve
        // fetches it again through the rewrite.
        return if (cached != null && TwitterLinkRewriter.rewriteTwitterUrl(url) != null && cached.imageUrl == null && cached.siteName != "X") null else cached
    }

    fun warm() {
        // Fire-and-forget on the resolver's own scope; read errors and decode errors are reported
        // separately, and either leaves the store as it was.
        scope.launch {
            var json: String? = null
            try {
                val file = File(store.dir, "link_metadata.json").takeIf { it.exists() }
                if (file != null) {
                    json = file.readText()
                }
            } catch (e: Exception) {
                Timber.tag("LinkMetadataStore")
                ErrorReporter.report()
            }
            if (json != null) {
                try {
                    val entries = LinkMetadataStore.json.decodeFromString(
                        ListSerializer(LinkMetadataEntry.serializer()),
                        json
                    )
                    for (entry in entries.associateBy { it.url }.values) {
                        // With duplicate URLs in the file, the last entry wins; entries already in memory are kept.
                        store.entries.putIfAbsent(entry.url, entry)
                    }
                } catch (e: Exception) {
                    Timber.tag("LinkMetadataStore")
                    ErrorReporter.report()
                }
            }
        }
    }

    companion object {
        private const val MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36"
        private const val BOT_USER_AGENT = "Acme-LinkPreview (like TwitterBot)"
    }
}

package live.vync.features.livestream.gift

import timber.log.Timber
import reporting.ErrorReporter
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Manages on-disk caching of gift effect video files downloaded from the CDN.
 *
 * Files are stored under `<cacheDir>/gifts/<giftId>/v<version>/video.mp4` and the
 * whole cache directory tree grows up to [maxCacheBytes] (96 MB). Least-recently-modified
 * entries are pruned first once the limit is exceeded.
 *
 * Per-key mutexes ([inFlight]) prevent concurrent duplicate downloads for the same
 * gift asset. The [pendingKeys] set protects in-flight files from being pruned while
 * a download is still in progress.
 */
class GiftAssetCache(private val cacheDir: File) {

    internal val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /** Cap total gift cache at 96MB; LRU evicts oldest dirs */
    private val maxCacheBytes = 96L * 1024 * 1024
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Per-key mutexes: prevent concurrent downloads of the same gift asset. */
    private val inFlight = ConcurrentHashMap<String, Mutex>()

    /** Set of giftId/version keys currently being downloaded; protects from pruning. */
    private val pendingKeys: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** CDN host guard: only allow downloads from this hostname. */
    private val cdnHost = "cdn.example"

    suspend fun ensure(asset: GiftAsset): File? {
        if (!isValidGiftAsset(asset, cdnHost)) {
            Timber.tag("GiftAssetCache")
            ErrorReporter.reportWarning()
            return null
        }

        // Same "giftId/vN" form that pruneCache builds from directory names. For example, giftId
        // "rose" at version 3 gives "rose/v3".
        val key = "${asset.giftId}/v${asset.assetVersion}"
        val targetFile = videoFile(asset.giftId, asset.assetVersion)

        // Fast path: already cached and size matches (no lock)
        if (isCached(asset)) return targetFile

        // Callers for one key share the single Mutex stored in the map, so only one of them
        // downloads at a time.
        val mutex = inFlight.getOrPut(key) { Mutex() }

        // Slow path: acquire per-key lock to prevent duplicate downloads
        return mutex.withLock {
            // Double-check after acquiring lock: another coroutine may have downloaded it
            if (isCached(asset)) return targetFile

            // Mark as pending so LRU pruner won't delete this key while downloading
            pendingKeys.add(key)
            // Removed in finally, so a failed download never leaves a directory shielded from
            // pruning.
            try {
                // Fetch failures throw out of ensure. Null is returned only for rejected assets or
                // a size mismatch.
                withContext(dispatcher) {
                    fetchWithRetry(asset, targetFile)

                    // Post-download size verification if server provided expected size
                    if (asset.bytes > 0 && targetFile.length() != asset.bytes) {
                        targetFile.delete()
                        return@withContext null
                    }

                    // Runs while the key is still pending, so the file just written is neither
                    // counted nor evicted.
                    pruneCache()
                    targetFile
                }
            } finally {
                pendingKeys.remove(key)
            }
        }
    }

    internal fun videoFile(giftId: String, version: Int): File =
        File(cacheDir, "gifts/$giftId/v$version/video.mp4")

    internal fun isCached(asset: GiftAsset): Boolean {
        val f = videoFile(asset.giftId, asset.assetVersion)
        if (!f.isFile) return false
        if (f.length() != asset.bytes) return false
        return true
    }

    /**
     * Makes a single attempt and throws on a non-2xx status, a missing body or zero bytes. The
     * stream is copied into a ".tmp" sibling first, so a failed copy leaves only the temp file,
     * not video.mp4.
     */
    private fun fetchWithRetry(asset: GiftAsset, target: File) {
        val request = Request.Builder().url(asset.url).build()
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            error("HTTP ${response.code}")
        }

        target.parentFile?.mkdirs()
        val tmp = File(target.parentFile, target.name + ".tmp")

        val body = response.body ?: error("empty body")
        body.byteStream().use { input ->
            FileOutputStream(tmp).use { output ->
                input.copyTo(output)
            }
        }

        if (tmp.length() == 0L) {
            tmp.delete()
            error("empty file")
        }

        // If renameTo reports failure, the temp file is copied over any existing target and then
        // removed.
        if (!tmp.renameTo(target)) {
            tmp.copyTo(target, overwrite = true)
            tmp.delete()
        }
    }

    /**
     * Sums only direct child files, such as video.mp4 and any leftover .tmp. Subdirectories are
     * not counted.
     */
    private fun directorySize(dir: File): Long =
        dir.listFiles()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /**
     * With an empty validAssets, only the size pass runs. Exceptions are logged and swallowed, so
     * ensure still returns its file.
     */
    fun pruneCache(validAssets: Collection<GiftAsset> = emptyList()) {
        try {
            val base = File(cacheDir, "gifts")

            // Collect the set of giftId/version keys that are still valid.
            val validKeys: Set<String> = validAssets
                .map { "${it.giftId}/v${it.assetVersion}" }
                .toSet()

            // First pass: delete entries whose key no longer appears in validAssets (skip if no source list given).
            if (validAssets.isNotEmpty()) {
                base.listFiles()?.filter { it.isDirectory }?.forEach { giftDir ->
                    giftDir.listFiles()?.filter { it.isDirectory }?.forEach { versionDir ->
                        val key = "${giftDir.name}/${versionDir.name}"
                        // Do not delete keys that have an in-flight download.
                        if (key !in validKeys && key !in pendingKeys) {
                            versionDir.deleteRecursively()
                        }
                    }
                }
            }

            // Second pass: enforce size budget — skip versionDirs with pending downloads.
            val versionDirs = mutableListOf<Pair<String, File>>()
            base.listFiles()?.filter { it.isDirectory }?.forEach { giftDir ->
                giftDir.listFiles()?.filter { it.isDirectory }?.forEach { vDir ->
                    versionDirs.add(giftDir.name to vDir)
                }
            }

            var total = versionDirs
                .filter { (giftId, vDir) -> "$giftId/${vDir.name}" !in pendingKeys }
                .sumOf { (_, vDir) -> directorySize(vDir) }

            // The budget is 96 × 1024 × 1024 = 100,663,296 bytes.
            if (total <= maxCacheBytes) return

            val evictable = versionDirs
                .filter { (giftId, vDir) -> "$giftId/${vDir.name}" !in pendingKeys }
                .sortedBy { (_, vDir) -> vDir.lastModified() }

            for ((_, vDir) in evictable) {
                if (total <= maxCacheBytes) break
                val size = directorySize(vDir)
                // The total drops only when deletion succeeds. Otherwise the loop moves on to the
                // next candidate.
                if (vDir.deleteRecursively()) total -= size
            }
        } catch (e: Exception) {
            Timber.tag("GiftAssetCache")
            ErrorReporter.reportWarning()
        }
    }
}

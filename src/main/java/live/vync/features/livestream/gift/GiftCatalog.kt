package live.vync.features.livestream.gift

import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import live.vync.core.network.ServerAddress

class GiftCatalog(
        internal val cache: GiftAssetCache,
        internal val cacheDir: File,
        internal val manifestUrl: String = ServerAddress.resolve("https://cdn.media.example/gifts/manifest.json"),
        internal val httpClient: OkHttpClient = getDefaultHttpClient(),
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val cdnHost: String = "cdn.media.example",
        private val refreshIntervalMs: Long = 900_000L,
        private val clock: () -> Long = { System.currentTimeMillis() }
) {

    companion object {
        fun getDefaultHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
        }
    }

    private val _assets = MutableStateFlow<List<GiftAsset>>(emptyList())
    val assets: StateFlow<List<GiftAsset>> = _assets.asStateFlow()

    private val _categories = MutableStateFlow<List<GiftCategory>>(emptyList())
    val categories: StateFlow<List<GiftCategory>> = _categories.asStateFlow()

    private val _comboGifts = MutableStateFlow<List<ComboGiftDto>>(emptyList())
    val comboGifts: StateFlow<List<ComboGiftDto>> = _comboGifts.asStateFlow()

    private var lastRefreshMillis: Long = 0L

    /** Prevents overlapping network refreshes and concurrent background prefetches. */
    private val refreshLock = Mutex()
    private val prefetchLock = Mutex()

    /**
     * Re-fetch the manifest unless assets are loaded and the last network refresh is younger than
     * [refreshIntervalMs]. When the network fails and nothing is loaded yet, the stored copy is used.
     * Serialized via [refreshLock].
     */
    suspend fun refresh(): List<GiftAsset> = refreshLock.withLock {
        // With the default 900_000 ms, a call 600_000 ms after a network refresh returns the
        // loaded list; an empty list always forces a fetch.
        if (clock() - lastRefreshMillis < refreshIntervalMs && _assets.value.isNotEmpty()) {
            return _assets.value
        }

        val fromNetwork = withContext(dispatcher) { downloadManifest() }
        // The stored copy is read only when the network fails and nothing is loaded, so older disk
        // data never replaces a loaded list.
        val manifest: GiftManifest? = fromNetwork
                ?: if (_assets.value.isNotEmpty()) null else withContext(dispatcher) { readStoredManifest() }

        if (manifest == null) {
            return _assets.value.ifEmpty { emptyList() }
        }

        // Only a network refresh restarts the throttle window.
        if (fromNetwork != null) lastRefreshMillis = clock()
        return applyManifest(manifest)
    }

    private fun applyManifest(manifest: GiftManifest): List<GiftAsset> {
        val trusted = manifest.gifts
                .filter { isValidGiftAsset(it, cdnHost) }
                .sortedBy { it.sortOrder }
        // A combo gift whose id collides with a normal gift is dropped.
        val normalIds = manifest.gifts.mapTo(LinkedHashSet()) { it.giftId }
        val combos = manifest.comboGifts
                .mapNotNull { dto ->
                    // Needs a safe id, 1..20 points and a name; a thumbnail not served over HTTPS from the CDN is cleared.
                    if (!GiftFileLocator.idPattern.matches(dto.giftId) || dto.points !in 1..20 || dto.name.isBlank()) return@mapNotNull null
                    val thumb = dto.thumbUrl?.takeIf { url ->
                        val parsed = url.toHttpUrlOrNull()
                        parsed != null && parsed.isHttps && parsed.host == cdnHost
                    }
                    if (thumb == dto.thumbUrl) dto else dto.copy(thumbUrl = thumb)
                }
                .filter { it.giftId !in normalIds }
                .distinctBy { it.giftId }
                .sortedWith(compareBy({ it.sortOrder }, { it.points }))

        // Categories that no kept gift or combo uses are dropped, and manifest order is kept.
        val usedCategories = (trusted.map { it.category } + combos.map { it.category }).toSet()
        // The three flows are set one after another, so a collector may briefly see new assets
        // beside old categories.
        _assets.value = trusted
        _categories.value = manifest.categories.filter { it.id in usedCategories }
        _comboGifts.value = combos
        // Combo gifts are published but not returned.
        return trusted
    }

    /** Best-effort fetch of the latest manifest; null on any failure. Never called on the main thread. */
    private fun downloadManifest(): GiftManifest? = runCatching {
        val request = Request.Builder().url(manifestUrl).build()
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@runCatching null
            val body = response.body?.string() ?: return@runCatching null
            val manifest = parseGiftManifest(body)
            // Only a parsed body is persisted, so a malformed response never overwrites the stored
            // copy; a failed write turns the whole download into null.
            if (manifest != null) persist(body)
            manifest
        }
    }.getOrNull()

    /** Warm start: parse the copy persisted from the last successful refresh. */
    private fun readStoredManifest(): GiftManifest? {
        // cacheDir is the manifest file itself, and an absent file means no warm start.
        if (!cacheDir.isFile) return null
        val raw = runCatching { cacheDir.readText() }.getOrNull() ?: return null
        return parseGiftManifest(raw)
    }

    fun findCachedFile(assetVersion: Int, giftId: String): File? {
        val asset = _assets.value.find { it.giftId == giftId && it.assetVersion == assetVersion }
        val file = cache.videoFile(giftId, assetVersion)
        // A cataloged asset defers to the cache, while an unknown one counts when its file is
        // non-empty, so this works before the first refresh.
        val cached = asset?.let { cache.isCached(it) } ?: file.let { it.isFile && it.length() > 0L }
        return if (cached) file else null
    }

    /**
     * Resolve [giftId]'s file: the cached file if present, else the matching catalog asset is
     * downloaded on demand.
     */
    suspend fun fetchOnDemand(giftId: String, assetVersion: Int): File? {
        findCachedFile(assetVersion, giftId)?.let { return it }
        // Null when this id and version are not in the catalog.
        val asset = refresh().firstOrNull { it.giftId == giftId && it.assetVersion == assetVersion } ?: return null
        return cache.ensure(asset)
    }

    /** Downloads every cataloged asset not already cached; skipped while another prefetch runs. */
    suspend fun prefetch() {
        // A concurrent caller returns at once instead of waiting.
        if (!prefetchLock.tryLock()) return
        try {
            val all = refresh()
            // A failed refresh with nothing loaded stops here and never reaches pruneStale.
            if (all.isEmpty()) return
            for (asset in all) {
                if (!cache.isCached(asset)) cache.ensure(asset)
            }
            withContext(dispatcher) { cache.pruneCache(all) }
        } finally {
            prefetchLock.unlock()
        }
    }

    private fun persist(json: String) {
        cacheDir.parentFile?.mkdirs()
        cacheDir.writeText(json)
    }
}

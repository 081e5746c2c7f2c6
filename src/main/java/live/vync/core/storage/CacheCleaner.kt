/*
 * Wipes locally cached data on the IO dispatcher: Coil's image memory and disk caches, every key
 * in the injected media3 video cache, and four named subdirectories of the app cache directory.
 * Each video key is removed on its own, so a failure is logged and reported and the loop moves on
 * to the next key.
 */
package live.vync.core.storage

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.media3.datasource.cache.SimpleCache
import coil.Coil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
@Singleton
class CacheCleaner @Inject constructor(
    @ApplicationContext private val context: Context,
    private val videoCache: SimpleCache
) {
    suspend fun clear() = withContext(Dispatchers.IO) {
        val loader = Coil.imageLoader(context)
        // A loader built without a memory or disk cache returns null here, and that clear call is
        // skipped.
        loader.memoryCache?.clear()
        loader.diskCache?.clear()

        // Release all media3 cache entries and delete backing files.
        videoCache.keys.toList().forEach { key ->
            runCatching { videoCache.removeResource(key) }
                .onFailure {
                    Timber.tag("CacheCleaner").e(it, "Failed to remove video cache key %s", key)
                    ErrorReporter.record(it)
                }
        }

        // Delete the app's own subdirectories of the cache directory.
        cacheDirNames.forEach { name ->
            File(context.cacheDir, name).deleteRecursively()
        }
    }

    private companion object {
        /**
         * These names are resolved against context.cacheDir in clear(). The Boolean from
         * deleteRecursively is ignored there, so unlike video key removal, a failed deletion goes
         * unreported.
         */
        val cacheDirNames = listOf(
            "documents",
            "link_metadata",
            "share_media",
            "shared_vibes"
        )
    }
}

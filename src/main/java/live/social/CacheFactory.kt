/*
 * Builds one of Coil's two image caches when called as a no-argument function, choosing by the
 * integer kind and sizing it from the application's state.
 */
package live.social

import coil.disk.DiskCache
import coil.memory.MemoryCache
import live.vync.core.device.DeviceTier

/** Builds Coil's memory cache (kind 0) or its disk cache (any other kind). */
public class CacheFactory(
  public val application: VyncApplication,
  public val kind: Int,
) : () -> Any {
  /**
   * Each call builds a new cache, so callers wanting one shared cache must call it once; the Any
   * result must be cast by the caller.
   */
  public override fun invoke(): Any = when (kind) {
    // Memory cache takes 15% on LOW tier devices, 30% otherwise; disk cache lives under
    // image_cache in cacheDir, capped at 12%.
    0 -> MemoryCache.Builder(application)
        .maxSizePercent(
            if (application.deviceCapabilities.tier.value == DeviceTier.LOW) 0.15 else 0.3
        )
        .build()
    else -> DiskCache.Builder().directory(application.cacheDir.resolve("image_cache")).maxSizePercent(0.12).build()
  }
}

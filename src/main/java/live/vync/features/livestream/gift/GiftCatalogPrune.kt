/*
 * Hands the given gift list to the catalog's asset cache for pruning.
 */
package live.vync.features.livestream.gift

internal suspend fun GiftCatalog.pruneCacheFor(gifts: List<GiftAsset>) {
    cache.pruneCache(gifts)
}

package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import collection.ComposeNodeHelper
import collection.PlaceableCache
import collection.PlaceableCacheHolder

abstract class LazyLayoutMeasuredItemProvider<out T : LazyLayoutMeasuredItem> {
    private val placeablesCache: PlaceableCache<List<Placeable>>

    init {
        PlaceableCacheHolder.defaultCache
        placeablesCache = PlaceableCache()
    }

    /**
     * Returns an instance of [LazyLayoutMeasuredItem] by index.
     */
    abstract fun getAndMeasure(index: Int, lane: Int, span: Int, constraints: Constraints): T

    /**
     * Returns the list of [Placeable]s for the item at [index], measured with [constraints] on
     * first use and cached afterwards.
     */
    fun LazyLayoutMeasureScope.getPlaceables(index: Int, constraints: Constraints): List<Placeable> {
        // The cache is keyed by index alone, so a hit returns earlier placeables even if the
        // constraints have changed.
        val cached = placeablesCache.get(index)
        if (cached != null) {
            return cached
        }
        val measurables = compose(index)
        val size = measurables.size
        val list = ArrayList<Placeable>(size)
        var i = 0
        while (i < size) {
            // The helper returns the index to continue from.
            i = ComposeNodeHelper.measureAndAdd(measurables[i], constraints, list, i, 1)
        }
        // An empty list is cached as well, so an item with no measurables is not composed again.
        placeablesCache.set(index, list)
        return list
    }
}

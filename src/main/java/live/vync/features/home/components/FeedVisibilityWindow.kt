/*
 * Pairs an ordered set of visible feed ids with their visibility percentages.
 */
package live.vync.features.home.components

internal data class FeedVisibilityWindow(
    val visibleFeedIds: LinkedHashSet<String>,
    val visibilityPercentages: LinkedHashMap<String, Float>
)

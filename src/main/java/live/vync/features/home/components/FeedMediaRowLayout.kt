/*
 * Holds a media row's height and the widths of its items.
 */
package live.vync.features.home.components

internal data class FeedMediaRowLayout(
    val height: Int,
    val widths: List<Int>
)

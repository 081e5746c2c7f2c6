/*
 * One ornament: an SVG path string, a colour packed in a Long, and a stroke width that defaults to
 * zero.
 */
package live.vync.core.components.decor

internal data class OrnamentShape(
    val path: String,
    val color: Long,
    val stroke: Float = 0f,
)

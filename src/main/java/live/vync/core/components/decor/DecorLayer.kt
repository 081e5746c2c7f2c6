/*
 * Describes one decoration layer as plain data: a path string with its colour and optional fade,
 * whether it sits behind, its entry and loop animations, and placement such as offset, rotation,
 * alpha, scale, orbit and rise. Most fields default to zero or none.
 */
package live.vync.core.components.decor

internal data class DecorLayer(
    val path: String,
    val color: Long,
    val fadeTo: Long? = null,
    val fadeAt: Float = 0f,
    val behind: Boolean,
    val enter: EntryAnimation,
    val loop: LoopAnimation = LoopAnimation.None,
    val tint: DecorTier = DecorTier.Own,
    val stroke: Float = 0f,
    val x: Float = 0f,
    val y: Float = 0f,
    val rotation: Float = 0f,
    val alpha: Float = 1f,
    val restAlpha: Float = 0f,
    val restScale: Float = 0f,
    val order: Float = 0f,
    val cycles: Int = 0,
    val phase: Float = 0f,
    val orbit: DecorOrbit? = null,
    val rise: Float = 0f,
    val detail: Boolean = false,
)

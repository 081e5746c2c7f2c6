/*
 * Immutable record of one backdrop decoration's drawing and motion parameters; rotation, travel,
 * sway and spin default to zero.
 */
package live.vync.core.components.decor

data class BackdropElement(
    val path: String,
    val color: Long,
    val x: Float,
    val y: Float,
    val size: Float,
    val motion: BackdropMotion,
    val phase: Float,
    val alpha: Float,
    val rotation: Float = 0f,
    val travel: Float = 0f,
    val sway: Float = 0f,
    val spin: Float = 0f
)

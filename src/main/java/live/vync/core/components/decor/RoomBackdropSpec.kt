/*
 * Holds a tier number, two wash values and the backdrop elements.
 */
package live.vync.core.components.decor

internal data class RoomBackdropSpec(
    val tier: Int,
    val washTop: Long,
    val washLow: Long,
    val elements: List<BackdropElement>,
)

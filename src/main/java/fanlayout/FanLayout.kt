package fanlayout

import kotlin.math.asin
import kotlin.math.max
import kotlin.math.min

// Radius (dp) of the hand's arc and the angle (radians) between neighbouring cards, as the hand
// row lays its cards out.
private const val FAN_RADIUS = 420.0
private const val ANGLE_PER_CARD = 0.10476190476190476

/**
 * How far, in card slots, the fan of [count] cards may be dragged each way so that its outer cards
 * can be brought into a row [fanWidth] wide; 0 when the whole fan fits.
 */
fun maxDragOffset(count: Int, fanWidth: Double, cardSize: Double): Double {
    if (count <= 1) return 0.0
    // The widest angle whose card centre still lies inside the row.
    val halfVisible = max(0.0, (fanWidth - cardSize) / 2.0)
    val visibleAngle = asin(min(halfVisible / FAN_RADIUS, 1.0))
    val visibleSlots = visibleAngle / ANGLE_PER_CARD
    return max(0.0, (count - 1) / 2.0 - visibleSlots)
}

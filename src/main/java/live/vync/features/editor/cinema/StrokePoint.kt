/*
 * One x/y position in a DrawingStroke's points list, serializable alongside the stroke.
 */
package live.vync.features.editor.cinema

import kotlinx.serialization.Serializable

@Serializable
data class StrokePoint(val x: Float, val y: Float)

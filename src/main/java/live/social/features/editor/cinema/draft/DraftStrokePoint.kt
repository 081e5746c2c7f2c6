/*
 * Holds one serializable x/y position; DraftStroke keeps these in its ordered points list.
 */
package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

@Serializable
data class DraftStrokePoint(val x: Float, val y: Float)

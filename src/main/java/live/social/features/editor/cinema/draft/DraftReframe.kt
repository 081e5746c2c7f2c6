/*
 * Holds a scale and horizontal and vertical offsets as serializable floats.
 */
package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

@Serializable
data class DraftReframe(val scale: Float, val offsetX: Float, val offsetY: Float)

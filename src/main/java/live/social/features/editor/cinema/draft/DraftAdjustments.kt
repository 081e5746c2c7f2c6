/*
 * Holds fifteen float image adjustments, from exposure through vignette, as one value that
 * kotlinx.serialization can save and restore.
 */
package live.social.features.editor.cinema.draft

import kotlinx.serialization.Serializable

/**
 * The generated serializer keys each value by its property name.
 */
@Serializable
data class DraftAdjustments(val exposure: Float, val brilliance: Float, val highlights: Float, val shadows: Float, val contrast: Float, val brightness: Float, val blackPoint: Float, val saturation: Float, val vibrance: Float, val temperature: Float, val tint: Float, val sharpness: Float, val definition: Float, val noiseReduction: Float, val vignette: Float)

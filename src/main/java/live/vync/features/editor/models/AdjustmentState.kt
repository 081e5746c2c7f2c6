/*
 * Holds one Float per photo adjustment as an immutable value; contrast, brightness and saturation
 * default to 1f, and every other field defaults to 0f.
 */
package live.vync.features.editor.models

data class AdjustmentState(
    val exposure: Float = 0f,
    val brilliance: Float = 0f,
    val highlights: Float = 0f,
    val shadows: Float = 0f,
    val contrast: Float = 1f,
    val brightness: Float = 1f,
    val blackPoint: Float = 0f,
    val saturation: Float = 1f,
    val vibrance: Float = 0f,
    val temperature: Float = 0f,
    val tint: Float = 0f,
    val sharpness: Float = 0f,
    val definition: Float = 0f,
    val noiseReduction: Float = 0f,
    val vignette: Float = 0f,
)

package live.vync.features.editor.cinema.animation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Easing curves for cinema animations, serialized polymorphically by their serial names.
 */
@Serializable
sealed class EasingCurve {

    /**
     * Bounce easing.
     */
    @Serializable
    object Bounce : EasingCurve()

    /**
     * Custom cubic bezier curve with user-defined control points.
     *
     * @property cp1x X coordinate of the first control point
     * @property cp1y Y coordinate of the first control point
     * @property cp2x X coordinate of the second control point
     * @property cp2y Y coordinate of the second control point
     */
    @Serializable
    @SerialName("customBezier")
    data class CustomBezier(
        val cp1x: Float,
        val cp1y: Float,
        val cp2x: Float,
        val cp2y: Float
    ) : EasingCurve()

    /**
     * Ease-in curve where animation starts slowly and accelerates toward the end.
     *
     * @property intensity Steepness of the curve (defaults to 1.0)
     */
    @Serializable
    @SerialName("easeIn")
    data class EaseIn(
        val intensity: Float = 1.0f
    ) : EasingCurve()

    /**
     * Ease-in-out curve.
     */
    @Serializable
    object EaseInOut : EasingCurve()

    /**
     * Ease-out curve where animation starts quickly and decelerates toward the end.
     *
     * @property intensity Steepness of the curve (defaults to 1.0)
     */
    @Serializable
    @SerialName("easeOut")
    data class EaseOut(
        val intensity: Float = 1.0f
    ) : EasingCurve()

    /**
     * Linear interpolation with constant velocity.
     */
    @Serializable
    object Linear : EasingCurve()

    /**
     * Spring physics-based curve.
     *
     * @property damping Spring damping
     * @property stiffness Spring stiffness
     */
    @Serializable
    @SerialName("spring")
    data class Spring(
        val damping: Float = 0.7f,
        val stiffness: Float = 200.0f
    ) : EasingCurve()
}

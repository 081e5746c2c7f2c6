package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable

/**
 * Easing shapes the segment leaving this keyframe; the last keyframe's easing is unused.
 */
@Serializable
data class Keyframe(
    val timeMs: Long,
    val value: Float,
    val easing: EasingCurve = EasingCurve.Linear,
)

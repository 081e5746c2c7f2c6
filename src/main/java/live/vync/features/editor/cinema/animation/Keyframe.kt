/*
 * Serializable animation point: a value at a millisecond time, plus its easing.
 */
package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable

@Serializable
data class Keyframe(
    @JvmField val timeMs: Long,
    @JvmField val value: Float,
    @JvmField val easing: EasingCurve = EasingCurve.Linear,
)

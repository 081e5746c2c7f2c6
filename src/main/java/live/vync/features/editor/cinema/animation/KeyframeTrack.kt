/*
 * Holds one property's keyframes and turns them into values. valueAt sorts them, holds the end
 * values outside the range, and finds the surrounding pair by binary search. It then blends that
 * pair through applyEasing, using the left keyframe's curve. withKeyframe and removeKeyframesAt
 * return copies, so callers must keep the returned track.
 */
package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable
import androidx.compose.animation.core.CubicBezierEasing
import kotlin.math.abs
import kotlin.math.pow

@Serializable
data class KeyframeTrack(
    @JvmField val property: AnimatedProperty,
    @JvmField val keyframes: List<Keyframe> = emptyList(),
) {
    /**
     * Compute the animated value at [timeMs].
     *
     * - If no keyframes: returns 0f.
     * - Before first: returns first keyframe value.
     * - After last: returns last keyframe value.
     * - Between two: applies easing of the left keyframe.
     */
    fun valueAt(timeMs: Long): Float {
        // Sorts a copy on every call, so stored order does not matter.
        val sorted = keyframes.sortedBy { it.timeMs }
        if (sorted.isEmpty()) return 0f
        if (sorted.size == 1) return sorted[0].value

        // Before first keyframe — hold first value
        if (timeMs <= sorted.first().timeMs) return sorted.first().value
        // After last keyframe — hold last value
        if (timeMs >= sorted.last().timeMs) return sorted.last().value

        // Binary search for surrounding pair
        var lo = 0
        // hi stops at size-2 so sorted[lo+1] stays in range; for times 0,100,200 and timeMs 150
        // the loop ends at lo 1, giving the pair 100–200 and rawT 0.5.
        var hi = sorted.size - 2
        while (lo < hi) {
            val mid = (lo + hi) / 2
            if (sorted[mid + 1].timeMs <= timeMs) lo = mid + 1 else hi = mid
        }
        val left = sorted[lo]
        val right = sorted[lo + 1]

        val segDuration = right.timeMs - left.timeMs
        // Keyframes sharing a timestamp give a zero-length segment, so this avoids dividing by
        // zero.
        if (segDuration <= 0L) return left.value

        val rawT = ((timeMs - left.timeMs).toFloat() / segDuration).coerceIn(0f, 1f)
        val easedT = applyEasing(rawT, left.easing)
        return (right.value - left.value) * easedT + left.value
    }

    /**
     * Intensity is clamped at zero, so EaseIn and EaseOut never fall back past linear; intensity 1
     * at t 0.5 gives 0.25 and 0.75.
     */
    private fun applyEasing(t: Float, curve: EasingCurve): Float = when (curve) {
        is EasingCurve.Linear -> t
        is EasingCurve.EaseIn -> t.pow(1f + curve.intensity.coerceAtLeast(0f))
        is EasingCurve.EaseOut -> 1f - (1f - t).pow(1f + curve.intensity.coerceAtLeast(0f))
        is EasingCurve.EaseInOut -> {
            // Standard ease-in-out cubic bezier
            CubicBezierEasing(0.42f, 0f, 0.58f, 1f).transform(t)
        }
        is EasingCurve.Spring -> {
            val stiffness = curve.stiffness.coerceAtLeast(1f)
            // Damping of 1 or more takes the non-oscillating branch, and below 1 keeps omegaD
            // positive.
            val damping = curve.damping.coerceIn(0.001f, 2f)
            // Damped harmonic oscillator
            val x = t * 6f
            if (damping >= 1f) {
                // Critically or overdamped -- no oscillation
                val r1 = stiffness * damping
                val r2 = stiffness * kotlin.math.sqrt(damping * damping - 1f)
                // Near-zero r2 would blow up r1 / r2, so the critically damped form is used
                // instead.
                val result = if (r2 < 0.0001f) (1f + r1 * x) * kotlin.math.exp(-r1 * x)
                             else (kotlin.math.cosh(r2 * x) + r1 / r2 * kotlin.math.sinh(r2 * x)) * kotlin.math.exp(-r1 * x)
                1f - result
            } else {
                // Underdamped -- oscillates with decay
                val omegaD = stiffness * kotlin.math.sqrt(1f - damping * damping)
                val decay = kotlin.math.exp(-damping * stiffness * x)
                1f - decay * (kotlin.math.cos(omegaD * x) + damping * stiffness / omegaD * kotlin.math.sin(omegaD * x))
            }
        }
        is EasingCurve.Bounce -> {
            val x = t
            when {
                x < 1f / 2.75f -> 7.5625f * x * x
                x < 2f / 2.75f -> { val y = x - 1.5f / 2.75f; 7.5625f * y * y + 0.75f }
                x < 2.5f / 2.75f -> { val y = x - 2.25f / 2.75f; 7.5625f * y * y + 0.9375f }
                else -> { val y = x - 2.625f / 2.75f; 7.5625f * y * y + 0.984375f }
            }
        }
        is EasingCurve.CustomBezier -> {
            CubicBezierEasing(curve.cp1x, curve.cp1y, curve.cp2x, curve.cp2y).transform(t)
        }
    }

    fun withKeyframe(keyframe: Keyframe): KeyframeTrack {
        val existing = keyframes.sortedBy { it.timeMs }.toMutableList()
        // A keyframe within 1 ms of an existing one replaces the first such match instead of
        // adding a near-duplicate.
        val idx = existing.indexOfFirst { abs(it.timeMs - keyframe.timeMs) <= 1L }
        if (idx >= 0) {
            existing[idx] = keyframe
            // Re-sort in case timestamp changed
            if (existing.size > 1) existing.sortBy { it.timeMs }
        } else {
            // Insert maintaining order
            val insertIdx = existing.indexOfFirst { it.timeMs > keyframe.timeMs }
            // Inserting before the first later keyframe, or appending, keeps the list sorted.
            if (insertIdx >= 0) existing.add(insertIdx, keyframe)
            else existing.add(keyframe)
        }
        return copy(keyframes = existing)
    }

    /**
     * Matches exact timestamps only, unlike withKeyframe's 1 ms tolerance.
     */
    fun removeKeyframesAt(timeMs: Long): KeyframeTrack =
        copy(keyframes = keyframes.filter { it.timeMs != timeMs })
}

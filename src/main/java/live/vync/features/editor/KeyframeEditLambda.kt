/*
 * Does one of two jobs, chosen by mode, as a function of one untyped argument. In mode 0 it takes
 * a list of keyframe tracks and moves the owner property's keyframe from time anchor to a clamped
 * new time. It then returns a rebuilt list. In any other mode it draws one frame of a fading
 * particle ring into a DrawScope and returns Unit.
 */
package live.vync.features.editor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import live.vync.features.editor.cinema.animation.AnimatedProperty
import live.vync.features.editor.cinema.animation.KeyframeComparator
import live.vync.features.editor.cinema.animation.KeyframeTrack
import kotlin.math.cos
import kotlin.math.sin

// Mode 0 moves a keyframe of the owner's property to a new time; any other mode draws
// orbiting particles, where anchor, position and limit hold packed Color values.
class KeyframeEditLambda(val anchor: Long, val position: Long, val limit: Long, val owner: Any, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
        val property = owner as AnimatedProperty
        val tracks = p1 as List<KeyframeTrack>
        // With no track for the property, the input list comes back unchanged.
        val track = tracks.find { it.property == property } ?: return tracks

        val sortedKfs = track.keyframes.sortedWith(KeyframeComparator(1))
        // Only the first keyframe at exactly anchor, in comparator order, is moved; if none
        // matches, the track stays as it was.
        val kfIndex = sortedKfs.indexOfFirst { it.timeMs == anchor }
        var updatedTrack = track
        if (kfIndex >= 0) {
            val kf = sortedKfs[kfIndex]
            // Clamps to 0..limit: position 5000 with limit 3000 gives 3000, and -200 gives 0.
            val newTimeMs = position.coerceIn(0L, limit)
            val updatedKf = kf.copy(timeMs = newTimeMs)
            updatedTrack = updatedTrack.removeKeyframesAt(anchor).withKeyframe(updatedKf)
        }
        // The track is appended after all other tracks, so it moves to the end even when no
        // keyframe matched.
        val updatedTracks = tracks.filter { it.property != property } + updatedTrack
        return updatedTracks
    }
            else -> {
        val startTime = owner as MutableState<Long>
        val drawScope = p1 as DrawScope

        // Seconds since the start time held in owner; all motion and the fade follow this.
        val elapsed = (System.currentTimeMillis() - startTime.value) / 1000f

        val cx = drawScope.size.width / 2f
        val cy = drawScope.size.height / 2f - with(drawScope) { 30.dp.toPx() }

        val numParticles = 24
        for (i in 0 until numParticles) {
            val fi = i.toFloat()
            // The radius swings between 20dp and 100dp, with each particle at its own phase.
            val orbitR = with(drawScope) { 60.dp.toPx() } + with(drawScope) { 40.dp.toPx() } * sin(fi * 0.8f + elapsed * 2.5f)
            // The particles sit 15 degrees apart, and the ring turns at 1.5 radians per second.
            val angle = elapsed * 1.5f + fi / numParticles * 2f * Math.PI.toFloat()
            val px = cx + orbitR * cos(angle)
            val py = cy + orbitR * sin(angle)

            // The size varies from 1dp to 5dp, and the circle's radius is half of it.
            val dotRadius = with(drawScope) { (sin(4f * elapsed + fi) * 2f + 3f).dp.toPx() }
            // Alpha holds at 0.8 up to 2 s, then drops 0.4 per second: 0.4 at 3 s and 0 from 4 s
            // on.
            val alpha = (0.8f - ((elapsed - 2f) * 0.4f)).coerceIn(0f, 0.8f)

            val color = when (i % 3) {
                0 -> anchor
                1 -> position
                else -> limit
            }

            drawScope.drawCircle(
                color = Color(color.toULong()).copy(alpha = alpha),
                radius = dotRadius / 2f,
                center = Offset(px, py)
            )
            // Two lines at half alpha cross the dot, each reaching 1.5 dot sizes either way.
            drawScope.drawLine(
                color = Color(color.toULong()).copy(alpha = alpha * 0.5f),
                start = Offset(px - dotRadius * 1.5f, py),
                end = Offset(px + dotRadius * 1.5f, py),
                strokeWidth = 1f,
                cap = StrokeCap.Round
            )
            drawScope.drawLine(
                color = Color(color.toULong()).copy(alpha = alpha * 0.5f),
                start = Offset(px, py - dotRadius * 1.5f),
                end = Offset(px, py + dotRadius * 1.5f),
                strokeWidth = 1f,
                cap = StrokeCap.Round
            )
        }
                Unit
    }
        }
    }
}

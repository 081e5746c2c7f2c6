/*
 * Draws a cube die rolling to rest on faceValue. Each call reads progress, builds the settle
 * rotation that puts the rolled face up, and composes it with a spin that shrinks to nothing at
 * progress 1. It adds a three-hop vertical bounce, then draws each visible face as a shaded,
 * outlined polygon with pips.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import live.vync.core.media.SortKeyComparator
import live.vync.features.cylara.game.ludo.motion.DieGeometry
import live.vync.features.cylara.game.ludo.motion.Quat
import live.vync.features.cylara.game.ludo.motion.QuatFactory
import live.vync.features.cylara.game.ludo.motion.Vec3

class DieTrailDrawLambda(
    val faceValue: Int,
    val phase: Double,
    val progress: MutableFloatState,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val order = DieGeometry.faceOrder
        val p = progress.floatValue.toDouble()
        // Rotation that turns the rolled face's normal onto the up axis
        val rolledNormal = DieGeometry.faceNormal(faceValue)
        // If faceNormal gives null for faceValue, settle is null and nothing is drawn.
        val settle = if (rolledNormal == null) {
            null
        } else {
            val up = DieGeometry.upAxis
            // A dot product near −1 means the normal points almost straight away from up. The
            // cross product is then near zero and cannot supply an axis.
            if (rolledNormal.dot(up) < -0.9999f) {
                // Opposite vectors: half a turn around the Y axis
                QuatFactory.fromAxisAngle(Vec3(0f, 1f, 0f), 3.1415927f)
            } else {
                val from = rolledNormal.normalize()
                val to = up.normalize()
                val cosine = from.dot(to)
                val axis = from.cross(to)
                // Uses w = 1 + cos with the cross product as xyz, then normalizes. For
                // perpendicular unit vectors, w = 1, |axis| = 1 and length = √2, so w ≈ 0.707, a
                // 90° turn.
                val w = cosine + 1f
                val length = sqrt(axis.z * axis.z + (axis.y * axis.y + (axis.x * axis.x + w * w)))
                // A near-zero length is treated as no rotation at all.
                if (length < 1e-06f) {
                    Quat.IDENTITY
                } else {
                    Quat(w / length, axis.x / length, axis.y / length, axis.z / length)
                }
            }
        }
        val settledQuat = settle ?: return

        // Spin that winds down to nothing as the roll completes
        val r = 1.0 - p.coerceIn(0.0, 1.0)
        // The fractional part of phase chooses the spin axis direction in the x–y plane. The 0.35
        // z component tilts it before normalizing.
        val spinAngle = (phase % 1.0 * 2.0 * Math.PI).toFloat()
        val spinAxis = Vec3(
            cos(spinAngle.toDouble()).toFloat(),
            sin(spinAngle.toDouble()).toFloat(),
            0.35f,
        ).normalize()
        // The spin angle equals r² times three full turns. At p = 0 it is 6π, at p = 0.5 it is
        // 1.5π, and at p = 1 it is 0, giving identity.
        val spinQuat = QuatFactory.fromAxisAngle(spinAxis, ((1.0 - (1.0 - r * r)) * 3 * 2.0 * Math.PI).toFloat())
        // Hamilton product settle × spin; as the spin reaches identity, the die rests exactly on
        // the settle rotation.
        // Arguments in order w, x, y, z.
        val quat = Quat(
            settledQuat.w * spinQuat.w - settledQuat.x * spinQuat.x - settledQuat.y * spinQuat.y - settledQuat.z * spinQuat.z,
            settledQuat.y * spinQuat.z + (settledQuat.x * spinQuat.w + settledQuat.w * spinQuat.x) - settledQuat.z * spinQuat.y,
            settledQuat.z * spinQuat.x + (settledQuat.y * spinQuat.w + (settledQuat.w * spinQuat.y - settledQuat.x * spinQuat.z)),
            settledQuat.z * spinQuat.w + (settledQuat.x * spinQuat.y + settledQuat.w * spinQuat.z - settledQuat.y * spinQuat.x),
        )

        // Three hops of decreasing height
        val t = progress.floatValue.toDouble().coerceIn(0.0, 1.0)
        // The ranges share endpoints and the first match wins. Each segment starts and ends at 0,
        // so the hops join smoothly. Peaks occur at t = 0.275 (1.0), t = 0.685 (0.28) and t = 0.91
        // (0.08).
        val bounce = when {
            t in 0.0..0.55 -> 1.0 * sin((t / 0.55) * Math.PI)
            t in 0.55..0.82 -> 0.28 * sin(((t - 0.55) / (0.82 - 0.55)) * Math.PI)
            t in 0.82..1.0 -> 0.08 * sin(((t - 0.82) / (1.0 - 0.82)) * Math.PI)
            else -> 0.0
        }

        val dSize = scope.size.minDimension
        val radius = dSize * 0.30f
        val cx = scope.size.width / 2f
        // A positive bounce moves the centre up, by at most 16% of the canvas's smaller side.
        val cy = scope.size.height / 2f - dSize * bounce.toFloat() * 0.16f
        // Faces count as visible only when their rotated normal leans upward by more than 0.02.
        // Faces without a normal are dropped.
        val visibleOrderedCw = order.filter { face ->
            val normal = DieGeometry.faceNormal(face) ?: return@filter false
            quat.rotate(normal).dot(DieGeometry.upAxis) > 0.02f
        }.sortedWith(SortKeyComparator(quat, 1))

        visibleOrderedCw.forEach { face ->
            val faceCorners = DieGeometry.faceCorners(face) ?: return@forEach
            // Only the projected offset of each corner is used for the outline.
            val projected = faceCorners.map { cornerIndex ->
                dieOffsetAndAngle(quat, cx, radius, cy, DieGeometry.cubeCorners[cornerIndex])
            }
            val path = Path().apply {
                moveTo(projected.first().first.x, projected.first().first.y)
                projected.drop(1).forEach { (pt, _) -> lineTo(pt.x, pt.y) }
                close()
            }
            // The !! cannot fail here, because the filter already removed faces that have no
            // normal.
            val normal = DieGeometry.faceNormal(face)!!
            val faceDot = quat.rotate(normal).dot(DieGeometry.upAxis)
            // Faces pointing straight up (dot 1) get the full light colour. Faces near the cut-off
            // get about 56% of the way from shade to light.
            val brightness = (0.55f + 0.45f * faceDot).coerceIn(0f, 1f)
            scope.drawPath(
                path = path,
                color = lerp(LudoColors.dieFaceShade, LudoColors.dieFaceLight, brightness),
            )
            scope.drawPath(
                path = path,
                color = LudoColors.dieEdge,
                style = Stroke(width = dSize * 0.04f * 0.6f),
            )
            // Steeply tilted faces still get fill and outline, but no pips.
            if (faceDot < 0.25f) return@forEach

            // Pip layouts are in face-local units from −0.5 to 0.5. Any value outside 1–6 draws
            // none.
            val pips = when (face) {
                1 -> listOf(0f to 0f)
                2 -> listOf(-0.5f to -0.5f, 0.5f to 0.5f)
                3 -> listOf(-0.5f to -0.5f, 0f to 0f, 0.5f to 0.5f)
                4 -> listOf(-0.5f to -0.5f, 0.5f to -0.5f, -0.5f to 0.5f, 0.5f to 0.5f)
                5 -> listOf(-0.5f to -0.5f, 0.5f to -0.5f, 0f to 0f, -0.5f to 0.5f, 0.5f to 0.5f)
                6 -> listOf(-0.5f to -0.5f, 0.5f to -0.5f, -0.5f to 0f, 0.5f to 0f, -0.5f to 0.5f, 0.5f to 0.5f)
                else -> emptyList()
            }
            pips.forEach { pair ->
                val ux = pair.first * 0.62f
                val uy = pair.second * 0.62f
                val faceCornerIndices = DieGeometry.faceCorners(face) ?: return@forEach
                val corners = faceCornerIndices.map { DieGeometry.cubeCorners[it] }
                val faceNormal = DieGeometry.faceNormal(face) ?: return@forEach

                // Pip position on the face, lifted slightly off the surface
                val center = corners[0]
                    .plus(corners[1].plus(corners[0].scale(-1f)).scale(0.5f))
                    .plus(corners[3].plus(corners[0].scale(-1f)).scale(0.5f))
                val point = center
                    .plus(corners[1].plus(corners[0].scale(-1f)).scale(0.5f).scale(ux))
                    .plus(corners[3].plus(corners[0].scale(-1f)).scale(0.5f).scale(uy))
                    .plus(faceNormal.scale(0.02f))
                val (projected, perspective) = dieOffsetAndAngle(quat, cx, radius, cy, point)
                // Pip radius shrinks as the projection's second value grows and as the face tilts.
                // With 6 and a dot of 1, the radius is 0.16 × radius. With a dot of 0.5, the tilt
                // factor is 0.5875.
                val pipRadius = radius * 0.16f * (6f / perspective) * (0.45f + 0.55f * faceDot * faceDot)
                // Pips smaller than 0.4 px are skipped.
                if (pipRadius > 0.4f) {
                    scope.drawCircle(
                        color = LudoColors.diePip,
                        radius = pipRadius,
                        center = projected,
                    )
                }
            }
        }
    }
}

/*
 * Draws chat graphics on a Compose DrawScope or records a measured width, choosing the behaviour
 * by the integer kind given at construction. The object works as an untyped one-argument function:
 * invoke casts both the captured source and its argument to the types the chosen branch needs, so
 * a mismatched pair fails with ClassCastException. Kind 0 paints a gradient icon from a fixed
 * 120-unit viewport. Kind 1 copies a width into int state. Kind 2 and every other kind draw a
 * rounded horizontal bar filled to a fraction of its width, and every branch returns Unit.
 */
package live.vync.features.chat.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

// The icon is laid out in a 120-unit square viewport, scaled to the canvas width.
private const val TELEGRAM_ICON_VIEWPORT = 120f

class ChatIconDrawer(
    private val source: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kind 2 and the else branch share the track colour, gradient colours and corner radius;
        // they differ only in where the fill fraction comes from.
        when (kind) {
            0 -> {
                val gradientColors = source as List<Color>
                val drawScope = p1 as DrawScope
                // Both axes use this width-derived scale, so the shape keeps its proportions
                // whatever the canvas height; on a 240 px wide canvas scale is 2 and the viewport
                // point (72, 12) lands at (144, 24).
                val scale = drawScope.size.width / TELEGRAM_ICON_VIEWPORT

                // Diagonal gradient from bottom-left to top-right of the canvas
                val brush = Brush.linearGradient(
                    colors = gradientColors,
                    start = Offset(0f, drawScope.size.height),
                    end = Offset(drawScope.size.width, 0f),
                )

                // ── Ring outline, rotated -16° around the canvas centre ──
                val center = drawScope.center
                val sparklePivotPx = center
                val drawContext = drawScope.drawContext
                val previousSize = drawContext.size
                // Saving before the rotation and restoring in finally limits the -16° turn to the
                // oval, so the dots and paths drawn afterwards stay upright, and the restore still
                // runs if drawing throws.
                drawContext.canvas.save()
                try {
                    drawContext.transform.rotate(-16f, pivot = sparklePivotPx)
                    // The oval reaches hw on each side of centre (arm is 2·hw) and is bh tall with
                    // its top bh/2 above centre, so it sits centred on the canvas; at scale 2 it
                    // measures 224 by 84 px.
                    val hw = 56f * scale
                    val bh = 42f * scale
                    val midY = center.y - 21f * scale
                    val arm = 112f * scale
                    // The stroke never gets thinner than 1 px, so on small canvases (scale below
                    // about 0.42) the ring stays visible instead of scaling to a hairline.
                    drawScope.drawOval(
                        brush = brush,
                        topLeft = Offset(center.x - hw, midY),
                        size = Size(arm, bh),
                        alpha = 0.55f,
                        style = Stroke(width = (2.4f * scale).coerceAtLeast(1f)),
                    )
                } finally {
                    drawContext.canvas.restore()
                    // The size goes back along with the canvas state, so later reads of
                    // drawContext.size see the dimensions from before the transform.
                    drawContext.size = previousSize
                }

                // ── Accent dot, top-right ─────────
                val graphicsColor = Color(4294670908L)
                val center1 = 4f * scale
                // Dot radii scale with width like everything else: 4 units is 8 px at scale 2.
                drawScope.drawCircle(
                    color = graphicsColor,
                    radius = center1,
                    center = Offset(111f * scale, 43f * scale),
                )

                // ── Accent dot, left ────────────────
                val graphicsColor1 = Color(4287323382L)
                val center2 = 3f * scale
                drawScope.drawCircle(
                    color = graphicsColor1,
                    radius = center2,
                    center = Offset(12f * scale, 74f * scale)
                )

                // ── Filled main shape ────────────────
                val path = Path()
                // The outline runs from the top point (72, 12) straight to the right point (106,
                // 62), then curves through the bottom point (58, 102) and the left point (18, 56)
                // back to the start, each curve bending toward its control point; close() seals it
                // for filling.
                path.moveTo(72f * scale, 12f * scale)
                path.lineTo(106f * scale, 62f * scale)
                path.quadraticBezierTo(98f * scale, 90f * scale, 58f * scale, 102f * scale)
                path.quadraticBezierTo(26f * scale, 86f * scale, 18f * scale, 56f * scale)
                path.quadraticBezierTo(42f * scale, 26f * scale, 72f * scale, 12f * scale)
                path.close()
                drawScope.drawPath(path, brush)

                // ── Inner highlight lines ──────────────────────────
                val path2 = Path()
                // Each highlight stroke joins two opposite outline vertices, top to bottom and
                // then left to right, so they cross inside the filled shape; the second moveTo
                // starts a separate subpath so the two are not joined.
                path2.moveTo(72f * scale, 12f * scale)
                path2.quadraticBezierTo(66f * scale, 60f * scale, 58f * scale, 102f * scale)
                path2.moveTo(18f * scale, 56f * scale)
                path2.quadraticBezierTo(62f * scale, 52f * scale, 106f * scale, 62f * scale)
                drawScope.drawPath(
                    path2,
                    color = Color.White.copy(alpha = 0.42f),
                    style = Stroke(width = 1.6f * scale)
                )

                // ── Rounded gloss stroke ───────────────────────────────────────────
                val path3 = Path()
                // A single open curve with round caps, drawn only as a stroke over the fill.
                path3.moveTo(26f * scale, 52f * scale)
                path3.quadraticBezierTo(42f * scale, 40f * scale, 64f * scale, 42f * scale)
                drawScope.drawPath(
                    path3,
                    color = Color.White.copy(alpha = 0.55f),
                    style = Stroke(width = 2f * scale, cap = StrokeCap.Round)
                )
                return Unit
            }
            1 -> {
                val mutableIntState = source as MutableIntState
                val intSize = p1 as IntSize
                // The width is written only when it differs, so repeated size callbacks that
                // report the same width make no state write and trigger no dependent
                // recomposition.
                if (intSize.width != mutableIntState.intValue) {
                    mutableIntState.intValue = intSize.width
                }
                return Unit
            }
            2 -> {
                val data = source as VibeCheckData
                val drawScope = p1 as DrawScope
                val backgroundColor = Color(4294309365L)
                // Converting dp through the scope's density keeps the corner at 4 dp on any screen
                // density.
                val cornerRadius = with(drawScope) { CornerRadius(4f.dp.toPx(), 4f.dp.toPx()) }
                drawScope.drawRoundRect(
                    color = backgroundColor,
                    size = Size(drawScope.size.width, drawScope.size.height),
                    cornerRadius = cornerRadius
                )
                // A level of 7 on a 200 px track gives (7 / 10) × 200 = 140 px of fill.
                val width = (data.hotTakeLevel / 10f) * drawScope.size.width
                // At zero or a negative width there is no fill; only the background track shows.
                if (width > 0f) {
                    val gradientBrush = Brush.horizontalGradient(
                        colors = listOf(Color(4283215696L), Color(4294961979L), Color(4294940672L), Color(4294198070L))
                    )
                    val cornerRadiusObj = with(drawScope) { CornerRadius(4f.dp.toPx(), 4f.dp.toPx()) }
                    drawScope.drawRoundRect(
                        brush = gradientBrush,
                        size = Size(width, drawScope.size.height),
                        cornerRadius = cornerRadiusObj
                    )
                }
                return Unit
            }
            else -> {
                val state = source as State<*>
                val drawScope2 = p1 as DrawScope
                val backgroundColor2 = Color(4294309365L)
                val cornerRadius2 = with(drawScope2) { CornerRadius(4f.dp.toPx(), 4f.dp.toPx()) }
                drawScope2.drawRoundRect(
                    color = backgroundColor2,
                    size = Size(drawScope2.size.width, drawScope2.size.height),
                    cornerRadius = cornerRadius2
                )
                // Throws if the state's value is not a Number; a value of 0.5 on a 200 px track
                // fills 100 px.
                val floatValue = (state.value as Number).toFloat()
                val width2 = floatValue * drawScope2.size.width
                // As in kind 2, a zero or negative fraction leaves only the background track.
                if (width2 > 0f) {
                    val gradientBrush2 = Brush.horizontalGradient(
                        colors = listOf(Color(4283215696L), Color(4294961979L), Color(4294940672L), Color(4294198070L))
                    )
                    val cornerRadiusObj2 = with(drawScope2) { CornerRadius(4f.dp.toPx(), 4f.dp.toPx()) }
                    drawScope2.drawRoundRect(
                        brush = gradientBrush2,
                        size = Size(width2, drawScope2.size.height),
                        cornerRadius = cornerRadiusObj2
                    )
                }
                return Unit
            }
        }
    }
}

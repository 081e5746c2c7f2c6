/*
 * Canvas helpers that paint decorative chat backdrops. drawDecorations fills a vertical gradient
 * and scatters tilted two-tone kite shapes with curved stems over a seeded grid. drawRosette
 * builds nested rings from drawDotRing and drawPetalRing, and createWavePath returns a sampled
 * sine polyline. Each rotated shape saves the canvas, rotates about a pivot, draws and restores,
 * so rotations never carry over from one shape to the next. Sizes come from getUnitSize or a
 * caller's radius, so the artwork scales with the canvas.
 */
package live.vync.features.messaging.background

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

// Draws `count` dots evenly spaced on a circle of radius `distance` around `center`.
fun CanvasDrawScope.drawDotRing(
    center: Offset,
    distance: Float,
    count: Int,
    dotRadius: Float,
    color: Color,
) {
    // A count of zero runs no iterations, so the division on the next line is never reached with
    // zero.
    for (index in 0 until count) {
        // For example, count 8 gives angles 0, 45, 90 and so on up to 315 degrees.
        val angle = 360f / count * index
        with(drawContext) {
            val saved = size
            canvas.save()
            try {
                // The dot is always drawn straight above the center, and this rotation about the
                // center carries it to its place on the ring.
                transform.rotate(angle, pivot = center)
                drawCircle(
                    color = color,
                    radius = dotRadius,
                    center = Offset(center.x, center.y - distance),
                )
            } finally {
                // Restoring before the next iteration keeps each rotation relative to zero rather
                // than added to the previous one.
                canvas.restore()
                size = saved
            }
        }
    }
}

/**
 * One unit is a hundredth of the shorter side, so a 400 by 800 canvas gives 4 pixels per unit.
 */
fun CanvasDrawScope.getUnitSize(): Float = size.minDimension / 100f

fun CanvasDrawScope.drawGradientBackground(top: Color, bottom: Color) {
    drawRect(
        brush =
            Brush.verticalGradient(
                colors = listOf(top, bottom),
            ),
    )
}

fun CanvasDrawScope.drawDecorations(dark: Boolean) {
    val top = if (dark) Color(0xFF101728) else Color(0xFFEAF3FF)
    val bottom = if (dark) Color(0xFF1A1430) else Color(0xFFF6EEFF)
    drawGradientBackground(top, bottom)

    val unitSize = getUnitSize()

    val primaryGradients =
        listOf(
            Color(0xFF8769FB) to Color(0xFFB9A7FF),
            Color(0xFFFF8A65) to Color(0xFFFFC2A8),
            Color(0xFF2BB5A0) to Color(0xFF8FE3D4),
            Color(0xFFF0A23C) to Color(0xFFFFD18A),
            Color(0xFFF0577E) to Color(0xFFFFA9BE),
        )
    val primaryAlpha = if (dark) 0.34f else 0.42f

    val wrapperColor = if (dark) Color.White else Color(0xFF4A3F8F)
    val wrapperAlpha = if (dark) 0.22f else 0.26f

    // The fixed seed yields the same layout on every draw, so a redraw does not reshuffle the
    // shapes. The order of the random calls below determines the whole pattern, so reordering or
    // adding calls changes it.
    val random = Random(7)
    val columns = 3
    val rows = 6
    // The canvas is split into 3 columns by 6 rows, and about 18% of the cells stay empty.
    repeat(rows) { row ->
        repeat(columns) { column ->
            if (random.nextFloat() < 0.18f) return@repeat

            val cellW = size.width / columns
            val cellH = size.height / rows

            // Each coordinate lands between 0.2 and 0.8 of its cell, so shapes keep a margin from
            // cell edges. For example, column 1 with a draw of 0.5 gives (0.3 + 1.2) * cellW = 1.5
            // cellW, the middle of that column.
            val center =
                Offset(
                    x = (random.nextFloat() * 0.6f + (column + 0.2f)) * cellW,
                    y = (random.nextFloat() * 0.6f + (row + 0.2f)) * cellH,
                )
            val gradient = primaryGradients[random.nextInt(primaryGradients.size)]
            val startColor = gradient.first
            val endColor = gradient.second
            // The base size spans 5.5 to 10.5 units, which is 22 to 42 pixels at 4 pixels per
            // unit.
            val baseSize = (5.5f + random.nextFloat() * 5f) * unitSize
            // The tilt ranges from -28 to +28 degrees.
            val tiltDeg = (random.nextFloat() * 56f) - 28f

            val heroStart = startColor.copy(alpha = primaryAlpha)
            val heroEnd = endColor.copy(alpha = primaryAlpha)

            with(drawContext) {
                val saved = size
                canvas.save()
                try {
                    transform.rotate(tiltDeg, pivot = center)
                    val outlineColor = wrapperColor.copy(alpha = wrapperAlpha)

                    // The kite reaches 1.0 base size above the center and 0.9 below it, and its
                    // side corners sit 0.62 out and 0.15 up.
                    val topPoint = Offset(center.x, center.y - baseSize)
                    val rightPoint = Offset(center.x + 0.62f * baseSize, center.y - 0.15f * baseSize)
                    val bottomPoint = Offset(center.x, center.y + 0.9f * baseSize)
                    val leftPoint = Offset(center.x - 0.62f * baseSize, center.y - 0.15f * baseSize)

                    // The left and right halves share the top-to-bottom edge and are filled
                    // separately, which gives the two-tone look.
                    val heroLeft =
                        Path().apply {
                            moveTo(x = topPoint.x, y = topPoint.y)
                            lineTo(x = leftPoint.x, y = leftPoint.y)
                            lineTo(x = bottomPoint.x, y = bottomPoint.y)
                            close()
                        }
                    drawPath(path = heroLeft, color = heroStart)

                    val heroRight =
                        Path().apply {
                            moveTo(x = topPoint.x, y = topPoint.y)
                            lineTo(x = rightPoint.x, y = rightPoint.y)
                            lineTo(x = bottomPoint.x, y = bottomPoint.y)
                            close()
                        }
                    drawPath(path = heroRight, color = heroEnd)

                    // The stem is an open cubic curve ending 1.7 base sizes below the bottom
                    // point. It is only stroked, with a width that scales with the shape.
                    val stem =
                        Path().apply {
                            moveTo(x = bottomPoint.x, y = bottomPoint.y)
                            cubicTo(
                                x1 = bottomPoint.x - 0.55f * baseSize,
                                y1 = bottomPoint.y + 0.5f * baseSize,
                                x2 = bottomPoint.x + 0.55f * baseSize,
                                y2 = bottomPoint.y + 1.0f * baseSize,
                                x3 = bottomPoint.x - 0.2f * baseSize,
                                y3 = bottomPoint.y + 1.7f * baseSize,
                            )
                        }
                    drawPath(
                        path = stem,
                        color = outlineColor,
                        style = Stroke(width = 0.07f * baseSize, cap = StrokeCap.Round),
                    )
                } finally {
                    canvas.restore()
                    size = saved
                }
            }
        }
    }
}

// Concentric rings of petals and dots around `center`, framed by a thin outline.
fun CanvasDrawScope.drawRosette(
    center: Offset,
    radius: Float,
    centerColor: Color,
    outlineColor: Color,
    accentColor: Color,
    petalColor: Color,
) {
    // All parts scale with radius, and rings are drawn from the inside out, so later rings paint
    // over earlier ones. With radius 100 the core is 10 and the first petals are centered 24 out,
    // 10 wide and 20 tall.
    val coreRadius = radius * 0.1f
    drawCircle(color = centerColor, radius = coreRadius, center = center)
    val shortPetal = radius * 0.2f
    val longPetal = radius * 0.24f
    drawPetalRing(center, longPetal, 8, coreRadius, shortPetal, outlineColor)
    drawDotRing(center, radius * 0.42f, 16, radius * 0.022f, accentColor)
    drawPetalRing(center, radius * 0.56f, 12, radius * 0.12f, longPetal, petalColor)
    drawDotRing(center, radius * 0.74f, 24, radius * 0.02f, centerColor)
    drawPetalRing(center, radius * 0.88f, 16, radius * 0.11f, shortPetal, accentColor)
    drawCircle(
        color = outlineColor,
        radius = radius,
        center = center,
        style = Stroke(width = radius * 0.012f),
    )
}

// Draws `count` ovals evenly spaced on a circle of radius `distance` around `center`.
fun CanvasDrawScope.drawPetalRing(
    center: Offset,
    distance: Float,
    count: Int,
    petalWidth: Float,
    petalHeight: Float,
    color: Color,
) {
    for (index in 0 until count) {
        val angle = 360f / count * index
        with(drawContext) {
            val saved = size
            canvas.save()
            try {
                transform.rotate(angle, pivot = center)
                // Before rotation the oval is centered at distance above the center, and its
                // height lies along the radius, so petals point outward.
                drawOval(
                    color = color,
                    topLeft =
                        Offset(
                            center.x - petalWidth / 2f,
                            center.y - distance - petalHeight / 2f,
                        ),
                    size = Size(petalWidth, petalHeight),
                )
            } finally {
                canvas.restore()
                size = saved
            }
        }
    }
}

// Sine wave sampled at 57 points across `width`.
fun createWavePath(
    width: Float,
    baseline: Float,
    amplitude: Float,
    cycles: Float,
    phase: Float,
): Path {
    val path = Path()
    // Steps 0 through 56 give 57 points, with progress running from 0 to 1 and x from 0 to width.
    for (step in 0..56) {
        val progress = step.toFloat() / 56
        val x = width * progress
        // With cycles 2, step 28 has progress 0.5 and an angle of 2π plus phase, halfway through
        // the wave. amplitude scales the swing around baseline.
        val y = sin(progress * cycles * 2f * PI.toFloat() + phase) * amplitude + baseline
        if (step == 0) {
            // Only the first point starts the subpath. The path is never closed, so it suits
            // stroking and not filling.
            path.moveTo(x, y)
        } else {
            path.lineTo(x, y)
        }
    }
    return path
}

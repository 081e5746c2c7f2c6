package drawing

import live.vync.features.editor.cinema.DrawingStroke
import live.vync.features.editor.cinema.StrokePoint

/** The stroke's points scaled from the presentation size it was drawn in to a canvas ([scale] = canvas / presentation). */
fun scaleStrokePoints(stroke: DrawingStroke, scale: Float): List<StrokePoint> =
    stroke.points.map { StrokePoint(it.x * scale, it.y * scale) }

/*
 * Zoom-state and crop-window helpers for a segment reframe, in normalized coordinates.
 */
@file:JvmName("AppHelpers")
@file:JvmMultifileClass

package app.chat.merge

import live.vync.features.editor.cinema.CropNdc
import live.vync.features.editor.cinema.SegmentReframe

fun SegmentReframe?.isZoomAtMinimum(): Boolean = this == null || this.scale <= 1.001f

fun SegmentReframe.computeVisibleRect(): CropNdc {
    val halfScale = 1.0f / scale
    // E.g. scale 2: half-size 0.5, pan 0.5, so offsetX 1 gives x from 0 to 1.
    val pan = 1.0f - halfScale
    val centerX = offsetX * pan
    val centerY = -offsetY * pan
    return CropNdc(
        centerX - halfScale,
        centerX + halfScale,
        centerY - halfScale,
        centerY + halfScale
    )
}

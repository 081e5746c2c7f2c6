package transitions

import live.vync.features.editor.cinema.CropNdc
import live.vync.features.editor.cinema.SegmentReframe
import reframe.ReframeChecks

/** A segment's reframe (zoom and pan) as the part of the frame it keeps. */
object ReframeGeometry {
    fun isIdentity(reframe: SegmentReframe): Boolean = ReframeChecks.isIdentity(reframe)

    /**
     * The kept window in normalized device coordinates (-1..1, y up): 1 / zoom to each side of the
     * panned centre. The draft keeps the pan within (zoom - 1) / zoom, so the window stays inside
     * the frame; a positive offsetY pans down.
     */
    fun toCropNdc(reframe: SegmentReframe): CropNdc {
        val zoom = reframe.scale.coerceAtLeast(1f)
        val half = 1f / zoom
        val maxOffset = 1f - half
        val cx = reframe.offsetX.coerceIn(-maxOffset, maxOffset)
        val cy = -reframe.offsetY.coerceIn(-maxOffset, maxOffset)
        return CropNdc(cx - half, cx + half, cy - half, cy + half)
    }
}

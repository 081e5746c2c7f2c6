package reframe

import live.vync.features.editor.cinema.SegmentReframe

/** Tells a reframe that changes nothing (no zoom, no pan) from one that does. */
object ReframeChecks {
    fun isIdentity(reframe: SegmentReframe): Boolean =
        reframe.scale == 1f && reframe.offsetX == 0f && reframe.offsetY == 0f
}

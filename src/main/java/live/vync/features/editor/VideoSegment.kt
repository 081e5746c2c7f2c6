package live.vync.features.editor

import android.net.Uri
import live.vync.features.editor.cinema.SegmentReframe
import live.vync.features.editor.cinema.TransitionType

/** Single source-clip segment in the timeline. */
data class VideoSegment(
    val id: String,
    val sourceUri: Uri,
    /** Trim start within the source clip. */
    val trimStart: Long,
    /** Trim end within the source clip. */
    val trimEnd: Long,
    /** Full source clip duration. */
    val sourceDuration: Long,
    val speed: Float,
    val reframe: SegmentReframe?,
    val transition: TransitionType,
)

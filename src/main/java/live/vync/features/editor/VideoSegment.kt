package live.vync.features.editor

import android.net.Uri
import live.vync.features.editor.cinema.SegmentReframe
import live.vync.features.editor.cinema.TransitionType

/** Single source-clip segment in the timeline. */
data class VideoSegment(
    @JvmField val id: String,
    @JvmField val sourceUri: Uri,
    /** Trim start within the source clip. */
    @JvmField val trimStart: Long,
    /** Trim end within the source clip. */
    @JvmField val trimEnd: Long,
    /** Full source clip duration. */
    @JvmField val sourceDuration: Long,
    @JvmField val speed: Float,
    @JvmField val reframe: SegmentReframe?,
    @JvmField val transition: TransitionType,
)

package live.vync.features.editor.cinema

/** A recorded file in the export's extra audio track, cut at [endMs] when it would outlast the video. */
data class AudioFilePiece(val path: String, val endMs: Long?) : TimelineSegment()

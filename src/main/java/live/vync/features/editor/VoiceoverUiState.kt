package live.vync.features.editor

/**
 * Voiceover recording and export flags, alongside the timeline segments.
 */
data class VoiceoverUiState(
    val isRecording: Boolean,
    val amplitude: Float,
    val elapsedMs: Long,
    val segments: List<VideoSegment>,
    val isExporting: Boolean,
)

/*
 * Immutable snapshot of voiceover recording progress, recorded segments and export status.
 */
package live.vync.features.editor

import live.vync.features.editor.cinema.VoiceoverSegment

data class VoiceoverUiState(
    val isRecording: Boolean,
    val amplitude: Float,
    val elapsedMs: Long,
    val segments: List<VoiceoverSegment>,
    val isExporting: Boolean,
)

/*
 * Immutable snapshot of the voice recording UI; the defaults describe a recorder that is not
 * recording and has no data.
 */
package live.vync.features.messaging.components.organisms

data class VoiceRecordingUiState(
    val isRecording: Boolean = false,
    val isLocked: Boolean = false,
    val elapsedMillis: Long = 0,
    val waveformBars: List<Float> = emptyList(),
)

/*
 * Polls the recorder's peak amplitude every 50ms while recording, keeps the latest 42 levels as
 * bars, and pushes them with elapsed time into the recording UI state.
 */
package live.vync.features.chat.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.voice.VoiceRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState

/** Starts amplitude-based voice metering in [scope] while recording is active. */
internal fun VoiceRecorder.meterVoiceLevels(
    scope: CoroutineScope,
    recordingState: MutableState<VoiceRecordingUiState>,
    bars: SnapshotStateList<Int>,
): Job =
    scope.launch {
        while (recordingState.value.isRecording) {
            val amp = getMaxAmplitude()
            // Scales against 32767, the largest 16-bit value, to 0..100 with a floor of 4; for
            // example, 16384 gives 50 and silence gives 4.
            val bar = (amp.toFloat() / 32767f * 100).toInt().coerceIn(4, 100)
            bars.add(bar)
            // Drops the oldest bar so that at most 42 remain.
            if (bars.size > 42) bars.removeAt(0)
            recordingState.value = recordingState.value.copy(
                waveformBars = bars.map { it.toFloat() },
                elapsedMillis = elapsedMillis,
            )
            delay(50)
        }
    }

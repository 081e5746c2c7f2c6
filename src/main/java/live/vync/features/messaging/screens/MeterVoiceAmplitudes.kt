package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.voice.VoiceRecorder
import kotlinx.coroutines.delay
import live.vync.features.messaging.components.organisms.VoiceRecordingUiState

private const val AMPLITUDE_PERCENT_MAX = 100f

/**
 * Échantillonne l'amplitude du micro (0..32767) toutes les 50 ms tant qu'on enregistre. On
 * normalise en % (borné à 4..100), on pousse dans une fenêtre glissante (FIFO bornée à 42 valeurs)
 * et on publie la liste dans [voiceRecording]. La boucle s'arrête d'elle-même quand
 * l'enregistrement s'arrête.
 */
private suspend fun meterVoiceAmplitudes(
    recorder: VoiceRecorder,
    amplitudes: SnapshotStateList<Int>,
    voiceRecording: MutableState<VoiceRecordingUiState>,
) {
    // Checked once per 50 ms tick.
    while (voiceRecording.value.isRecording) {
        // A reading of 16384 gives 50; silence gives 0, which is raised to the floor of 4.
        val percent = (recorder.maxAmplitude / 32767f * AMPLITUDE_PERCENT_MAX).toInt().coerceIn(4, 100)
        amplitudes.add(percent)
        if (amplitudes.size > 42) {
            amplitudes.removeAt(0)
        }
        // toList() publishes a copy, so later add and removeAt calls leave an already published
        // state unchanged.
        voiceRecording.value =
            voiceRecording.value.copy(
                durationMs = recorder.elapsedMs,
                amplitudes = amplitudes.toList(),
            )
        delay(50)
    }
}

/*
 * Waits 150 ms, then hands every argument unchanged to updateAudioRoutes.
 */
package live.vync.features.calling.screens

import android.media.AudioManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun delayedUpdateAudioRoutes(
    audioManager: AudioManager,
    isSpeakerOn: Boolean,
    isBluetoothConnected: MutableState<Boolean>,
    isSpeakerOnState: MutableState<Boolean>
) {
    // Suspends without blocking the thread; if the coroutine is cancelled during the wait,
    // updateAudioRoutes never runs.
    delay(150)
    updateAudioRoutes(audioManager, isSpeakerOn, isBluetoothConnected, isSpeakerOnState)
}

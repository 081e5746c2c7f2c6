/*
 * Puts the audio manager into communication mode, then passes the speaker flag and both state
 * holders to updateAudioRoutes.
 */
package live.vync.features.calling.screens

import android.media.AudioManager
import androidx.compose.runtime.MutableState

internal fun setUpAudioRoute(audioManager: AudioManager, speakerEnabled: Boolean, audioRouteState: MutableState<Boolean>, audioDeviceState: MutableState<Boolean>) {
    // Mode 3 is MODE_IN_COMMUNICATION, set before routes are updated.
    audioManager.setMode(3)
    updateAudioRoutes(audioManager, speakerEnabled, audioRouteState, audioDeviceState)
}

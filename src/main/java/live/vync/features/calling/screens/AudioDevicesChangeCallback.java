/*
 * Audio device callback that recomputes headset and speaker state when output devices come or go.
 * Both events ignore the device arrays and call refreshAudioDevices with the same captured
 * manager, flag and two states. The outcome therefore does not depend on which devices changed.
 */
package live.vync.features.calling.screens;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.compose.runtime.MutableState;

public final class AudioDevicesChangeCallback extends AudioDeviceCallback {
    public final AudioManager audioManager;
    /**
     * Fixed at construction. A later speaker change is seen only if a new callback is created with
     * the new value.
     */
    public final boolean isSpeakerOn;
    public final MutableState headsetConnected;
    public final MutableState speakerOn;

    public AudioDevicesChangeCallback(AudioManager audioManager, boolean isSpeakerOn, MutableState headsetConnected, MutableState speakerOn) {
        this.audioManager = audioManager;
        this.isSpeakerOn = isSpeakerOn;
        this.headsetConnected = headsetConnected;
        this.speakerOn = speakerOn;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        CallScreenKt.refreshAudioDevices(this.audioManager, this.isSpeakerOn, this.headsetConnected, this.speakerOn);
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        CallScreenKt.refreshAudioDevices(this.audioManager, this.isSpeakerOn, this.headsetConnected, this.speakerOn);
    }
}

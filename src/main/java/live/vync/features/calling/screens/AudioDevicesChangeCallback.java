package live.vync.features.calling.screens;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.compose.runtime.MutableState;

/**
 * Refreshes the audio device state on every add or remove. Both callbacks call refreshAudioDevices
 * with the captured manager, flag and states rather than using the array of changed devices.
 */
public final class AudioDevicesChangeCallback extends AudioDeviceCallback {
    public final AudioManager audioManager;
    public final boolean wired;
    public final MutableState state;
    public final MutableState state2;

    public AudioDevicesChangeCallback(AudioManager audioManager2, boolean z, MutableState mutableState, MutableState mutableState2) {
        this.audioManager = audioManager2;
        this.wired = z;
        this.state = mutableState;
        this.state2 = mutableState2;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        MutableState mutableState = this.state;
        MutableState mutableState2 = this.state2;
        CallScreenKt.refreshAudioDevices(this.audioManager, this.wired, mutableState, mutableState2);
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        MutableState mutableState = this.state;
        MutableState mutableState2 = this.state2;
        CallScreenKt.refreshAudioDevices(this.audioManager, this.wired, mutableState, mutableState2);
    }
}

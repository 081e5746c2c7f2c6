/*
 * Adapts AudioManager's communication-device change callback to the monitor, calling
 * onDeviceChanged on every change without passing on the reported device.
 */
package app.audio.devices;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class CommunicationDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {
    public final CommunicationDeviceMonitor monitor;

    public CommunicationDeviceListener(CommunicationDeviceMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCommunicationDeviceChanged(AudioDeviceInfo device) {
        this.monitor.onDeviceChanged();
    }
}

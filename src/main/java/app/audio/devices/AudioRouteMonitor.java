/*
 * Tracks audio devices and reports them as routes. toRoute turns a platform device into a
 * Bluetooth, speaker, earpiece or wired-headset route by its type code, or null. isAvailable scans
 * the manager's current devices for one of the route's kind. Between start and stop, the
 * platform's added and removed callbacks are turned into distinct routes for the listener. The
 * listener field is the only state these calls share; it is null before start and after stop.
 */
package app.audio.devices;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import androidx.media3.muxer.a_2;

import routing.AudioDeviceListener;
import routing.AudioRoute;
import routing.BluetoothRoute;
import routing.EarpieceRoute;
import routing.SpeakerRoute;
import routing.WiredHeadsetRoute;

public final class AudioRouteMonitor extends AudioDeviceCallback implements AudioRouteController {
    public final AudioManager audioManager;
    public final Handler handler;
    /**
     * Set by start and cleared by stop; the callbacks skip notification while it is null.
     */
    public AudioDeviceListener listener;

    public AudioRouteMonitor(AudioManager audioManager, Handler handler) {
        this.audioManager = audioManager;
        this.handler = handler;
    }

    // Maps a device type to its route, or null for types that are not tracked.
    public static AudioRoute toRoute(AudioDeviceInfo info) {
        // Codes 7 and 8 jump to the final Bluetooth branch, which names the route after the
        // device's product name.
        if (info.getType() != 7 && info.getType() != 8) {
            // Codes 26 and 27 count as Bluetooth only from SDK level 31; on older levels they fall
            // through and end as null.
            if (Build.VERSION.SDK_INT >= 31 && (info.getType() == 26 || info.getType() == 27)) {
                String name = info.getProductName().toString();
                return new BluetoothRoute(name);
            }
            // Codes 3, 4 and 22 give a wired headset; of the remaining codes only 1 and 2 map to a
            // route.
            if (info.getType() != 3 && info.getType() != 4 && info.getType() != 22) {
                if (info.getType() == 1) {
                    return new SpeakerRoute();
                }
                if (info.getType() == 2) {
                    return new EarpieceRoute();
                }
                return null;
            }
            return new WiredHeadsetRoute();
        }
        String name = info.getProductName().toString();
        return new BluetoothRoute(name);
    }

    /**
     * Returns true at the first current device whose type code matches the route's kind, using the
     * same codes as toRoute; a BluetoothRoute matches any Bluetooth device whatever its product
     * name, and an empty device list gives false.
     */
    @Override
    public boolean isAvailable(AudioRoute route) {
        AudioDeviceInfo[] devices = this.audioManager.getDevices(2);
        for (AudioDeviceInfo info : devices) {
            if (route instanceof BluetoothRoute) {
                if (info.getType() != 7 && info.getType() != 8 && (Build.VERSION.SDK_INT < 31 || (info.getType() != 26 && info.getType() != 27))) {
                    continue;
                } else {
                    return true;
                }
            } else if (route instanceof SpeakerRoute) {
                if (info.getType() == 1) {
                    return true;
                }
            } else if (route instanceof EarpieceRoute) {
                if (info.getType() == 2) {
                    return true;
                }
            } else if (!(route instanceof WiredHeadsetRoute)) {
                // A route of any other kind ends the scan with false at the first device, after
                // calling a_2.n().
                a_2.n();
                return false;
            } else if (info.getType() == 3 || info.getType() == 4 || info.getType() == 22) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the listener before registering, so callbacks delivered through the handler already
     * find it set.
     */
    @Override
    public void start(AudioDeviceListener listener) {
        this.listener = listener;
        this.audioManager.registerAudioDeviceCallback(this, this.handler);
    }

    /**
     * Maps each added device with toRoute, drops untracked ones, and calls onRouteAdded once per
     * distinct route; two devices giving equal routes under AudioRoute's equality produce one
     * call. A null array is ignored.
     */
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        super.onAudioDevicesAdded(addedDevices);
        if (addedDevices != null) {
            ArrayList result = new ArrayList();
            for (AudioDeviceInfo it : addedDevices) {
                AudioRoute audioRoute = toRoute(it);
                if (audioRoute != null) {
                    result.add(audioRoute);
                }
            }
            Set<AudioRoute> uniqueRoutes = CollectionsKt.toSet(result);
            if (uniqueRoutes != null) {
                for (AudioRoute route : uniqueRoutes) {
                    // Read again for each route, so a listener that calls stop inside its callback
                    // receives no further routes from this batch.
                    AudioDeviceListener audioDeviceListener = this.listener;
                    if (audioDeviceListener != null) {
                        audioDeviceListener.onRouteAdded(route);
                    }
                }
            }
        }
    }

    /**
     * Mirrors onAudioDevicesAdded for removals, reporting each distinct mapped route once.
     */
    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        super.onAudioDevicesRemoved(removedDevices);
        if (removedDevices != null) {
            ArrayList result = new ArrayList();
            for (AudioDeviceInfo it : removedDevices) {
                AudioRoute audioRoute = toRoute(it);
                if (audioRoute != null) {
                    result.add(audioRoute);
                }
            }
            Set<AudioRoute> uniqueRoutes = CollectionsKt.toSet(result);
            if (uniqueRoutes != null) {
                for (AudioRoute route : uniqueRoutes) {
                    AudioDeviceListener audioDeviceListener = this.listener;
                    if (audioDeviceListener != null) {
                        audioDeviceListener.onRouteRemoved(route);
                    }
                }
            }
        }
    }

    /**
     * Unregisters, then clears the listener; a later start registers again with a new listener.
     */
    @Override
    public void stop() {
        this.audioManager.unregisterAudioDeviceCallback(this);
        this.listener = null;
    }
}

/*
 * Declares a route availability check plus a start/stop lifecycle that feeds route changes to a
 * listener.
 */
package app.audio.devices;

import routing.AudioDeviceListener;
import routing.AudioRoute;

public interface AudioRouteController {
    boolean isAvailable(AudioRoute audioRoute);

    void start(AudioDeviceListener audioDeviceListener);

    void stop();
}

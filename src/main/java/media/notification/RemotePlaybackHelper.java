/*
 * Optionally sets remote playback info on a media style and returns that same style.
 */
package media.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;

public abstract class RemotePlaybackHelper {

    @SuppressLint("MissingPermission")
    public static Notification.MediaStyle applyRemotePlaybackInfo(
            Notification.MediaStyle style,
            CharSequence description,
            int deviceIconResId,
            PendingIntent playbackDeviceIntent,
            Boolean isRemotePlaybackActive) {

        // The Boolean is unboxed here, so a null flag throws NullPointerException, and false
        // returns the style unchanged.
        if (isRemotePlaybackActive) {
            style.setRemotePlaybackInfo(description, deviceIconResId, playbackDeviceIntent);
        }

        return style;
    }
}

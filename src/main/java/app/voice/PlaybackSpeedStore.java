/*
 * Persists the voice playback speed as a float in a private SharedPreferences file and maps it
 * back to a PlaybackSpeed entry. Reading compares the stored float exactly against each entry's
 * multiplier. A missing key, or a value such as 1.3 that matches no entry, yields X1.
 */
package app.voice;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlaybackSpeedStore {
    public final SharedPreferences prefs;

    public PlaybackSpeedStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, which keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences("voice_playback_prefs", 0);
    }

    public final PlaybackSpeed getPlaybackSpeed() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences.contains("voice_playback_speed")) {
            float speed = sharedPreferences.getFloat("voice_playback_speed", 1.0f);
            for (PlaybackSpeed playbackSpeed : PlaybackSpeed.getEntries()) {
                if (playbackSpeed.multiplier == speed) {
                    return playbackSpeed;
                }
            }
            return PlaybackSpeed.X1;
        }
        return PlaybackSpeed.X1;
    }

    public final void setPlaybackSpeed(PlaybackSpeed speed) {
        // apply commits in memory at once and writes to disk asynchronously, so a read right after
        // sees the new speed.
        this.prefs.edit().putFloat("voice_playback_speed", speed.multiplier).apply();
    }
}

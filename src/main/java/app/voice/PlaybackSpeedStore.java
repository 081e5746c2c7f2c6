package app.voice;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

public final class PlaybackSpeedStore {
    private static final PlaybackSpeedStoreCompanion Companion = new PlaybackSpeedStoreCompanion();
    public final SharedPreferences prefs;

    public PlaybackSpeedStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("voice_playback_prefs", 0);
    }

    public final PlaybackSpeed getPlaybackSpeed() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences.contains("voice_playback_speed")) {
            PlaybackSpeedCompanion playbackSpeedCompanion = PlaybackSpeed.Companion;
            // The 1.0f default is never used, because the key is checked first. The lookup uses
            // exact float equality. A stored value that matches no entry's multiplier falls back
            // to X1, as does a missing key.
            float speed = sharedPreferences.getFloat("voice_playback_speed", 1.0f);
            playbackSpeedCompanion.getClass();
            Iterator it = PlaybackSpeed.entries.iterator();
            Object obj;
            do {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
            } while (((PlaybackSpeed) obj).multiplier != speed);
            PlaybackSpeed playbackSpeed = (PlaybackSpeed) obj;
            if (playbackSpeed == null) {
                return PlaybackSpeed.X1;
            }
            return playbackSpeed;
        }
        return PlaybackSpeed.X1;
    }
}

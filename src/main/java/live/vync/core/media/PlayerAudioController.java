/*
 * Holds process-wide audio state for ExoPlayer instances: a weakly held set of players, one fixed
 * set of audio attributes, and two suspension flags. applyAudioAttributes gives a player those
 * attributes, and audio focus handling is switched on only while neither flag is set.
 */
package live.vync.core.media;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public abstract class PlayerAudioController {
    /**
     * Backed by a WeakHashMap, so players that are garbage-collected drop out on their own. The
     * set is not synchronized.
     */
    public static final Set trackedPlayers;
    public static final AudioAttributes defaultAudioAttributes;
    public static boolean suspendedByCall;
    public static boolean suspendedByUser;

    static {
        trackedPlayers = Collections.newSetFromMap(new WeakHashMap());
        defaultAudioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(3).build();
    }

    public static void applyAudioAttributes(ExoPlayer exoPlayer) {
        try {
            // The second argument enables audio focus handling only when neither suspension flag
            // is set.
            exoPlayer.setAudioAttributes(defaultAudioAttributes, !suppressesAudioFocus());
        } catch (Throwable th) {
            // A player that rejects the attributes is no longer tracked
            trackedPlayers.remove(exoPlayer);
        }
    }

    public static boolean suppressesAudioFocus() {
        // True if either flag is set. Both flags must be false before focus handling comes back
        // on.
        return suspendedByCall || suspendedByUser;
    }
}

/*
 * Flow collector that stores each emitted Boolean in PlayerAudioController.suspendedByUser. It
 * re-applies audio attributes to every tracked ExoPlayer only when that write changes the result
 * of suppressesAudioFocus.
 */
package live.vync.features.cylara.manager;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import live.vync.core.media.PlayerAudioController;
import kotlinx.coroutines.flow.FlowCollector;

// Re-applies audio attributes to all tracked players when audio focus suppression changes.
public final class AudioFocusCollector implements FlowCollector {
        public static final AudioFocusCollector INSTANCE = new AudioFocusCollector();

        @Override
        public final Object emit(Object value, Continuation continuation) {
            boolean suspended = ((Boolean)value).booleanValue();
            // Read before the write, so a repeated emission of the same flag leaves the result
            // unchanged and touches no player.
            boolean before = PlayerAudioController.suppressesAudioFocus();
            PlayerAudioController.suspendedByUser = suspended;
            if (PlayerAudioController.suppressesAudioFocus() != before) {
                // Iterates a copy, so changes to trackedPlayers during applyAudioAttributes do not
                // disturb this loop.
                Iterable trackedSnapshot = CollectionsKt.toList((Iterable)PlayerAudioController.trackedPlayers);
                Iterator iterator = trackedSnapshot.iterator();
                while (iterator.hasNext()) {
                    ExoPlayer exo = (ExoPlayer)iterator.next();
                    PlayerAudioController.applyAudioAttributes(exo);
                }
            }
            return Unit.INSTANCE;
        }
    }

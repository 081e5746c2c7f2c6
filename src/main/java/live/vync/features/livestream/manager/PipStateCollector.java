/*
 * Flow collector that writes each emitted call-suspension flag into PlayerAudioController's shared
 * static state. When the write changes whether audio focus is suppressed, it reapplies audio
 * attributes to every tracked ExoPlayer. It keeps no state of its own, so the single INSTANCE can
 * be shared.
 */
package live.vync.features.livestream.manager;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import live.vync.core.media.PlayerAudioController;

import kotlinx.coroutines.flow.FlowCollector;

public final class PipStateCollector implements FlowCollector {
    public static final PipStateCollector INSTANCE = new PipStateCollector();

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // A null or non-Boolean emission throws on this cast or unboxing.
        boolean suspendedByCall = (Boolean) o;
        // The old effective state is read before the write so the comparison below can detect a
        // flip.
        boolean wasSuppressed = PlayerAudioController.suppressesAudioFocus();
        PlayerAudioController.suspendedByCall = suspendedByCall;
        // Re-apply audio attributes to every tracked player only when the effective state flips.
        if (PlayerAudioController.suppressesAudioFocus() != wasSuppressed) {
            // toList iterates over a copy, so the tracked collection can change during the loop
            // without a ConcurrentModificationException.
            for (Iterator iterator = ((Iterable) CollectionsKt.toList((Iterable) PlayerAudioController.trackedPlayers)).iterator(); iterator.hasNext();) {
                ExoPlayer player = (ExoPlayer) iterator.next();
                PlayerAudioController.applyAudioAttributes(player);
            }
        }
        return Unit.INSTANCE;
    }
}

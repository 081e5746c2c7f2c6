/*
 * Captures the participant, display flags, countdown and sizing for one seat avatar, and replays
 * them unchanged into SeatViewKt.updateSeatAvatar when invoked with a Composer, so the same call
 * can be repeated later.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class SeatLambda implements Function2 {
    public final AudioParticipantInfo participant;
    public final boolean isTurn;
    public final Countdown countdown;
    public final Modifier modifier;
    public final float size;
    public final boolean isSpeaking;
    public final boolean isMuted;
    public final boolean isHost;
    public final float ringWidth;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order here differs from the field declaration order but matches the order
     * invoke forwards the values in, so check argument positions against updateSeatAvatar when
     * changing either.
     */
    public SeatLambda(AudioParticipantInfo participant, float size, boolean isSpeaking, boolean isMuted, boolean isHost, Countdown countdown, float ringWidth, boolean isTurn, Modifier modifier, int changed, int defaults) {
        this.participant = participant;
        this.size = size;
        this.isSpeaking = isSpeaking;
        this.isMuted = isMuted;
        this.isHost = isHost;
        this.countdown = countdown;
        this.ringWidth = ringWidth;
        this.isTurn = isTurn;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument only passes the cast above; the masks captured at construction are
        // what reach the callee.
        return SeatViewKt.updateSeatAvatar(this.participant, this.size, this.isSpeaking, this.isMuted, this.isHost, this.countdown, this.ringWidth, this.isTurn, this.modifier, composer, this.changed, this.defaults);
    }
}

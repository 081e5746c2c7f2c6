/*
 * Captures every argument of one SeatView call and, when invoked with a Composer, calls
 * SeatViewKt.SeatView again with the same values. Two changed masks are kept because the callee
 * takes two, and both pass through RecomposeScopeImplKt.updateChangedFlags first; the defaults
 * mask is forwarded as is. SeatView is called for its effect, and invoke returns Unit.INSTANCE
 * rather than a result from the callee.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class SeatViewLambda implements Function2 {
    public final AudioParticipantInfo participant;
    public final String name;
    public final int count;
    public final boolean isSpeaking;
    public final boolean isMuted;
    public final float avatarSize;
    public final String label;
    public final Modifier modifier;
    public final boolean isTurn;
    public final Countdown countdown;
    public final Modifier cardsModifier;
    public final boolean showCards;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SeatViewLambda(AudioParticipantInfo participant, String name, int count, boolean isSpeaking, boolean isMuted, float avatarSize, String label, Modifier modifier, boolean isTurn, Countdown countdown, Modifier cardsModifier, boolean showCards, int changed, int changed1, int defaults) {
        this.participant = participant;
        this.name = name;
        this.count = count;
        this.isSpeaking = isSpeaking;
        this.isMuted = isMuted;
        this.avatarSize = avatarSize;
        this.label = label;
        this.modifier = modifier;
        this.isTurn = isTurn;
        this.countdown = countdown;
        this.cardsModifier = cardsModifier;
        this.showCards = showCards;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is read and discarded; only the Composer is used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the first mask before the update, while the second mask is updated
        // without it; for changed 0b110 the value passed in is 0b111.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        SeatViewKt.SeatView(this.participant, this.name, this.count, this.isSpeaking, this.isMuted, this.avatarSize, this.label, this.modifier, this.isTurn, this.countdown, this.cardsModifier, this.showCards, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}

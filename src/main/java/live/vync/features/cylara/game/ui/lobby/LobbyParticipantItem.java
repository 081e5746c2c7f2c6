/*
 * Renders one row of a lazy participant list. The item index picks an AudioParticipantInfo from
 * the captured list, and the captured identity set decides whether the row shows as selected. A
 * remembered callback ties the row to the selection handler. The four-argument invoke unboxes its
 * arguments and calls the typed composable body.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.components.molecules.ParticipantCallback;
import live.vync.features.cylara.models.AudioParticipantInfo;

public final class LobbyParticipantItem implements Function4 {
    public final List participants;
    /**
     * Membership is tested with participant.getIdentity(), so this set must hold identity values,
     * not participant objects.
     */
    public final Set identities;
    public final Function1 onParticipantSelected;

    public LobbyParticipantItem(List participants, Set identities, Function1 onParticipantSelected) {
        this.participants = participants;
        this.identities = identities;
        this.onParticipantSelected = onParticipantSelected;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object num, Object composer, Object num2) {
        invoke((LazyItemScope) lazyItemScope, ((Number) num).intValue(), (Composer) composer, ((Number) num2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int it, Composer composer, int i2) {
        int i4;
        // Builds the change mask. If the caller reported nothing for the scope, it adds 4 when the
        // scope changed and 2 when it did not; the index gets 32 or 16 the same way.
        if ((i2 & 6) == 0) {
            i4 = (composer.changed(items) ? 4 : 2) | i2;
        } else {
            i4 = i2;
        }
        if ((i2 & 48) == 0) {
            i4 |= composer.changed(it) ? 32 : 16;
        }
        // Masking with 147 keeps bits 1, 2, 16 and 128, and only a result of exactly 146 allows
        // skipping. For example, 2 | 16 | 128 gives 146 and may skip, while 4 | 16 | 128 masks to
        // 144 and runs the body.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws IndexOutOfBoundsException if the index lies outside the participants list.
            AudioParticipantInfo participant = (AudioParticipantInfo) this.participants.get(it);
            composer.startReplaceGroup(-673687445);
            boolean isSelected = this.identities.contains(participant.getIdentity());
            Function1 function1 = this.onParticipantSelected;
            boolean changed = composer.changed(function1) | composer.changedInstance(participant);
            // The click callback is remembered per participant and selection handler.
            Object onClick = composer.rememberedValue();
            if (changed || onClick == Composer.Companion_3.getEmpty()) {
                onClick = new ParticipantCallback(function1, participant, 8);
                composer.updateRememberedValue(onClick);
            }
            InviteSheetKt.InviteRowForward(participant, isSelected, (Function0) onClick, composer, AudioParticipantInfo.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}

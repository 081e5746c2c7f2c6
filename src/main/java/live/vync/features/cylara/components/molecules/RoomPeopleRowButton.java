/*
 * Row-scope content for one participant row that shows an outlined action button to moderators,
 * for other participants who are speakers. The boxed invoke unpacks the RowScope, Composer and
 * flags and calls the typed invoke. That method either skips, emits the button inside a replace
 * group, or emits an empty replace group. The button's click callback is remembered in the
 * composition and rebuilt only when the action callback or the participant changes.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.cylara.models.CylaRaRole;

public final class RoomPeopleRowButton implements Function3 {
    public final boolean canModerate;
    public final boolean isSelf;
    public final AudioParticipantInfo participant;
    public final Function1 onAction;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The flags are read through Number rather than Integer, so any boxed numeric type is
        // accepted.
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public RoomPeopleRowButton(boolean canModerate, boolean isSelf, AudioParticipantInfo participant, Function1 onAction) {
        this.canModerate = canModerate;
        this.isSelf = isSelf;
        this.participant = participant;
        this.onAction = onAction;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9872, key = -1415724721, startOffset = 9332)
    public final void invoke(RowScope TextButton, Composer composer, int i) {
        // (i & 17) != 16 is false only when bit 4 is set and bit 0 is clear, for example i = 16; i
        // = 0 or i = 17 give true. Bit 0 is passed separately as the second argument.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1415724721, i, -1, "live.vync.features.cylara.components.molecules.RoomPeopleContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RoomPeopleSheet.kt:215)");
            }
            // Only moderators see the button, and only for other participants who are speakers
            if (this.canModerate && !this.isSelf && this.participant.getRole() == CylaRaRole.SPEAKER) {
                composer.startReplaceGroup(723787881);
                Function1 function1 = this.onAction;
                // The single | evaluates both checks so each records its value in the composition,
                // rather than stopping at the first true.
                boolean changed = composer.changed(function1) | composer.changedInstance(this.participant);
                Object rememberedValue = composer.rememberedValue();
                // A new callback is built on first composition, when the slot is empty, or when
                // either input changed; otherwise the remembered one is reused, so the button
                // keeps the same onClick instance.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ParticipantCallback(function1, this.participant, 5);
                    composer.updateRememberedValue(rememberedValue);
                }
                // Padding is 12 dp horizontal and 4 dp vertical, and the button's label content is
                // a shared singleton.
                ButtonKt.OutlinedButton((Function0) rememberedValue, null, false, null, null, null, null, PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl((float) 12), Dp.constructor_impl((float) 4)), null, (Function3) RoomPeopleSheetSingletons.buttonContent, composer, 817889280, 382);
                composer.endReplaceGroup();
            } else {
                // An empty group under its own key stands in for the button, so switching between
                // the two cases replaces one group instead of shifting later slots.
                composer.startReplaceGroup(724197267);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}

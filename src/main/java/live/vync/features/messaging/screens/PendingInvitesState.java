/*
 * Renders one row of a lazy list of pending group invites: given the item index, it picks the
 * invite from the captured list and shows it with accept and decline actions. The Function4 bridge
 * unboxes the raw arguments and hands off to the typed invoke. The typed invoke checks the Compose
 * change flags, remembers the two GroupInviteAction callbacks and passes them to
 * GroupInvitesScreenKt.invokeGroupInviteRow.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.social.features.messaging.models.GroupInvite;
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel;

public final class PendingInvitesState implements Function4 {
    public final List $invites;
    public final GroupInvitesViewModel $viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public PendingInvitesState(List list, GroupInvitesViewModel groupInvitesViewModel) {
        this.$invites = list;
        this.$viewModel = groupInvitesViewModel;
    }

    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // If the caller has not already classified the item scope, it is compared now: 4 marks it
        // changed and 2 marks it the same.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        // The index gets the same treatment in the next bit group, with 32 for changed and 16 for
        // unchanged.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The body runs unless the flags report every input unchanged. The low bit is passed along
        // too, so a forced recomposition still executes.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list, so it must lie within the captured invite list
            // or get throws.
            GroupInvite groupInvite = (GroupInvite) this.$invites.get(i);
            composer.startReplaceGroup(1470980955);
            boolean changedInstance = composer.changedInstance(this.$viewModel) | composer.changedInstance(groupInvite);
            Object rememberedValue = composer.rememberedValue();
            // Composer.Empty means nothing is stored yet, as on first composition. The accept
            // action is then created and stored, and it is reused until the view model or the
            // invite instance changes.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new GroupInviteAction(this.$viewModel, groupInvite, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            // The decline action takes the next remembered slot, so these two remember blocks must
            // keep their order.
            boolean changedInstance2 = composer.changedInstance(this.$viewModel) | composer.changedInstance(groupInvite);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new GroupInviteAction(this.$viewModel, groupInvite, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            GroupInvitesScreenKt.invokeGroupInviteRow(groupInvite, function0, (Function0) rememberedValue2, composer, GroupInvite.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skipping leaves the previously composed row in place.
        composer.skipToGroupEnd();
    }
}

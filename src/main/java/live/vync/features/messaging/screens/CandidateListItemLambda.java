/*
 * Renders one row of the add-members candidate list. For a list index it takes that candidate,
 * checks whether the candidate's id is in selectedUserIds of the current AddGroupMembersState, and
 * draws a SelectableGroupCandidateRow. The row's click callback is a DeferredCallback built from
 * the view model and the candidate. The composer remembers it, so it is rebuilt only when either
 * instance changes. The list, view model and state are captured once, when the lambda is created.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.components.molecules.CandidateRowKt;
import live.vync.features.messaging.components.organisms.DeferredCallback;
import live.vync.features.messaging.viewmodel.AddGroupMembersState;
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel;
import live.vync.features.messaging.viewmodel.GroupCandidateUser;

public final class CandidateListItemLambda implements Function4 {
    public final List $candidates;
    public final State $selectedIdsState$delegate;
    public final AddGroupMembersViewModel $viewModel;

    public CandidateListItemLambda(List list, AddGroupMembersViewModel addGroupMembersViewModel, State state) {
        this.$candidates = list;
        this.$viewModel = addGroupMembersViewModel;
        this.$selectedIdsState$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // This is the untyped entry used through Function4. It unboxes the index and the changed
        // mask, delegates, and returns Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, final int i, Composer composer, int i2) {
        int i3;
        // Bit 4 marks items as changed and bit 2 as unchanged; bits 32 and 16 do the same for the
        // index. They are computed only when the caller left those bits zero. For example, with i2
        // = 128 and neither argument changed, i3 = 128 | 2 | 16 = 146. Then i3 & 147 equals 146,
        // and shouldExecute may skip the row.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(items) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // This throws if i is outside $candidates, so the captured list must match the item
            // count the lazy list was given.
            final GroupCandidateUser groupCandidateUser = (GroupCandidateUser) this.$candidates.get(i);
            composer.startReplaceGroup(1495422580);
            // The state is read through the State delegate during composition, so a change in
            // selectedUserIds recomposes this row.
            boolean zContains = ((AddGroupMembersState) this.$selectedIdsState$delegate.getValue()).selectedUserIds.contains(groupCandidateUser.id);
            AddGroupMembersViewModel addGroupMembersViewModel = this.$viewModel;
            boolean zChangedInstance = composer.changedInstance(addGroupMembersViewModel) | composer.changedInstance(groupCandidateUser);
            Object objRememberedValue = composer.rememberedValue();
            // The remembered callback is replaced when the view model or candidate instance
            // differs from last time, or on first composition when the slot is empty. Otherwise
            // the same Function0 instance is reused.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new DeferredCallback(3, addGroupMembersViewModel, groupCandidateUser);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            CandidateRowKt.SelectableGroupCandidateRow(groupCandidateUser, zContains, function0, null, composer, 0, 8);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}

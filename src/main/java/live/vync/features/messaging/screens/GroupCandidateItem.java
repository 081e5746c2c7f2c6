/*
 * Per-index content for a lazy list of group candidates. It looks up the user at the given index,
 * checks whether that user's id is in the current selection, and draws a selectable row whose tap
 * callback is remembered across compositions. The boxed four-argument entry point unboxes its
 * arguments and delegates to the typed composable.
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

import live.vync.features.messaging.components.molecules.SelectableGroupCandidateRowKt;
import live.vync.features.messaging.components.organisms.DeferredCallback;
import live.vync.features.messaging.viewmodel.CreateGroupState;
import live.vync.features.messaging.viewmodel.CreateGroupViewModel;
import live.vync.features.messaging.viewmodel.GroupCandidateUser;

public final class GroupCandidateItem implements Function4 {
    public final CreateGroupViewModel viewModel;
    public final List items;
    public final State selection;

    public GroupCandidateItem(List items, CreateGroupViewModel viewModel, State selection) {
        this.items = items;
        this.viewModel = viewModel;
        this.selection = selection;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        GroupCandidateUser candidate;
        int dirty;
        // Mask 6 holds the bits for the scope argument. If the caller left them unset, the scope
        // is compared here, recording 4 when it changed and 2 when it is the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Mask 48 does the same for the index: 32 marks a changed index and 16 an unchanged one.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal exactly 146 (2, 16 and 128) with the
        // force bit 1 clear. For example, dirty 36 (both arguments changed) gives 36 & 147 = 0, so
        // the row is drawn.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The captured list is indexed directly, so an index outside it throws. The list must
            // match the item count given to the lazy list.
            GroupCandidateUser item = (GroupCandidateUser) this.items.get(index);
            composer.startReplaceGroup(-824172411);
            // The selection is read from the state on every composition, and membership is tested
            // by user id.
            boolean selected = ((CreateGroupState) this.selection.getValue()).selectedUserIds.contains(item.id);
            CreateGroupViewModel viewModel = this.viewModel;
            // The tap callback is rebuilt only on the first composition, or when the view model or
            // the item instance differs from the last one. Otherwise the remembered callback is
            // reused, so the row receives the same instance.
            boolean changedInstance = composer.changedInstance(viewModel) | composer.changedInstance(item);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                candidate = item;
                // The new callback captures both the view model and this candidate, then replaces
                // the remembered slot.
                rememberedValue = new DeferredCallback(7, viewModel, candidate);
                composer.updateRememberedValue(rememberedValue);
            } else {
                candidate = item;
            }
            // Null fills the row's fourth parameter, and mask 8 flags that parameter as defaulted;
            // 0 is the change mask.
            SelectableGroupCandidateRowKt.SelectableGroupCandidateRow(candidate, selected, (Function0) rememberedValue, null, composer, 0, 8);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Neither argument changed, so the previously composed row is kept.
        composer.skipToGroupEnd();
    }
}

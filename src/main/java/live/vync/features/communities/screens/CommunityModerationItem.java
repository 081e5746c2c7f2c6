/*
 * Renders one row of a lazy list of reported post groups inside Compose. Given the row index, it
 * takes the group at that position and checks whether the group's feed id is in the UI state's
 * working collection. It passes the group and that flag to the report card, along with three click
 * callbacks. Each callback is remembered in the composition and rebuilt only when the inputs it
 * captures change, so recomposition keeps the same callback instances. The generic four-argument
 * invoke unboxes its arguments and forwards them to the typed overload.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.feed.reports.ReportedPostGroup;

import actions.AspectRatioSelectAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.communities.viewmodel.CommunityModerationState;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;

public final class CommunityModerationItem implements Function4 {
    public final List items;
    public final Function1 onItemClick;
    public final CommunityModerationViewModel viewModel;
    public final MutableState selectedState;
    public final State uiState;

    public CommunityModerationItem(List list, Function1 lVar, CommunityModerationViewModel communityModerationViewModel, MutableState mutableState, State state) {
        this.items = list;
        this.onItemClick = lVar;
        this.viewModel = communityModerationViewModel;
        this.selectedState = mutableState;
        this.uiState = state;
    }

    @Override // kotlin.jvm.functions.Function4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope items, int i2, Composer composerArg, int i5) {
        int iUpdateChangedFlags = i5;
        // Bits 6 hold the caller's change report for the scope argument. When they are zero the
        // caller gave none, so the composer compares with the last composition and records 4 for
        // changed or 2 for same. The index uses bits 48 the same way, with 32 and 16.
        if ((i5 & 6) == 0) {
            iUpdateChangedFlags = (composerArg.changed(items) ? 4 : 2) | iUpdateChangedFlags;
        }
        if ((i5 & 48) == 0) {
            iUpdateChangedFlags |= composerArg.changed(i2) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146 and the force bit passed as the
        // second argument is clear. For example, flags 2|16|128 give 146 and jump to the group
        // end. An index change gives 2|32|128 = 162, which masks to 130, so the row is drawn
        // again.
        if (composerArg.shouldExecute((iUpdateChangedFlags & 147) != 146, iUpdateChangedFlags & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(802480018, iUpdateChangedFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list and must be within the bounds of items, or
            // List.get throws.
            ReportedPostGroup reportedPostGroup = (ReportedPostGroup) this.items.get(i2);
            composerArg.startReplaceGroup(86243170);
            // This is the card's busy flag. Reading the State value during composition makes this
            // row recompose whenever the UI state changes.
            boolean zContains = ((CommunityModerationState) this.uiState.getValue()).working.contains(reportedPostGroup.feedId);
            Function1 function1 = this.onItemClick;
            // The group is compared by instance, not equality, so a new but equal group object
            // still rebuilds the callback.
            boolean zChanged = composerArg.changed(function1) | composerArg.changedInstance(reportedPostGroup);
            // The three remembered slots are read in a fixed order. That order must stay the same
            // across compositions, or a slot would get back another callback's value.
            Object objRememberedValue = composerArg.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new AspectRatioSelectAction(9, function1, reportedPostGroup);
                composerArg.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            CommunityModerationViewModel communityModerationViewModel = this.viewModel;
            boolean zChangedInstance = composerArg.changedInstance(communityModerationViewModel) | composerArg.changedInstance(reportedPostGroup);
            Object objRememberedValue2 = composerArg.rememberedValue();
            if (zChangedInstance || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new AspectRatioSelectAction(10, communityModerationViewModel, reportedPostGroup);
                composerArg.updateRememberedValue(objRememberedValue2);
            }
            Function0 function02 = (Function0) objRememberedValue2;
            MutableState mutableState = this.selectedState;
            boolean zChanged2 = composerArg.changed(mutableState) | composerArg.changedInstance(reportedPostGroup);
            Object objRememberedValue3 = composerArg.rememberedValue();
            if (zChanged2 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                objRememberedValue3 = new AspectRatioSelectAction(11, reportedPostGroup, mutableState);
                composerArg.updateRememberedValue(objRememberedValue3);
            }
            // The final argument is the changed-flags value passed to the card. It is a fixed
            // constant here rather than derived from this row's flags.
            AvatarRevealContent.showReportCard(reportedPostGroup, zContains, function0, function02, (Function0) objRememberedValue3, composerArg, ReportedPostGroup.STABILITY);
            composerArg.endReplaceGroup();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
            return;
        }
        composerArg.skipToGroupEnd();
    }
}

/*
 * Renders one row of a lazy list of pending community post submissions. The list, UI state,
 * selection callback and view model are captured at construction and read on every call. The
 * submission at the given index is drawn as a post card with open, approve and reject callbacks.
 * The generic invoke unboxes its arguments and forwards them to the typed composable invoke. That
 * invoke either runs its body in a replace group or skips to the group end, and it rebuilds
 * callbacks from remembered slots only when the submission, callback or view model changes.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import actions.AspectRatioSelectAction;
import live.vync.features.communities.api.CommunityPostSubmission;
import live.vync.features.communities.viewmodel.CommunityModerationState;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;

public final class CommunitySubmissionItem implements Function4 {
    /**
     * Read by lazy list position; each element is cast to CommunityPostSubmission, and an index
     * outside the list throws.
     */
    public final List submissions;
    public final Function1 onSelect;
    public final CommunityModerationViewModel viewModel;
    /**
     * Its value is cast to CommunityModerationState on every composition; the working collection
     * marks submissions with a moderation call in progress.
     */
    public final State uiState;

    public CommunitySubmissionItem(List submissions, Function1 onSelect, CommunityModerationViewModel viewModel, State uiState) {
        this.submissions = submissions;
        this.onSelect = onSelect;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // The composer is asked about the scope only when the bits of changed under mask 6 are
        // clear, adding 4 if it changed and 2 if not; the index uses 48, 32 and 16 the same way.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: changed 0 with scope and index both unchanged gives dirty 2|16=18, and
        // 18&147=18 is not 146, so the first argument is true; skipToGroupEnd runs only when
        // shouldExecute returns false.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            final CommunityPostSubmission communityPostSubmission = (CommunityPostSubmission) this.submissions.get(index);
            composer.startReplaceGroup(-263101719);
            // Busy state is keyed by feed id here, where the join request rows use the user id.
            boolean isWorking = ((CommunityModerationState) this.uiState.getValue()).working.contains(communityPostSubmission.getFeedId());
            Function1 function1 = this.onSelect;
            // The callback is compared with changed rather than changedInstance, so the open
            // action is rebuilt when the callback compares unequal to the last one or the
            // submission instance differs.
            boolean openChanged = composer.changed(function1) | composer.changedInstance(communityPostSubmission);
            // Slots are read in call order, so the open, approve and reject steps must keep this
            // order across compositions; an empty slot always gets a new action.
            Object rememberedOpen = composer.rememberedValue();
            if (openChanged || rememberedOpen == Composer.Companion.getEmpty()) {
                rememberedOpen = new AspectRatioSelectAction(13, function1, communityPostSubmission);
                composer.updateRememberedValue(rememberedOpen);
            }
            Function0 onOpen = (Function0) rememberedOpen;
            CommunityModerationViewModel communityModerationViewModel = this.viewModel;
            boolean approveChanged = composer.changedInstance(communityModerationViewModel) | composer.changedInstance(communityPostSubmission);
            Object rememberedApprove = composer.rememberedValue();
            if (approveChanged || rememberedApprove == Composer.Companion.getEmpty()) {
                // Approve and reject share the view model and submission and differ only in kind,
                // 0 here and 1 below.
                rememberedApprove = new PostModerationAction(communityModerationViewModel, communityPostSubmission, 0);
                composer.updateRememberedValue(rememberedApprove);
            }
            Function0 onApprove = (Function0) rememberedApprove;
            boolean rejectChanged = composer.changedInstance(communityModerationViewModel) | composer.changedInstance(communityPostSubmission);
            Object rememberedReject = composer.rememberedValue();
            if (rejectChanged || rememberedReject == Composer.Companion.getEmpty()) {
                rememberedReject = new PostModerationAction(communityModerationViewModel, communityPostSubmission, 1);
                composer.updateRememberedValue(rememberedReject);
            }
            // The submission comes first here, unlike showPersonCard, which takes it after the
            // callbacks.
            CommunityModerationScreenKt.showPostCard(communityPostSubmission, onOpen, isWorking, onApprove, (Function0) rememberedReject, composer, CommunityPostSubmission.$stable);
            // Closes the group opened by startReplaceGroup before tracing ends.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}

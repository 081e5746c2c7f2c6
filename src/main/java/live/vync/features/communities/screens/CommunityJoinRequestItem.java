/*
 * Renders one row of a lazy list of community join requests. The list, UI state, handler and view
 * model are captured at construction and read on every call. The item at the given index is drawn
 * as a person card with open, approve and reject callbacks. The generic four-argument invoke
 * unboxes its arguments and forwards them to the typed composable invoke. That invoke either runs
 * its body inside a replace group or skips to the group end, and it rebuilds each callback from
 * the composer's remembered slots only when the request, handler or view model instance changes.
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
import kotlin.jvm.functions.Function4;

import actions.AspectRatioSelectAction;
import live.vync.features.communities.api.CommunityJoinRequest;
import live.vync.features.communities.viewmodel.CommunityModerationState;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;

import navigation.SettingsNavigator;

public final class CommunityJoinRequestItem implements Function4 {
    /**
     * Read by lazy list position; each element is cast to CommunityJoinRequest, and an index
     * outside the list throws.
     */
    public final List requests;
    public final SettingsNavigator handler;
    public final CommunityModerationViewModel viewModel;
    /**
     * Read on every composition; its value is cast to CommunityModerationState, whose working
     * collection decides whether the row shows as busy.
     */
    public final State uiState;

    public CommunityJoinRequestItem(List requests, SettingsNavigator handler, CommunityModerationViewModel viewModel, State uiState) {
        this.requests = requests;
        this.handler = handler;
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
        // clear, adding 4 if it changed and 2 if not; the index follows the same pattern with 48,
        // 32 and 16.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: changed 0, same scope and new index give dirty 2|32=34, and 34&147=34 is not
        // 146, so the first argument is true; the body is skipped only when shouldExecute returns
        // false.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            final CommunityJoinRequest communityJoinRequest = (CommunityJoinRequest) this.requests.get(index);
            composer.startReplaceGroup(-735288324);
            // A request counts as working while its user id is in the state's working collection,
            // so the card can reflect an approve or reject in progress.
            boolean isWorking = ((CommunityModerationState) this.uiState.getValue()).working.contains(communityJoinRequest.getUserId());
            boolean openChanged = composer.changedInstance(communityJoinRequest);
            SettingsNavigator handler = this.handler;
            openChanged = openChanged | composer.changedInstance(handler);
            // rememberedValue reads slots in call order, so the three remember steps must keep
            // this order across compositions; a new action replaces the slot when an input
            // instance changed or the slot is empty.
            Object rememberedOpen = composer.rememberedValue();
            if (openChanged || rememberedOpen == Composer.Companion.getEmpty()) {
                rememberedOpen = new AspectRatioSelectAction(12, communityJoinRequest, handler);
                composer.updateRememberedValue(rememberedOpen);
            }
            Function0 onOpen = (Function0) rememberedOpen;
            CommunityModerationViewModel communityModerationViewModel = this.viewModel;
            boolean approveChanged = composer.changedInstance(communityModerationViewModel) | composer.changedInstance(communityJoinRequest);
            Object rememberedApprove = composer.rememberedValue();
            if (approveChanged || rememberedApprove == Composer.Companion.getEmpty()) {
                // Approve and reject share the view model and request and differ only in kind, 0
                // here and 1 below.
                rememberedApprove = new JoinRequestAction(communityModerationViewModel, communityJoinRequest, 0);
                composer.updateRememberedValue(rememberedApprove);
            }
            Function0 onApprove = (Function0) rememberedApprove;
            boolean rejectChanged = composer.changedInstance(communityModerationViewModel) | composer.changedInstance(communityJoinRequest);
            Object rememberedReject = composer.rememberedValue();
            if (rejectChanged || rememberedReject == Composer.Companion.getEmpty()) {
                rememberedReject = new JoinRequestAction(communityModerationViewModel, communityJoinRequest, 1);
                composer.updateRememberedValue(rememberedReject);
            }
            CommunityModerationScreenKt.showPersonCard(onOpen, isWorking, onApprove, (Function0) rememberedReject, communityJoinRequest, composer, CommunityJoinRequest.$stable);
            // Must pair with startReplaceGroup above before tracing ends and the method returns.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}

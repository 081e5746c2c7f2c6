/*
 * Implements a flow collector that, for every emitted item, refreshes moderator permissions in the
 * background unless the conversation is one-to-one. It keeps the view model, conversation id and
 * conversation type given at construction. Each emission launches a separate coroutine in the view
 * model's scope and returns at once, so those coroutines end when that scope is cancelled.
 */
package live.vync.features.messaging.pinned;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.social.features.messaging.models.ConversationType;


import kotlinx.coroutines.flow.FlowCollector;

/**
 * On each moderation refusal, re-fetches the moderator permissions unless the
 * conversation is one-to-one.
 */
public final class PermissionRefreshCollector implements FlowCollector {
    public final PinnedViewModel viewModel;
    public final String conversationId;
    public final ConversationType conversationType;

    public PermissionRefreshCollector(PinnedViewModel viewModel, String conversationId, ConversationType conversationType) {
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.conversationType = conversationType;
    }

    @Override
    public final Object emit(Object event, Continuation $completion) {
        // The emitted value is never inspected; only the type decides. A null conversationType
        // also passes this test and triggers a refresh.
        if (conversationType != ConversationType.INDIVIDUAL) {
            // The refresh is launched rather than awaited, so emit never waits for it. Rapid
            // emissions can start overlapping refreshes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinnedViewModel$refreshPermissions$1(viewModel, conversationId, null));
        }
        return Unit.INSTANCE;
    }
}

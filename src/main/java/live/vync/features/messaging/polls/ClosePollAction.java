/*
 * Builds the callback that closes one poll. It holds the view model, conversation id and poll it
 * was built with. When invoked, it starts a coroutine in the view model's scope that runs
 * PollsViewModel$close$1 with the poll's id and the conversation id. It returns Unit at once,
 * without waiting for the close to finish.
 */
package live.vync.features.messaging.polls;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Poll;

public final class ClosePollAction implements Function0 {
    public final PollsViewModel viewModel;
    public final String conversationId;
    public final Poll poll;

    public ClosePollAction(PollsViewModel viewModel, String conversationId, Poll poll) {
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.poll = poll;
    }

    @Override
    public final Object invoke() {
        Poll poll = this.poll;
        String id = poll.getId();
        // The coroutine is tied to the view model's scope, so it is cancelled when that view model
        // is cleared. The poll id is read from the captured poll each time the callback runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollsViewModel$close$1(this.viewModel, id, this.conversationId, null));
        return Unit.INSTANCE;
    }
}

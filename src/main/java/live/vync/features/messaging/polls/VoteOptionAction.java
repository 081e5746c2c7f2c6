/*
 * Builds the vote callback for one poll. It takes the chosen option's id and asks the view model
 * to record the vote, passing the captured conversation id and poll id.
 */
package live.vync.features.messaging.polls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Poll;

public final class VoteOptionAction implements Function1 {
    public final PollsViewModel viewModel;
    public final String conversationId;
    public final Poll poll;

    public VoteOptionAction(PollsViewModel viewModel, String conversationId, Poll poll) {
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.poll = poll;
    }

    @Override
    public final Object invoke(Object option) {
        // The argument must be a String option id, or the cast throws ClassCastException.
        String optionId = (String) option;
        Poll poll = this.poll;
        String id = poll.getId();
        // The arguments go in the order conversation id, poll id, option id.
        this.viewModel.vote(this.conversationId, id, optionId);
        return Unit.INSTANCE;
    }
}

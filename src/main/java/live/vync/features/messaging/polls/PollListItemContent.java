/*
 * Draws one row of a lazy polls list. Each call reads the poll at the given index from the
 * captured list and the current user id from uiState. It then builds or reuses two callbacks,
 * VoteOptionAction and ClosePollAction, bound to the view model, conversation id and that poll. It
 * passes the poll, the user id and both callbacks to PollCard. The composer's changed flags decide
 * whether the row can be skipped.
 */
package live.vync.features.messaging.polls;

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

import live.social.features.messaging.models.Poll;

/* Item content of the polls list: renders one PollCard with remembered vote and close callbacks. */
public final class PollListItemContent implements Function4 {
    public final List polls;
    public final PollsViewModel viewModel;
    public final String conversationId;
    public final State uiState;

    public PollListItemContent(List polls, PollsViewModel viewModel, String conversationId, State uiState) {
        this.polls = polls;
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.uiState = uiState;
    }

    /**
     * Unboxes the untyped arguments and forwards them to the typed overload.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
        int $dirty;
        // When bits 6 of $changed are 0, the caller does not know whether the scope changed, so
        // the composer is asked: 4 means changed, 2 means unchanged.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // The index is checked the same way in bits 48: 32 means changed, 16 means unchanged.
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // Masked with 147, the flags equal 146 only when the scope and index are both unchanged (2
        // and 16), bit 128 from the caller is set and bit 1 is clear. In that case shouldExecute
        // receives false and the row may be skipped.
        if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within the captured list, or get throws.
            Poll poll = (Poll) this.polls.get(index);
            // This group holds the two remembered slots below. It must close with the
            // endReplaceGroup after PollCard.
            $composer.startReplaceGroup(-577643614);
            // Reading the State value during composition makes this row recompose when uiState
            // changes.
            String currentUserId = ((PollsUiState) this.uiState.getValue()).currentUserId;
            PollsViewModel pollsViewModel = this.viewModel;
            boolean viewModelChanged = $composer.changedInstance(pollsViewModel);
            String conversationId = this.conversationId;
            // The vote callback is rebuilt only when the view model instance, the conversation id
            // or the poll changes. Otherwise the stored one is reused, so PollCard receives the
            // same object.
            boolean voteInvalid = viewModelChanged | $composer.changed(conversationId) | $composer.changedInstance(poll);
            Object onVote = $composer.rememberedValue();
            if (voteInvalid || onVote == Composer.Companion.getEmpty()) {
                onVote = new VoteOptionAction(pollsViewModel, conversationId, poll);
                $composer.updateRememberedValue(onVote);
            }
            Function1 function1 = (Function1) onVote;
            boolean closeInvalid = $composer.changedInstance(pollsViewModel) | $composer.changed(conversationId) | $composer.changedInstance(poll);
            // Remembered slots are read by position, so this second rememberedValue must always
            // come after the first one, in the same order each time.
            Object onClose = $composer.rememberedValue();
            if (closeInvalid || onClose == Composer.Companion.getEmpty()) {
                onClose = new ClosePollAction(pollsViewModel, conversationId, poll);
                $composer.updateRememberedValue(onClose);
            }
            PollCardKt.PollCard(poll, currentUserId, function1, (Function0) onClose, null, $composer, Poll.$stable, 16);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}

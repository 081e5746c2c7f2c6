/*
 * Clears a CommentComposerState. Mode 0 resets the text to empty, drops the reply target and the
 * media request, and sets an empty media list; any other mode clears only the media request.
 */
package live.vync.features.home.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ResetFeedStateAction implements Function0 {
    public final int mode;
    public final CommentComposerState state;

    public ResetFeedStateAction(CommentComposerState state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CommentComposerState state = this.state;
                state.text.setValue("");
                state.replyTo.setValue(null);
                state.mediaRequest.setValue(null);
                // The media list becomes an empty list, not null, so readers can iterate it
                // without a null check.
                List emptyList = CollectionsKt.emptyList();
                state.mediaItems.setValue(emptyList);
                return Unit.INSTANCE;
            default:
                this.state.mediaRequest.setValue(null);
                return Unit.INSTANCE;
        }
    }
}

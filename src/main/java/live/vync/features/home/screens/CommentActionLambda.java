/*
 * Zero-argument callback whose behaviour is picked by kind. Kinds 0 and 2, and any kind above 2,
 * empty two text states and then store a new pending action in a third state. Kind 1 instead
 * deletes a comment through the view model and sets the text state to FeedOverlayHidden. The
 * fields are untyped so one class can hold every variant's captures, and invoke casts them back
 * according to kind. A constructor must therefore be paired with the kind whose casts match its
 * arguments, or invoke throws ClassCastException.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;
import live.vync.features.home.viewmodel.FeedViewViewModel;

public final class CommentActionLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final MutableState text;
    public final Object second;
    public final Object third;

    /**
     * Used for kinds 0, 2 and above; first must be a FeedMenu for kind 0, a Comment for kind 2 and
     * a FeedMenu2 for any higher kind.
     */
    public CommentActionLambda(Object first, MutableState text, MutableState second, MutableState third, int kind) {
        this.kind = kind;
        this.first = first;
        this.text = text;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 1: second is the identifier passed as the first deleteComment argument, third
     * supplies the comment id, and text receives FeedOverlayHidden afterwards.
     */
    public CommentActionLambda(FeedViewViewModel first, String second, Comment third, MutableState text) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FeedMenu item = (FeedMenu) this.first;
                MutableState input = (MutableState) this.second;
                MutableState onDismissAction2 = (MutableState) this.third;
                // Both text states are emptied before the ChatMessageDeleter wrapping the feed
                // identifier is stored, so the pending action is set last.
                text.setValue("");
                input.setValue("");
                onDismissAction2.setValue(new ChatMessageDeleter(new FeedId(item.feedId)));
                return Unit.INSTANCE;
            case 1:
                ((FeedViewViewModel) this.first).deleteComment((String) this.second, ((Comment) this.third).getId());
                FeedOverlayHidden feedOverlayHidden = FeedOverlayHidden.INSTANCE;
                text.setValue(feedOverlayHidden);
                return Unit.INSTANCE;
            case 2:
                Comment item2 = (Comment) this.first;
                MutableState text2 = (MutableState) this.second;
                MutableState onDismissAction3 = (MutableState) this.third;
                text.setValue("");
                text2.setValue("");
                // Same clearing order as kind 0, but the pending action wraps the comment id in a
                // CommentAction instead of a FeedId.
                onDismissAction3.setValue(new ChatMessageDeleter(new CommentAction(item2.getId())));
                return Unit.INSTANCE;
            // Every kind above 2 ends here and stores a Report built from the FeedMenu2's feed
            // identifier.
            default:
                FeedMenu2 item3 = (FeedMenu2) this.first;
                MutableState text3 = (MutableState) this.second;
                MutableState onDismissAction = (MutableState) this.third;
                text.setValue("");
                text3.setValue("");
                onDismissAction.setValue(new Report(item3.feedId));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Deferred action that passes the comment held in the row to selectComment on the composer state.
 * Both branches run the same steps, so the variant does not change the outcome.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentRow;

public final class CommentRowActionInvoker implements Function0 {
    public final int variant;
    public final CommentComposerState handler;
    public final CommentRow row;

    public CommentRowActionInvoker(CommentComposerState commentComposerState, CommentRow commentRow, int i) {
        this.variant = i;
        this.handler = commentComposerState;
        this.row = commentRow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The comment is read from the row when invoke runs, not when the object is built.
                Comment comment = this.row.getComment();
                this.handler.selectComment(comment);
                return Unit.INSTANCE;
            }
            default: {
                Comment comment = this.row.getComment();
                this.handler.selectComment(comment);
                return Unit.INSTANCE;
            }
        }
    }
}

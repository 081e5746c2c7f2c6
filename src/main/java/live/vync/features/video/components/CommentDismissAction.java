/*
 * Closes a comment action sheet and hands its comment onward. invoke reads the comment held in
 * commentState and publishes either its id (kind 0) or the whole comment (any other kind) into
 * resultState. It then hides the sheet by writing false to visibleState and clears commentState to
 * null.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;

public final class CommentDismissAction implements Function0 {
    public final int kind;
    public final MutableState commentState;
    public final MutableState resultState;
    public final MutableState visibleState;

    public CommentDismissAction(MutableState commentState, MutableState resultState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.commentState = commentState;
        this.resultState = resultState;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.commentState;
                // The comment is read before commentState is cleared in the last step, because
                // reversing that order would always publish null. A null comment gives a null id
                // in resultState.
                Comment comment = (Comment) mutableState.getValue();
                this.resultState.setValue(comment != null ? comment.getId() : null);
                this.visibleState.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.commentState;
                Comment comment2 = (Comment) mutableState2.getValue();
                this.resultState.setValue(comment2);
                this.visibleState.setValue(Boolean.FALSE);
                mutableState2.setValue(null);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Opens the comment sheet for one comment. invoke stores the captured comment in commentState,
 * then sets the sheet flag held in sheetState to true through ShortsCommentsSheetKt.setSheetFlag.
 * Both kind branches run the same two steps.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;

public final class CommentOpenAction implements Function0 {
    public final int kind;
    public final Comment comment;
    public final MutableState commentState;
    public final MutableState sheetState;

    public CommentOpenAction(Comment comment, MutableState commentState, MutableState sheetState, int kind) {
        this.kind = kind;
        this.comment = comment;
        this.commentState = commentState;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.commentState.setValue(this.comment);
                // setSheetFlag receives the MutableState itself rather than a value, so the write
                // lands in state shared with whatever reads sheetState.
                ShortsCommentsSheetKt.setSheetFlag(this.sheetState, true);
                return Unit.INSTANCE;
            default:
                this.commentState.setValue(this.comment);
                ShortsCommentsSheetKt.setSheetFlag(this.sheetState, true);
                return Unit.INSTANCE;
        }
    }
}

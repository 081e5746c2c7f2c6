/*
 * Zero-argument callbacks bound to one Comment and one MutableState; invoking one writes into that
 * state according to kind: 0 stages a BlockConfirmData for the comment's author, 1 stores the
 * comment's id, and 2 or any other value stores the Comment itself.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.vync.features.auth.models.User;
import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentKt;

public final class CommentSelectAction implements Function0 {
    public final int kind;
    public final Comment comment;
    public final MutableState state;

    public CommentSelectAction(Comment comment, MutableState mutableState, int i) {
        this.kind = i;
        this.comment = comment;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Comment comment = this.comment;
                User userDetails = comment.getUserDetails();
                // Falls back to the comment's raw user id when no user details are attached
                String id = userDetails != null ? userDetails.getId() : null;
                if (id == null) {
                    id = comment.getUser();
                }
                String username = CommentKt.profileUsername(comment);
                // A missing profile username becomes an empty string, so the block data never
                // carries a null name.
                if (username == null) {
                    username = "";
                }
                // A blank id leaves the state untouched, so no block confirmation is staged when
                // the comment has no usable author id.
                if (!StringsKt.isBlank(id)) {
                    this.state.setValue(new BlockConfirmData(id, username));
                }
                return Unit.INSTANCE;
            case 1:
                // Unlike the other kinds, this writes the id String rather than the Comment, so
                // the state's reader must expect a String here.
                this.state.setValue(this.comment.getId());
                return Unit.INSTANCE;
            case 2:
                Comment comment2 = this.comment;
                this.state.setValue(comment2);
                return Unit.INSTANCE;
            default:
                Comment comment3 = this.comment;
                this.state.setValue(comment3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Zero-argument callbacks that record one Comment in a MutableState: kind 0 stores the Comment
 * itself, while kind 1 and any other kind store only its id, so the state's reader must expect
 * whichever value the chosen kind writes.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import live.social.features.home.models.Comment;

public final class ThreadCommentSetter implements Function0 {
    public final int kind;
    public final Comment comment;
    public final MutableState state;

    public ThreadCommentSetter(Comment comment, MutableState mutableState, int i) {
        this.kind = i;
        this.comment = comment;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Comment comment = this.comment;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                Regex regex = ThreadScreenKt.mentionRegex;
                mutableState.setValue(comment);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and the default branch behave the same.
                mutableState.setValue(comment.getId());
                return Unit.INSTANCE;
            default:
                mutableState.setValue(comment.getId());
                return Unit.INSTANCE;
        }
    }
}

/*
 * Zero-argument callbacks that start a reply to one Comment: invoking one stores the comment as
 * the reply target and rewrites the input text through ThreadScreenKt.withReplyMention, and both
 * kinds do exactly the same.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import live.social.features.home.models.Comment;

public final class ThreadCommentUpdate implements Function0 {
    public final int kind;
    public final MutableState replyTarget;
    public final Comment comment;
    public final MutableState input;

    /**
     * Arguments arrive as comment, reply-target state, input state, an order that differs from the
     * field declarations.
     */
    public ThreadCommentUpdate(Comment comment, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.replyTarget = mutableState;
        this.comment = comment;
        this.input = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.input;
        Comment comment = this.comment;
        MutableState mutableState2 = this.replyTarget;
        switch (i) {
            case 0:
                Regex regex = ThreadScreenKt.mentionRegex;
                mutableState2.setValue(comment);
                // The current text is read before it is replaced, so withReplyMention gets what
                // was typed and its result overwrites it; the input state must hold a String or
                // the cast fails.
                mutableState.setValue(ThreadScreenKt.withReplyMention(comment, (String) mutableState.getValue()));
                return Unit.INSTANCE;
            default:
                Regex regex2 = ThreadScreenKt.mentionRegex;
                mutableState2.setValue(comment);
                mutableState.setValue(ThreadScreenKt.withReplyMention(comment, (String) mutableState.getValue()));
                return Unit.INSTANCE;
        }
    }
}

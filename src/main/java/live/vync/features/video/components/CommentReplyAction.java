/*
 * Starts a reply to a comment. invoke makes the captured comment the reply target in replyTarget,
 * then launches a coroutine in the given TaskScope that runs a focus action built around the
 * FocusRequester. The kind field picks which action is launched: ReplyItemFocusAction for 0,
 * ReplyFocusRequesterAction for 1, and ReplyStartAction for any other value.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import concurrency.TaskLauncher;
import concurrency.TaskScope;
import live.social.features.home.models.Comment;

public final class CommentReplyAction implements Function0 {
    public final int kind;
    public final Comment comment;
    public final TaskScope scope;
    public final MutableState replyTarget;
    public final FocusRequester focusRequester;

    public CommentReplyAction(Comment comment, TaskScope scope, MutableState replyTarget, FocusRequester focusRequester, int kind) {
        this.kind = kind;
        this.comment = comment;
        this.scope = scope;
        this.replyTarget = replyTarget;
        this.focusRequester = focusRequester;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FocusRequester focusRequester = this.focusRequester;
        MutableState mutableState = this.replyTarget;
        switch (i) {
            case 0:
                // The target is set synchronously before the launch, so it is already in place
                // when the focus action later runs inside the coroutine.
                mutableState.setValue(this.comment);
                // The two null arguments and the trailing 3 are the same in every branch; only the
                // action class differs.
                TaskLauncher.launch(this.scope, null, null, new ReplyItemFocusAction(focusRequester, null), 3);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(this.comment);
                TaskLauncher.launch(this.scope, null, null, new ReplyFocusRequesterAction(focusRequester, null), 3);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(this.comment);
                TaskLauncher.launch(this.scope, null, null, new ReplyStartAction(focusRequester, null), 3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Handles an action on a chat message given a LivestreamChatContext and a LivestreamMessage. A
 * REPLY context launches a coroutine on the captured TaskScope, built from onReply, the message
 * and two MutableState holders. Every other context goes to the optional onAction callback
 * instead. The mode only chooses which screen's coroutine body is used: the landscape overlay for
 * mode 0, the theatre pane otherwise.
 */
package live.vync.features.livestream.components.molecules;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import chatui.TaskScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.models.LivestreamMessage;

public final class MessageActionHandler implements Function2 {
    public final int mode;
    public final TaskScope scope;
    public final Function2 onAction;
    public final Function2 onReply;
    /**
     * replyState and pendingState are passed into the launched coroutine body and are not read or
     * written here.
     */
    public final MutableState replyState;
    public final MutableState pendingState;

    public MessageActionHandler(TaskScope scope, Function2 onAction, Function2 onReply, MutableState replyState, MutableState pendingState, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.onAction = onAction;
        this.onReply = onReply;
        this.replyState = replyState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        // A null context does not equal REPLY, so it takes the else path and reaches onAction as
        // null.
        LivestreamChatContext context = (LivestreamChatContext) p1;
        LivestreamMessage message = (LivestreamMessage) p2;
        switch (mode) {
            case 0:
                if (context == LivestreamChatContext.REPLY) {
                    // The launch uses EmptyCoroutineContext and CoroutineStart.DEFAULT, so the job
                    // runs on the scope's own context and invoke returns Unit without waiting for
                    // it. onAction is not called for replies.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LandscapeRoomOverlayKt$LandscapeRoomOverlay$messageAction$1$1$1(this.onReply, message, this.replyState, this.pendingState, null));
                } else {
                    Function2 action = this.onAction;
                    // When onAction is null, non-reply actions are dropped with no other effect.
                    if (action != null) {
                        action.invoke(context, message);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (context == LivestreamChatContext.REPLY) {
                    // Same reply flow as mode 0, but it uses the theatre pane's coroutine body
                    // with the same four captured values.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamTheatreKt$LivestreamTheatrePane$messageAction$1$1$1(this.onReply, message, this.replyState, this.pendingState, null));
                } else {
                    Function2 action = this.onAction;
                    if (action != null) {
                        action.invoke(context, message);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

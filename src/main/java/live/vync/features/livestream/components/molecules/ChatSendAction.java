/*
 * Click handler for the chat footer's send action. When run, it writes false into the isSending
 * state holder and then starts a coroutine in the captured scope. That coroutine,
 * LivestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1, is built from the message list and the
 * LazyListState. All four captured objects are shared by reference with whoever created the
 * handler.
 */
package live.vync.features.livestream.components.molecules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatSendAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState isSending;
    public final List messages;
    public final LazyListState listState;

    public ChatSendAction(CoroutineScope coroutineScope, MutableState mutableState, List list, LazyListState lazyListState) {
        this.scope = coroutineScope;
        this.isSending = mutableState;
        this.messages = list;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        // The flag is cleared before the coroutine is even scheduled, so it is already false when
        // invoke returns, however late the launched block runs.
        this.isSending.setValue(Boolean.FALSE);
        // The trailing null is the continuation slot, left empty because launch supplies its own.
        LivestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1 livestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1 = new LivestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1(this.messages, this.listState, null);
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the block at once. The returned Job is dropped, so the
        // click never waits for or cancels the work.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, livestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1);
        return Unit.INSTANCE;
    }
}

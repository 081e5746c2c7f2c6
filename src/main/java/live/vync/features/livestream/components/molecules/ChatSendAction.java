package live.vync.features.livestream.components.molecules;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears isSending before starting the follow-up block, so the flag is already false if building
 * or starting that block throws. The block gets the same messages list and listState captured
 * here.
 */
public final class ChatSendAction implements Function0 {
    public final ph.h0_2 scope;
    public final MutableState isSending;
    public final List messages;
    public final LazyListState listState;

    public ChatSendAction(ph.h0_2 coroutineScope, MutableState mutableState, List list, LazyListState lazyListState) {
        this.scope = coroutineScope;
        this.isSending = mutableState;
        this.messages = list;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        this.isSending.setValue(Boolean.FALSE);
        LivestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1 livestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1 = new LivestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1(this.messages, this.listState, null);
        ph.l0_2.o(this.scope, null, null, livestreamChatFooterKt$LivestreamChatFooter$4$2$2$1$1, 3);
        return Unit.INSTANCE;
    }
}

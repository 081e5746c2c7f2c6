/*
 * Fills a LazyColumn scope with a chat's items when invoked: an optional typing indicator, one
 * entry per message, and three loading placeholders while more history is being refreshed. It
 * holds every piece of screen state and callback that a message row needs, and forwards all but a
 * few of them into ChatMessageItemContent, which renders each message. The key and content type
 * for each message come from mappers built over the same message list as the rows, so count, keys
 * and content stay aligned.
 */
package live.vync.features.messaging.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import chat.ChatScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.communities.components.ScreenContentLambda;
import live.vync.features.messaging.components.organisms.IndexedCallback;
import live.vync.features.messaging.components.organisms.ItemKeyMapper;
import live.vync.features.messaging.events.EventMapper;
import live.vync.features.messaging.viewmodel.ChatViewModel;
import live.vync.features.messaging.viewmodel.SuccessState;
import live.vync.features.rewards.v2.share.ShareOpenReporter;

/**
 * Builds the message list: typing indicator, message rows and loading placeholders.
 */
public final class MessageListContent implements Function1 {
    /**
     * Only decides whether the typing indicator item is added.
     */
    public final boolean isTyping;
    public final List messages;
    /**
     * Read for the skeleton condition and passed to the typing indicator content.
     */
    public final SuccessState state;
    /**
     * Used only by the typing indicator content.
     */
    public final boolean canReact;
    public final MutableState selection;
    /**
     * Forwarded to the message rows. The skeleton rows check state.hasMore instead.
     */
    public final boolean hasMore;
    public final SnapshotStateList pendingMessages;
    public final ChatViewModel chatViewModel;
    public final Function2 onMessageAction;
    public final ChatScope dateFormatter;
    public final Function3 onMessageClick;
    public final String conversationId;
    public final Function4 itemContent;
    public final Function1 onReply;
    public final Function1 onEdit;
    public final Function1 onCopy;
    public final Function3 onReaction;
    public final ShareOpenReporter shareReporter;
    public final Context context;
    public final State scrollState;
    public final State replyTarget;
    public final MutableState showTimestamps;
    public final MutableState editingMessage;
    public final MutableState pinnedExpanded;
    public final MutableState highlighted;
    public final MutableState draftText;
    public final MutableState unreadCount;
    public final MutableState lastSeen;
    public final MutableIntState scrollIndex;
    public final MutableState menuVisible;
    public final MutableState reactionPicker;
    public final MutableState attachments;

    /**
     * Only assigns fields; the list and state holders remain the caller's own objects.
     */
    public MessageListContent(boolean isTyping, List messages, SuccessState state, 
                       boolean canReact, MutableState selection, 
                       boolean hasMore, SnapshotStateList pendingMessages, 
                       ChatViewModel chatViewModel, Function2 onMessageAction, 
                       ChatScope dateFormatter, Function3 onMessageClick, 
                       String conversationId, Function4 itemContent, 
                       Function1 onReply, Function1 onEdit, Function1 onCopy, 
                       Function3 onReaction, ShareOpenReporter shareReporter, 
                       Context context, State scrollState, State replyTarget, 
                       MutableState showTimestamps, MutableState editingMessage, MutableState pinnedExpanded, 
                       MutableState highlighted, MutableState draftText, MutableState unreadCount, 
                       MutableState lastSeen, MutableIntState scrollIndex, 
                       MutableState menuVisible, MutableState reactionPicker, 
                       MutableState attachments) {
        this.isTyping = isTyping;
        this.messages = messages;
        this.state = state;
        this.canReact = canReact;
        this.selection = selection;
        this.hasMore = hasMore;
        this.pendingMessages = pendingMessages;
        this.chatViewModel = chatViewModel;
        this.onMessageAction = onMessageAction;
        this.dateFormatter = dateFormatter;
        this.onMessageClick = onMessageClick;
        this.conversationId = conversationId;
        this.itemContent = itemContent;
        this.onReply = onReply;
        this.onEdit = onEdit;
        this.onCopy = onCopy;
        this.onReaction = onReaction;
        this.shareReporter = shareReporter;
        this.context = context;
        this.scrollState = scrollState;
        this.replyTarget = replyTarget;
        this.showTimestamps = showTimestamps;
        this.editingMessage = editingMessage;
        this.pinnedExpanded = pinnedExpanded;
        this.highlighted = highlighted;
        this.draftText = draftText;
        this.unreadCount = unreadCount;
        this.lastSeen = lastSeen;
        this.scrollIndex = scrollIndex;
        this.menuVisible = menuVisible;
        this.reactionPicker = reactionPicker;
        this.attachments = attachments;
    }

    @Override
    public final Object invoke(Object scope) {
        // The receiver is the LazyListScope of the enclosing LazyColumn. Items added here appear
        // in the order of these calls.
        LazyListScope LazyColumn = (LazyListScope) scope;
        boolean typing = this.isTyping;
        SuccessState successState = this.state;
        MutableState mutableState = this.selection;
        // The string serves as both the item key and the content type. Keys in one lazy list must
        // be unique, so no message key may equal it.
        if (typing) {
            LazyColumn.item("typing-indicator", "typing-indicator", ComposableLambdaKt.composableLambdaInstance(-1512862623, true, new ScreenContentLambda(2, successState, this.canReact, mutableState)));
        }
        // The mode numbers select EventMapper behaviour. Here they build the message key and
        // content-type functions.
        EventMapper keyEventMapper = new EventMapper(13);
        EventMapper typeEventMapper = new EventMapper(14);
        List list = this.messages;
        // The count is taken once, so the items block covers exactly the messages present when
        // this scope is built.
        int size = list.size();
        // Passed as the key argument of items, while IndexedCallback is passed as the content
        // type. Both are built over the same list.
        ItemKeyMapper itemKeyMapper = new ItemKeyMapper(list, 18, keyEventMapper);
        IndexedCallback indexedCallback = new IndexedCallback(2, typeEventMapper, list);
        ChatMessageItemContent chatMessageItem;
        // Receives the message list and all forwarded state; isTyping, state and canReact are not
        // passed.
        chatMessageItem = new ChatMessageItemContent(
            list,
            this.hasMore, mutableState,
            this.pendingMessages, 
            this.chatViewModel, 
            this.onMessageAction, 
            this.dateFormatter, 
            this.onMessageClick, 
            this.conversationId, 
            this.itemContent, 
            this.onReply, 
            this.onEdit, 
            this.onCopy, 
            this.onReaction, 
            this.shareReporter, 
            this.context, 
            this.scrollState, 
            this.replyTarget, 
            this.showTimestamps, 
            this.editingMessage, 
            this.pinnedExpanded, 
            this.highlighted, 
            this.draftText, 
            this.unreadCount, 
            this.lastSeen, 
            this.scrollIndex, 
            this.menuVisible, 
            this.reactionPicker, 
            this.attachments
        );
        // Adds size rows using the key and content-type functions above, with the row content
        // wrapped as a tracked composable lambda.
        LazyColumn.items(size, itemKeyMapper, indexedCallback, ComposableLambdaKt.composableLambdaInstance(802480018, true, chatMessageItem));
        // Both flags must hold. Refreshing with hasMore false, or hasMore while not refreshing,
        // adds no placeholders; otherwise exactly 3 skeleton rows follow the messages.
        if (successState.isRefreshing && successState.hasMore) {
            LazyColumn.items(3, new EventMapper(15), new EventMapper(16), ChatScreenSingletonsKt.messageSkeletonLambda);
        }
        // The scope is filled as a side effect; the return value is just Unit.
        return Unit.INSTANCE;
    }
}

/*
 * Renders one entry of a lazy chat list by index. UnreadDivider items draw the unread divider, and
 * MessageRow items draw ChatMessageRowContent. For message rows it first computes how many other
 * users read the current user's own message. It publishes that number through
 * MessageStatusComponents.LocalUnreadCount around the row, so nested status components can read it
 * without another parameter. All callbacks and state holders are held as constructor fields and
 * forwarded unchanged. Because the holders are passed rather than their values, the row receives
 * the same state objects the screen owns. A single instance can therefore serve as the item
 * content for every index.
 */
package live.vync.features.messaging.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.CompositionLocalProvider
import chatcallbacks.MessageCallbacks
import app.chat.model.ChatListItem
import app.chat.model.MessageRow
import app.chat.model.UnreadDivider
import live.vync.core.media.MediaFile
import live.vync.features.messaging.components.atoms.MessageStatusComponents
import live.vync.features.messaging.components.atoms.UnreadMessagesDivider
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.rewards.v2.share.ShareOpenReporter

/**
 * items is indexed directly, so the list handed in must be the same list the lazy list counts. An
 * index outside it throws IndexOutOfBoundsException.
 */
private class ChatMessageItemContent(
    private val items: List<ChatListItem>,
    private val showReadReceipts: Boolean,
    private val currentUserId: MutableState<String?>,
    private val expandedItems: SnapshotStateList<String>,
    private val viewModel: ChatViewModel,
    private val onAction: (MessageAction, Message) -> Unit,
    private val messageCallbacks: MessageCallbacks,
    private val onItemAction: (ItemAction, MessageRow, Int?) -> Unit,
    private val conversationId: String,
    private val itemRenderer: ItemRenderer?,
    private val onMediaClick: (MediaFile) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onShowMenu: (Message, Boolean, android.view.View?) -> Unit,
    private val shareOpenReporter: ShareOpenReporter,
    private val context: Context,
    private val isLoading: State<Boolean>,
    private val isAtBottom: State<Boolean>,
    private val replyTarget: MutableState<Message?>,
    private val editingMessage: MutableState<Message?>,
    private val pinnedMessage: MutableState<Message?>,
    private val searchQuery: MutableState<String>,
    private val highlightedId: MutableState<String?>,
    private val showEmojiPicker: MutableState<Boolean>,
    private val selectedCount: MutableState<Int>,
    private val unreadCount: MutableIntState,
    private val showDeleteDialog: MutableState<Boolean>,
    private val attachments: MutableState<List<MediaFile>?>,
    private val uploadProgress: MutableState<Float?>
) : @Composable LazyItemScope.(Int) -> Unit {

    // Because the function type has LazyItemScope as its receiver, invoke takes the scope as its
    // first parameter. The scope is not used here.
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Only these two item types produce output. Any other ChatListItem subtype renders nothing
        // for its index.
        when (val item = items[index]) {
            is UnreadDivider -> {
                UnreadMessagesDivider()
            }
            is MessageRow -> {
                val presentation = item.presentation
                val message = presentation.message
                // Number of other users who read the current user's own message.
                val unreadOthers = if (showReadReceipts && message.senderId == currentUserId.value) {
                    // A null readBy counts as no readers. Duplicates and the sender are removed
                    // first, so readBy [me, a, a, b] becomes [me, a, b], then [a, b], giving 2.
                    message.readBy.orEmpty().distinct().filterNot { it == currentUserId.value }.size
                } else {
                    null
                }
                // Messages from other users get null here, which lets status components tell "no
                // receipt shown" apart from a count of zero.
                CompositionLocalProvider(
                    MessageStatusComponents.LocalUnreadCount provides unreadOthers
                ) {
                    // Every argument is forwarded unchanged. currentUserId is passed as the
                    // holder, so the row sees later changes to it.
                    ChatMessageRowContent(
                        presentation = presentation,
                        expandedItems = expandedItems,
                        viewModel = viewModel,
                        onAction = onAction,
                        messageCallbacks = messageCallbacks,
                        onItemAction = onItemAction,
                        conversationId = conversationId,
                        itemRenderer = itemRenderer,
                        onMediaClick = onMediaClick,
                        onUserClick = onUserClick,
                        onLinkClick = onLinkClick,
                        onShowMenu = onShowMenu,
                        shareOpenReporter = shareOpenReporter,
                        context = context,
                        isLoading = isLoading,
                        currentUserId = currentUserId,
                        isAtBottom = isAtBottom,
                        replyTarget = replyTarget,
                        editingMessage = editingMessage,
                        pinnedMessage = pinnedMessage,
                        searchQuery = searchQuery,
                        highlightedId = highlightedId,
                        showEmojiPicker = showEmojiPicker,
                        selectedCount = selectedCount,
                        unreadCount = unreadCount,
                        showDeleteDialog = showDeleteDialog,
                        attachments = attachments,
                        uploadProgress = uploadProgress
                    )
                }
            }
        }
    }
}

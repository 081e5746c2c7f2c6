/*
 * Acts as a one-argument callback whose behaviour is picked by kind: kind 0 takes a Message and
 * asks the view model to translate it by id, and any other kind takes a failed message id and
 * retries sending it. The retry path looks the message up in messageListStore and sorts it into a
 * RetryAction. Media retries re-submit the stored send tasks through sendCoordinator. Text retries
 * drop the failed entry and call sendMessage again. Either path may then write a new list into
 * messageListState, and an argument of the wrong type for the kind throws on the cast.
 */
package live.vync.features.messaging.screens

import chatmodel.MediaRetry
import chatmodel.NoRetry
import chatmodel.RetryAction
import chatmodel.TextRetry
import chatstate.MessageListUpdates
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.MessageType
import live.vync.features.messaging.send.SendState
import live.vync.features.messaging.viewmodel.ChatViewModel
import live.vync.features.messaging.viewmodel.MessageListLoaded

/**
 * kind is fixed when the object is built and decides both how arg is cast and which action runs.
 */
class ChatActionHandler2(
    val viewModel: ChatViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val message = arg as Message
                viewModel.translateMessage(message.id)
            }
            else -> {
                // Retry sending a failed message
                val messageId = arg as String
                // The message is classified from messageListStore, while both retry branches read
                // and write messageListState; if the store is not in the loaded state, nothing
                // happens at all.
                val current = viewModel.messageListStore.state.value
                if (current is MessageListLoaded) {
                    val message = current.messages.firstOrNull { it.id == messageId }
                    val found = message != null
                    val type = message?.messageType
                    val content = message?.content
                    val replyToId = message?.replyToId
                    // A missing message gives NoRetry, any non-TEXT type gives MediaRetry, a TEXT
                    // message with null content gives NoRetry, and any other TEXT message gives
                    // TextRetry with its content and replyToId; e.g. an IMAGE message with id m1
                    // becomes MediaRetry(m1).
                    val action: RetryAction = if (found) {
                        if (type != MessageType.TEXT) {
                            MediaRetry(messageId)
                        } else if (content != null) {
                            TextRetry(messageId, content, replyToId)
                        } else {
                            NoRetry
                        }
                    } else {
                        NoRetry
                    }
                    when (action) {
                        NoRetry -> Unit
                        is MediaRetry -> {
                            val failedId = action.messageId
                            val coordinator = viewModel.sendCoordinator
                            // The checks and the removal from pendingSends run under the
                            // coordinator's lock, so when two retries for the same id both run
                            // this block, only the first finds the pending entry and the second
                            // gets null.
                            val pendingRetry = synchronized(coordinator) {
                                val pending = coordinator.pendingSends[failedId]
                                // A retry goes ahead only if a pending send exists, the outgoing
                                // entry exists with message status FAILED (any other status maps
                                // to SENDING and a missing entry to null), and every task is
                                // retryable; otherwise the pending entry stays in place.
                                if (pending != null &&
                                    coordinator.findOutgoing(failedId)?.let {
                                        if (it.message.status == MessageStatus.FAILED) SendState.FAILED else SendState.SENDING
                                    } == SendState.FAILED &&
                                    pending.tasks.all { it.isRetryable() }
                                ) {
                                    // Removing the entry and clearing its failed mark before the
                                    // lock is released makes this call the only owner of pending.
                                    coordinator.pendingSends.remove(failedId)
                                    coordinator.clearFailed(pending.request.conversationId(), failedId)
                                    pending
                                } else {
                                    null
                                }
                            }
                            // resend runs outside the lock; a null pending or a null result leaves
                            // the feedback and the list untouched.
                            val resent = pendingRetry?.let { coordinator.resend(it.request, it.tasks) }
                            if (resent != null) {
                                viewModel.retryFeedback.onRetry()
                                val loaded = viewModel.messageListState.value as? MessageListLoaded
                                if (loaded != null) {
                                    // Replaces the failed bubble with the message that resend
                                    // returned; the identity check below skips the state write
                                    // when the helpers hand back the same list object.
                                    val updated = MessageListUpdates.withMessage(
                                        MessageListUpdates.withoutMessage(loaded, failedId),
                                        resent
                                    )
                                    if (updated !== loaded) {
                                        viewModel.messageListState.value = updated
                                    }
                                }
                            }
                        }
                        is TextRetry -> {
                            val failedId = action.messageId
                            val state = viewModel.messageListState
                            val loaded = state.value as? MessageListLoaded
                            if (loaded != null) {
                                // Checks the current state again: the message must still exist, be
                                // FAILED and have non-blank content, so a text that held only
                                // spaces passes the classification above but stops here.
                                val failed = loaded.messages.firstOrNull { it.id == failedId }
                                    ?.takeIf { it.status == MessageStatus.FAILED && !it.content.isNullOrBlank() }
                                if (failed != null) {
                                    // The failed entry is removed before sending so the new
                                    // message does not sit beside its failed copy; content cannot
                                    // be null here because of the takeIf check.
                                    state.value = MessageListUpdates.withoutMessage(loaded, failedId)
                                    viewModel.sendMessage(failed.content ?: "", replyToId = failed.replyToId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

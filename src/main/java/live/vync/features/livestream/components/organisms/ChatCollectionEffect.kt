/*
 * Streams the chat manager's messages into a shared nullable string state through an appender,
 * suspending until the flow ends or the calling coroutine is cancelled.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import live.vync.features.communities.components.ChatMessageAppender
import live.vync.features.livestream.chat.LivestreamChatManager

/** Collects the message flow into mutableState. */
internal suspend fun ChatCollectionEffect(
    chatManager: LivestreamChatManager,
    messageState: MutableState<String?>,
) {
    chatManager.messages.collect(ChatMessageAppender(messageState, 4))
}

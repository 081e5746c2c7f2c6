package live.vync.features.messaging.activity

import androidx.navigation.NavHostController
import app.hashtag.nav.UriEncoder

/**
 * The chat screen's pinned banner action: opens the pinned messages of the given conversation,
 * with the chat's type so the list knows who may unpin (ChatNavHost passes kind 1).
 */
class PinnedMessagesOpener(
    private val navController: NavHostController,
    private val chatArgs: ChatArgs,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(conversationId: String) {
        val type = chatArgs.chatType
        navController.navigate("conversation_pinned/" + conversationId + if (type.isNullOrEmpty()) "" else "?type=" + UriEncoder.encodeParam(type))
    }
}

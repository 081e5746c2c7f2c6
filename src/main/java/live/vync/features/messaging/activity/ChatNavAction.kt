package live.vync.features.messaging.activity

import androidx.navigation.NavHostController
import app.hashtag.nav.UriEncoder

/**
 * The chat screen's info action: opens the chat's settings with the peer's id, name and avatar
 * from [chatArgs] (ChatNavHost passes kind 1).
 */
class ChatNavAction(
    private val kind: Int,
    private val navController: NavHostController,
    private val chatArgs: ChatArgs,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            "chat_settings/" + chatArgs.conversationId +
                "?userId=" + UriEncoder.encodeParam(chatArgs.userId) +
                "&fullName=" + UriEncoder.encodeParam(chatArgs.fullName) +
                "&avatarUrl=" + UriEncoder.encodeParam(chatArgs.avatarUrl)
        )
    }
}

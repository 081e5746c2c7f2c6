package live.vync.features.messaging.activity

import androidx.navigation.NavHostController
import app.hashtag.nav.UriEncoder

/**
 * The chat screen's info action: opens the chat's settings with the peer's id, name and avatar
 * from [chatArgs] (ChatNavHost passes kind 1). A value the chat doesn't know is left out of the
 * route, so the settings screen reads it as absent rather than empty.
 */
class ChatSettingsOpener(
    private val kind: Int,
    private val navController: NavHostController,
    private val chatArgs: ChatArgs,
) : () -> Unit {
    override fun invoke() {
        val query = listOf("userId" to chatArgs.userId, "fullName" to chatArgs.fullName, "avatarUrl" to chatArgs.avatarUrl)
            .filter { !it.second.isNullOrEmpty() }
            .joinToString("&") { (name, value) -> name + "=" + UriEncoder.encodeParam(value) }
        navController.navigate("chat_settings/" + chatArgs.conversationId + if (query.isEmpty()) "" else "?$query")
    }
}

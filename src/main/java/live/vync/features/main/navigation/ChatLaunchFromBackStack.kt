/*
 * Turns a navigation destination that carries chat arguments into a launch of the separate
 * ChatActivity. run reads the entry's argument bundle, builds ChatArgs from it and starts the
 * activity. It then pops the entry, so the stand-alone destination does not stay on screen.
 */
package live.vync.features.main.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import live.vync.features.messaging.activity.ChatActivity
import live.vync.features.messaging.activity.ChatArgs

internal class ChatLaunchFromBackStack(
    private val backStackEntry: NavBackStackEntry,
    private val chatContext: Context,
    private val loggedInUserId: String,
    private val navController: NavController
) {
    fun run() {
        val args = backStackEntry.arguments
        val convId = args?.getString("conversationId")
        // A missing bundle or a blank conversation id skips the launch, but the entry is still
        // popped below.
        if (args != null && !convId.isNullOrBlank()) {
            val chatArgs = ChatArgs(
                conversationId = convId,
                currentUserId = loggedInUserId,
                userId = args.getString("userId"),
                fullName = args.getString("fullName"),
                avatarUrl = args.getString("avatarUrl"),
                isCommunityChat = args.getBoolean("isCommunityChat", false),
                chatType = args.getString("chatType"),
                communityImageUrl = args.getString("communityImageUrl"),
                initialText = args.getString("initialText"),
                initialMediaUris = args.getString("initialMediaUris")
                    ?.let { json ->
                        runCatching {
                            // Media URIs arrive as a JSON string array, for example ["a","b"].
                            // Malformed JSON gives null instead of throwing.
                            Json.decodeFromString(ListSerializer(String.serializer()), json)
                        }.getOrNull()
                    },
                jumpToMessageId = args.getString("jumpToMessageId"),
                jumpToMessageAt = args.getString("jumpToMessageAt")
            )
            val intent = Intent(chatContext, ChatActivity::class.java)
                .putExtra("live.vync.chat.ARGS", chatArgs.toBundle())
            // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
            // throws.
            if (chatContext !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            chatContext.startActivity(intent)
        }
        // Pop this entry if it is still the current one
        val back = navController.currentBackStackEntry
        // Comparing ids keeps this from popping some other destination if navigation has already
        // moved on before this runs.
        if (back?.id == backStackEntry.id) {
            navController.popBackStack()
        }
    }
}

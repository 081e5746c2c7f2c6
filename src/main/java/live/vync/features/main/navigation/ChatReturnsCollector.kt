package live.vync.features.main.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavBackStackEntry
import chatflow.shouldLaunchChat
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.messaging.activity.ChatActivity
import live.vync.features.messaging.activity.ChatArgs

/**
 * chatReturns maps a back stack entry id to the chat to reopen and the entry id to return to.
 * chatRoomEntries marks the entries opened from within a room.
 */
internal class ChatReturnsCollector(
    private val chatReturns: MutableMap<String, Pair<ChatArgs, String?>>,
    private val chatRoomEntries: MutableSet<String>,
    private val cylaRaManager: CylaRaManager,
    private val miniPlayerManager: LivestreamMiniPlayerManager,
    private val chatContext: Context
) : FlowCollector<List<NavBackStackEntry>> {
    override suspend fun emit(value: List<NavBackStackEntry>) {
        // Quick check: only proceed if we have pending chat returns
        if (chatReturns.isEmpty()) return

        // Build set of active entry ids for efficient lookup
        val activeIds = value.map { it.id }.toSet()
        val currentId = value.lastOrNull()?.id

        // Handle each pending chat return whose back stack entry is gone
        chatReturns.keys
            .filter { it !in activeIds }
            .forEach { entryId -> processReturnedChat(entryId, currentId) }
    }

    private fun processReturnedChat(entryId: String, currentId: String?) {
        // A null result means this entry was already handled, so it is skipped.
        val removed = chatReturns.remove(entryId) ?: return
        val (chatArgs, returnId) = removed
        // Cleared along with the pending return, whether or not the chat is launched again.
        val cameFromRoom = chatRoomEntries.remove(entryId)
        // A room or mini player is still active for chats opened from within a room
        val roomStillActive = cameFromRoom && (
            cylaRaManager.state.value.isVisible
                || cylaRaManager.isInRoom()
                || miniPlayerManager.uiState.value.isVisible)

        // A null returnId never matches, even when the back stack is empty and currentId is also
        // null.
        val returnsToCurrent = returnId != null && returnId == currentId

        if (shouldLaunchChat(returnsToCurrent, roomStillActive)) {
            val intent = Intent(chatContext, ChatActivity::class.java)
                .putExtra("live.vync.chat.ARGS", chatArgs.toBundle())
            // A non-activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
            if (chatContext !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            chatContext.startActivity(intent)
        }
    }
}

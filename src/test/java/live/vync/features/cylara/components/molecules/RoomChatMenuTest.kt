/*
 * Covers the room chat's long-press menu in two ways. Through the UI, a host long-presses a
 * message, picks Delete and confirms it in a dialog, while a recording chat service captures the
 * delete. Directly, ChatMessageMapper turns a viewer role and id, together with a message, into
 * RoomChatActions. In these assertions the first flag reads as report and the second as delete.
 * The UI test checks that the service sees the delete only after the dialog's confirm.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import live.social.features.cylara.chat.ChatRole
import live.social.features.cylara.chat.CylaRaChatService
import live.social.features.cylara.chat.DeleteResult
import live.social.features.cylara.chat.RoomChatActions
import live.social.features.cylara.chat.RoomChatTarget
import live.vync.core.ComposeHostActivity
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room chat's long-press menu: who may report or delete a message, and a confirmed delete. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class RoomChatMenuTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Only the id, the author and the system flag vary. The name and the text "hello room" stay
     * fixed, and the UI test finds that text to long-press.
     */
    private fun message(id: String, authorId: String?, isSystem: Boolean = false) =
        RoomChatTarget(id, authorId, "Ada", null, "hello room", isSystem)

    /**
     * Records each delete as a roomId to messageId pair and always answers DELETED. Reporting
     * returns EmptyResult and records nothing.
     */
    private class RecordingService : CylaRaChatService {
        val deleted = mutableListOf<Pair<String, String>>()
        override suspend fun deleteMessage(roomId: String, messageId: String): DeleteResult {
            deleted += roomId to messageId
            return DeleteResult.DELETED
        }

        override suspend fun reportMessage(
            roomId: String, messageId: String, category: String, reason: String, freeTextReason: String,
        ): BaseResult<*> = NetworkResult.EmptyResult
    }

    @Test
    fun aHostDeletesAListenersMessageAfterConfirming() {
        val service = RecordingService()
        val target = message("m1", "ben")
        compose.setContent {
            MaterialTheme {
                // The viewer is host-1 and the message's author is ben, so this exercises a host
                // deleting someone else's message.
                val menu = rememberRoomChatMenu("room-1", ChatRole.HOST, "host-1", service)
                // The content lambda applies the modifier that RoomChatLongPress passes in to the
                // Text, and the long press on that text is what opens the menu.
                RoomChatLongPress(menu, target) { modifier -> Text("hello room", modifier) }
            }
        }
        compose.onNodeWithText("hello room").performTouchInput { longClick() }
        compose.onNodeWithText("Report").assertExists()
        // This Delete is the menu item. It opens the confirmation dialog rather than calling the
        // service.
        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()
        // Nothing is deleted until the dialog is confirmed; its button has the menu item's label.
        compose.onNodeWithText("Delete this message?").assertExists()
        assertEquals(emptyList<Pair<String, String>>(), service.deleted)
        // onNodeWithText needs exactly one match, so by this point the menu's own Delete must
        // already be gone, leaving only the dialog's button.
        compose.onNodeWithText("Delete").performClick()
        // Lets the work started by the confirm settle before service.deleted is read.
        compose.waitForIdle()

        assertEquals(listOf("room-1" to "m1"), service.deleted)
    }

    @Test
    fun whoMayReportOrDeleteWhichMessage() {
        // Does nothing, because these checks only call toMessageState and never act on a row.
        val noOne = ChatRowListener { _, _ -> }
        // The listener viewer's id is me and the host viewer's id is host-1, and ben is neither of
        // them.
        val listener = ChatMessageMapper(ChatRole.OTHER, "me", noOne)
        val host = ChatMessageMapper(ChatRole.HOST, "host-1", noOne)

        // A listener may report someone else's message but not delete it, and delete but not
        // report their own.
        assertEquals(RoomChatActions(true, false), listener.toMessageState(message("m1", "ben")))
        // The author me matches the listener mapper's viewer id, so this is the listener's own
        // message.
        assertEquals(RoomChatActions(false, true), listener.toMessageState(message("m2", "me")))
        // Hosts may delete anyone's message.
        assertEquals(RoomChatActions(true, true), host.toMessageState(message("m3", "ben")))
        // Unconfirmed and system rows offer nothing, even to a host.
        assertEquals(RoomChatActions.NONE, host.toMessageState(message("optimistic-1", "ben")))
        assertEquals(RoomChatActions.NONE, host.toMessageState(message("m4", null, isSystem = true)))
    }
}

/*
 * Adds a long-press report and delete menu to room chat bubbles. rememberRoomChatMenu keeps two
 * pending-target states and returns a ChatMessageMapper whose callback fills the delete slot when
 * its flag is true and the report slot otherwise. A filled slot shows the confirmation dialog or
 * the report sheet on the next composition. RoomChatLongPress and RoomChatMenuItems take that
 * mapper, ask toMessageState which items the target allows, and call report or delete on it when
 * an item is picked. The room id and service are read when an action runs, not when the mapper is
 * built.
 */
package live.vync.features.cylara.components.molecules

import android.widget.Toast
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2
import live.social.features.cylara.chat.CylaRaChatService
import live.social.features.cylara.chat.ChatRole
import live.social.features.cylara.chat.DeleteResult
import live.social.features.cylara.chat.RoomChatTarget
import live.vync.features.home.components.organisms.ReportBottomSheet
import live.vync.features.home.components.organisms.ReportSubject
import live.vync.features.home.components.organisms.RoomChatMessageKey

/**
 * Long-press menu for the room chat.
 *
 * - [RoomChatMenuItems] renders the report/delete items for one message,
 *   gated by the [ChatMessageMapper]'s `canReport` / `canDelete`.
 * - [RoomChatLongPress] wraps a bubble so a long press opens those items
 *   in a dropdown.
 * - [rememberRoomChatMenu] builds the [ChatMessageMapper] and hosts the
 *   delete confirmation dialog and the report sheet.
 */
@Composable
fun RoomChatLongPress(
    message: ChatMessageMapper?,
    target: RoomChatTarget,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable (Modifier) -> Unit,
) {
    // Without a menu or without any allowed action the bubble renders
    // plain, with no click surface.
    if (message == null || message.toMessageState(target).let { !it.canReport && !it.canDelete }) {
        // Here the caller's modifier goes straight to the content; in the interactive branch it
        // goes to the wrapping Box instead.
        content(modifier)
        return
    }

    // Open state of this bubble's dropdown, kept across recompositions. A long press sets it, and
    // dismissal or any picked item clears it.
    val expanded = remember { mutableStateOf(false) }
    // This remembered source is paired with indication = null, so pressing the bubble shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The content gets a fresh Modifier with only the click handling, while sizing and
        // placement from the caller stay on the Box. A plain tap runs onClick if given and
        // otherwise does nothing.
        content(
            Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { expanded.value = true },
                onClick = { onClick?.invoke() },
            ),
        )
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Picking an item closes the menu before the action runs, since RoomChatMenuItems
            // calls onActionPicked first.
            RoomChatMenuItems(
                message = message,
                target = target,
                onActionPicked = { expanded.value = false },
            )
        }
    }
}

/**
 * Report / delete menu items for one chat message, gated via
 * [ChatMessageMapper.toMessageState] to `canReport` / `canDelete`.
 * A `null` [message] renders nothing.
 */
@Composable
fun RoomChatMenuItems(
    message: ChatMessageMapper?,
    target: RoomChatTarget,
    onActionPicked: () -> Unit,
) {
    if (message == null) return
    // Computed on every composition from the mapper and target passed in now, so the shown items
    // follow changes to either.
    val actions = message.toMessageState(target)
    if (actions.canReport) {
        DropdownMenuItem(
            text = { Text(text = stringResource(R.string.room_chat_report)) },
            onClick = {
                onActionPicked()
                message.report(target)
            },
        )
    }
    // This check is independent of the report check, so both items, either one or neither may
    // show.
    if (actions.canDelete) {
        DropdownMenuItem(
            text = { Text(text = stringResource(R.string.room_chat_delete)) },
            onClick = {
                onActionPicked()
                message.delete(target)
            },
        )
    }
}

/**
 * Remembers the [ChatMessageMapper] for [role] and [currentUsername] and
 * hosts the delete confirmation dialog and the report sheet for the message
 * picked from its menu. Both act on the room and service current at the time.
 */
@Composable
fun rememberRoomChatMenu(
    roomId: String?,
    role: ChatRole?,
    currentUsername: String?,
    service: CylaRaChatService?,
): ChatMessageMapper {
    // Message awaiting delete confirmation. A non-null value shows the AlertDialog below, and
    // either button or a dismissal resets it to null.
    var pendingDelete by remember { mutableStateOf<RoomChatTarget?>(null) }
    // Message whose report sheet is open; the sheet's dismiss callback clears it.
    var pendingReport by remember { mutableStateOf<RoomChatTarget?>(null) }
    // A delete launched from the dialog keeps running after the dialog closes, but it is cancelled
    // if rememberRoomChatMenu leaves composition.
    val scope = rememberCoroutineScope()
    // The application context is used so the toast shown from the coroutine does not depend on the
    // current activity context.
    val context = LocalContext.current.applicationContext
    // rememberUpdatedState lets the lambdas below read the latest service and room id without
    // being rebuilt. For example, a room change after the dialog opened sends the delete to the
    // new room.
    val currentService by rememberUpdatedState(service)
    val currentRoomId by rememberUpdatedState(roomId)

    pendingDelete?.let { message ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingDelete = null
                        scope.launch {
                            // Read inside the coroutine, so these are the values current when
                            // Delete is tapped.
                            val room = currentRoomId
                            val chatService = currentService
                            // A null or blank room, or no service, skips the network call and
                            // yields FAILED.
                            val result = if (room.isNullOrBlank() || chatService == null) {
                                DeleteResult.FAILED
                            } else {
                                chatService.deleteMessage(room, message.id)
                            }
                            // The first outcome needs no toast.
                            val messageRes = when (result.ordinal) {
                                // The mapping follows the declaration order of DeleteResult:
                                // ordinal 0 shows nothing, 1 the forbidden text and 2 the generic
                                // error. Any other ordinal throws inside the coroutine.
                                0 -> null
                                1 -> R.string.room_chat_delete_forbidden
                                2 -> R.string.common_error_generic
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (messageRes != null) {
                                Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                ) {
                    Text(text = stringResource(R.string.room_chat_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) {
                    Text(text = stringResource(R.string.common_cancel))
                }
            },
            title = { Text(text = stringResource(R.string.room_chat_delete_title)) },
            text = { Text(text = stringResource(R.string.room_chat_delete_message)) },
        )
    }

    // The sheet gets the message key, a dismiss callback that clears pendingReport, a submit
    // function and the subject header. Without a room or service, submit returns an ApiError2
    // instead of calling the service.
    pendingReport?.let { message ->
        ReportBottomSheet(
            RoomChatMessageKey(message.id),
            { pendingReport = null },
            { reason, details, comment ->
                val room = currentRoomId
                val chatService = currentService
                if (room.isNullOrBlank() || chatService == null) {
                    ApiError2(IllegalStateException("Not in a room"))
                } else {
                    // A null comment is sent as an empty string.
                    chatService.reportMessage(room, message.id, reason, details, comment.orEmpty())
                }
            },
            ReportSubject(
                avatarUrl = null,
                username = message.authorName,
                snippet = message.text.takeIf { it.isNotBlank() },
            ),
        )
    }

    // The mapper is rebuilt only when role or username changes, so callers keep the same instance
    // otherwise. Its callback writes into the pending states above, which persist across
    // recompositions.
    return remember(role, currentUsername) {
        ChatMessageMapper(role, currentUsername) { target, delete ->
            if (delete) pendingDelete = target else pendingReport = target
        }
    }
}

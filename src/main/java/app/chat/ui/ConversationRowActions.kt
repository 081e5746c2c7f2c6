/*
 * Renders one conversation row that can be acted on by swiping or by long-pressing. A completed
 * swipe fires onArchive or onDelete through the dismiss state's confirm callback, and a long press
 * opens a dropdown menu offering pin, mute, archive and delete. The swipe direction is reduced to
 * two derived Boolean states that only the background icon reads. The menu's open flag is local
 * state: the long press sets it, and any menu choice or dismissal clears it.
 */
package app.chat.ui

import android.os.Trace
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.social.features.messaging.models.Conversation

@Composable
fun SwipeableConversationRow(
    conversation: Conversation,
    onArchive: () -> Unit,
    onDelete: () -> Unit,
    onPin: () -> Unit,
    onMute: () -> Unit,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered so it survives recomposition; each menu item clears it before running its action,
    // so the menu closes whatever the action does.
    var menuOpen by remember { mutableStateOf(false) }
    // The callback returns true for every value, so the box may move to any target, and the action
    // fires from this callback rather than from observing the state afterwards.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            // Swiping right archives, swiping left deletes.
            when (value) {
                SwipeToDismissBoxValue.StartToEnd -> onArchive()
                SwipeToDismissBoxValue.EndToStart -> onDelete()
                // Reached when a swipe returns to rest, so no action is triggered.
                SwipeToDismissBoxValue.Settled -> Unit
            }
            true
        },
    )
    // The State objects are passed down rather than their values, so only the swipe background
    // recomposes when the swipe direction changes. derivedStateOf narrows dismissDirection to a
    // Boolean, so recomposition happens only when that Boolean flips.
    val isSwiping = remember {
        // remember has no keys because dismissState is itself remembered, so this lambda always
        // reads the same state object.
        derivedStateOf { dismissState.dismissDirection != SwipeToDismissBoxValue.Settled }
    }
    // True only while dragging toward the start edge; false both at rest and while dragging toward
    // the end.
    val isEndToStart = remember {
        derivedStateOf {
            dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        // Every beginSection is paired with an endSection on this thread; an unbalanced section
        // corrupts the trace (Compose allows no try around composable calls).
        Trace.beginSection("Inbox.row.swipeBox")
        // run only scopes the block, so SwipeToDismissBox is composed directly between the two
        // trace calls.
        run {
            SwipeToDismissBox(
                state = dismissState,
                backgroundContent = {
                    swipeActionIcon(isSwiping, isEndToStart, conversation)
                },
                content = {
                    swipeContent(
                        onClick = onClick,
                        onLongClick = { menuOpen = true },
                        content = content,
                    )
                },
            )
        }
        // Must run on the same thread as beginSection, with no early return in between.
        Trace.endSection()

        // Sits in the same Box as the swipe box, so it is positioned relative to the row rather
        // than to the swiped content.
        DropdownMenu(
            expanded = menuOpen,
            onDismissRequest = { menuOpen = false },
        ) {
            // Pin, Mute, Archive, Delete
            DropdownMenuItem(
                text = { pinLabel(conversation) },
                onClick = { menuOpen = false; onPin() },
            )
            DropdownMenuItem(
                text = { muteLabel(conversation) },
                onClick = { menuOpen = false; onMute() },
            )
            DropdownMenuItem(
                text = { archiveLabel(conversation) },
                onClick = { menuOpen = false; onArchive() },
            )
            // Unlike the other three items, this label is fixed and does not depend on a
            // conversation flag.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.conversation_delete)) },
                onClick = { menuOpen = false; onDelete() },
            )
        }
    }
}

@Composable
private fun swipeActionIcon(
    isSwiping: State<Boolean>,
    isEndToStart: State<Boolean>,
    conversation: Conversation,
) {
    // Nothing is drawn at rest, so no coloured strip shows behind the row until a drag begins.
    if (isSwiping.value) {
        // The error colour and End arrangement apply to a leftward drag, placing the delete icon
        // on the edge the drag uncovers; a rightward drag uses the archive colour with the icon at
        // the start.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isEndToStart.value) AppColors.ErrorColor else AppColors.ArchiveColor),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (isEndToStart.value) Arrangement.End else Arrangement.Start,
        ) {
            // For example, dragging right on an archived conversation shows the undo icon with the
            // unarchive description, yet the swipe still calls onArchive, so the caller decides
            // how to toggle; dragging left always shows delete.
            Icon(
                painter = painterResource(id = if (isEndToStart.value) {
                    R.drawable.ic_delete
                } else if (conversation.isArchived) {
                    R.drawable.ic_undo
                } else {
                    R.drawable.ic_archive
                }),
                contentDescription = stringResource(
                    if (isEndToStart.value) {
                        R.string.conversation_delete
                    } else if (conversation.isArchived) {
                        R.string.conversation_unarchive
                    } else {
                        R.string.conversation_archive
                    }
                ),
                tint = Color.White,
                modifier = Modifier.padding(horizontal = 24.dp).size(22.dp),
            )
        }
    }
}

/**
 * Each label helper picks its string from a conversation flag, so the item names the action it
 * will take, e.g. unpin for a pinned conversation.
 */
@Composable
private fun pinLabel(conversation: Conversation) {
    Text(
        text = stringResource(
            if (conversation.isPinned) R.string.conversation_unpin else R.string.conversation_pin
        ),
    )
}

@Composable
private fun muteLabel(conversation: Conversation) {
    Text(
        text = stringResource(
            if (conversation.isMuted) R.string.conversation_unmute else R.string.conversation_mute
        ),
    )
}

@Composable
private fun archiveLabel(conversation: Conversation) {
    Text(
        text = stringResource(
            if (conversation.isArchived) R.string.conversation_unarchive else R.string.conversation_archive
        ),
    )
}

@Composable
private fun swipeContent(
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The opaque background hides the swipe background underneath until the row is dragged aside;
    // a tap goes to onClick and a long press to onLongClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick),
    ) {
        content()
    }
}

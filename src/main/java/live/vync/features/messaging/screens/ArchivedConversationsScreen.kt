/*
 * Lists archived conversations from the archived state of ConversationListViewModel, while the
 * current user id is read from its main uiState. Loading restarts from the first page when the
 * screen enters. Further pages are requested as the end of the list comes into view. Row actions
 * go back through applySetting or deleteConversation, and tapping a row navigates to the chat
 * route for its id.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.ConversationsLoadedState
import live.vync.features.messaging.viewmodel.ErrorMessageState

/** Archived chats: a tap opens one, a long press unarchives, pins, mutes or deletes it. */
@Composable
fun ArchivedConversationsScreen(
    navigator: NavController,
    viewModel: ConversationListViewModel = hiltViewModel()
) {
    val state by viewModel.archivedStateFlow.collectAsState()
    val listState = rememberLazyListState()
    val list by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadArchivedConversations(refresh = true) }
    Column(modifier = Modifier.fillMaxSize()) {
        InboxHeader(stringResource(R.string.messaging_archived_title)) { navigator.popBackStack() }
        // States other than loaded and error draw nothing below the header.
        when (val current = state) {
            is ConversationsLoadedState -> {
                // Asks for another page only while hasMore is true, passing refresh=false, unlike
                // the first load.
                LoadMoreAtEnd(listState) { if (current.hasMore) viewModel.loadArchivedConversations(refresh = false) }
                // currentUserId falls back to an empty string while the main list state is not
                // ConversationListSuccess. Archive here always sets the flag to false, so it
                // unarchives. Pin and mute flip the current value; for example, a pinned chat
                // becomes unpinned.
                ConversationRows(
                    conversations = current.conversations,
                    currentUserId = (list as? ConversationListSuccess)?.currentUserId.orEmpty(),
                    listState = listState,
                    emptyText = stringResource(R.string.messaging_archived_empty),
                    onOpen = { navigator.navigate("chat/${it.id}") },
                    onPin = { viewModel.applySetting(it, pinned = !it.isPinned) },
                    onMute = { viewModel.applySetting(it, muted = !it.isMuted) },
                    onArchive = { viewModel.applySetting(it, archived = false) },
                    onDelete = { viewModel.deleteConversation(it.id) }
                )
            }
            is ErrorMessageState -> CenteredText(current.message)
            else -> Unit
        }
    }
}

package live.vync.features.messaging.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel

/**
 * Requests other people sent me. A tap opens the chat, where the request is accepted or declined;
 * the list refreshes itself when a request is decided.
 */
@Composable
fun MessageRequestsScreen(
    navigator: NavController,
    viewModel: MessageRequestsViewModel = hiltViewModel()
) {
    val state by viewModel.requests.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        InboxHeader(stringResource(R.string.messaging_requests_title)) { navigator.popBackStack() }
        when {
            state.items.isNotEmpty() || !state.isLoading && !state.loadFailed -> ConversationRows(
                conversations = state.items,
                // Requests carry the sender as other_user, so the viewer's id isn't needed to pick it.
                currentUserId = "",
                listState = rememberLazyListState(),
                emptyText = stringResource(R.string.messaging_requests_empty),
                onOpen = { navigator.navigate("chat/${it.id}") }
            )
            state.loadFailed -> CenteredText(stringResource(R.string.messaging_load_failed))
            else -> Unit
        }
    }
}

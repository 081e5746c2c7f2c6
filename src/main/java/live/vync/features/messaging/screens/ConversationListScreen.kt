/*
 * Builds the inbox from two view models. ConversationListViewModel supplies the conversation
 * state, the archived count, the drafts and a key whose changes trigger loading.
 * MessageRequestsViewModel supplies the pending requests counted on their entry. The search text
 * lives here and is also sent to searchConversations, and the rows shown switch between
 * conversations and searchResults depending on whether that text is blank. Paging, the row list
 * and the header are shared helpers that ArchivedConversationsScreen also uses.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.chat.ui.SwipeableConversationRow
import app.voice.ChatNavigationArgs
import live.social.R
import live.social.features.messaging.models.Conversation
import live.vync.features.messaging.components.molecules.ConversationCard
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.ErrorState
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel

/**
 * The messaging tab: search, the entries to message requests, archived chats, group invites and a new group,
 * then the conversations, pinned first. A tap opens the chat; a long press pins, mutes, archives or
 * deletes it.
 */
@Composable
fun ConversationListScreen(
    navigator: NavController,
    onOpenChat: (ChatNavigationArgs) -> Unit = { navigator.navigate("chat/${it.conversationId}") },
    viewModel: ConversationListViewModel = hiltViewModel(),
    requestsViewModel: MessageRequestsViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val archivedCount by viewModel.archivedCountFlow.collectAsState()
    val drafts by viewModel.draftsFlow.collectAsState()
    val requests by requestsViewModel.requests.collectAsState()
    // Kept in remember rather than the view model, so it resets to empty when the screen leaves
    // composition and the rows go back to the full conversation list.
    var query by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // The view model loads once it knows the user; a user that arrives from the network later comes through
    // searchQueryFlow (setCurrentUserId puts the id there), and the list loads then.
    val userKey by viewModel.searchQueryFlow.collectAsState()
    LaunchedEffect(userKey) { viewModel.loadConversations() }

    Column(modifier = Modifier.fillMaxSize()) {
        InboxHeader(stringResource(R.string.messaging_inbox_title), onBack = null)
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                viewModel.searchConversations(it)
            },
            placeholder = { Text(stringResource(R.string.messaging_inbox_search_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        )
        // The count is the number of loaded request items; for example, 3 requests formats the
        // label with 3.
        InboxEntry(stringResource(R.string.messaging_inbox_requests, requests.items.size)) {
            navigator.navigate("message_requests")
        }
        InboxEntry(stringResource(R.string.messaging_inbox_archived, archivedCount)) {
            navigator.navigate("archived_conversations")
        }
        InboxEntry(stringResource(R.string.group_invites_title)) { navigator.navigate("group_invites") }
        InboxEntry(stringResource(R.string.create_group_title)) { navigator.navigate("create_group") }
        when (val current = state) {
            is ConversationListSuccess -> {
                // A blank query (empty or only spaces) shows conversations even if searchResults
                // still holds earlier results; for example, a query of two spaces shows the full
                // list.
                val rows = if (query.isBlank()) current.conversations else current.searchResults
                // LoadMoreAtEnd fires only when its at-end flag changes. Whether another page
                // exists is left to loadMoreIfNeeded, unlike the archived screen, which checks
                // hasMore itself.
                LoadMoreAtEnd(listState) { viewModel.loadMoreIfNeeded() }
                // Here archive flips the current flag, unlike the archived screen, which only
                // unarchives. All four actions are passed, so every row gets the swipe and
                // long-press menu.
                ConversationRows(
                    conversations = rows,
                    currentUserId = current.currentUserId,
                    listState = listState,
                    emptyText = stringResource(R.string.messaging_inbox_empty),
                    onOpen = { onOpenChat(ChatNavigationArgs(it.id)) },
                    onPin = { viewModel.applySetting(it, pinned = !it.isPinned) },
                    onMute = { viewModel.applySetting(it, muted = !it.isMuted) },
                    onArchive = { viewModel.applySetting(it, archived = !it.isArchived) },
                    onDelete = { viewModel.deleteConversation(it.id) },
                    drafts = drafts
                )
            }
            is ErrorState -> CenteredText(current.message)
            else -> Unit
        }
    }
}

/** Asks for the next page once the last row is on screen. */
@Composable
internal fun LoadMoreAtEnd(listState: LazyListState, loadMore: () -> Unit) {
    // Compares the last visible index with the final index; for example, 20 items with index 19
    // visible gives true. With nothing laid out, lastOrNull is null and the flag is false.
    // layoutInfo is observable state, so scrolling recomputes the flag.
    val atEnd = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        ?.let { it >= listState.layoutInfo.totalItemsCount - 1 } ?: false
    // Keyed on atEnd, so loadMore runs once each time the end comes into view, not on every
    // recomposition while it stays visible. Scrolling away and back fires it again.
    LaunchedEffect(atEnd) { if (atEnd) loadMore() }
}

@Composable
internal fun InboxHeader(title: String, onBack: (() -> Unit)?) {
    // A null onBack, as on the main inbox, leaves out the back text. The title is centered either
    // way, because it aligns independently of the back text.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.CenterStart) {
        if (onBack != null) {
            Text(
                text = stringResource(R.string.back),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = onBack)
            )
        }
        Text(text = title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
private fun InboxEntry(label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area spans the full width including the
    // padding.
    Text(
        text = label,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp)
    )
}

@Composable
internal fun CenteredText(text: String) {
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The conversation rows, with the swipe and long-press actions when they are given. */
@Composable
internal fun ConversationRows(
    conversations: List<Conversation>,
    currentUserId: String,
    listState: LazyListState,
    emptyText: String,
    onOpen: (Conversation) -> Unit,
    onPin: ((Conversation) -> Unit)? = null,
    onMute: ((Conversation) -> Unit)? = null,
    onArchive: ((Conversation) -> Unit)? = null,
    onDelete: ((Conversation) -> Unit)? = null,
    drafts: Map<String, Pair<String, Long>> = emptyMap()
) {
    // An empty list shows emptyText and returns early, so no LazyColumn uses listState then.
    // During a search, an empty searchResults shows the same empty text as an empty inbox.
    if (conversations.isEmpty()) {
        CenteredText(emptyText)
        return
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        // Keyed by conversation id, so a row keeps its state when the list reorders.
        itemsIndexed(conversations, key = { _, it -> it.id }) { _, conversation ->
            val card: @Composable (Modifier) -> Unit = { modifier ->
                // A chat's unsent draft stands in for its last message.
                ConversationCard(conversation = conversation, currentUserId = currentUserId, onClick = { onOpen(conversation) }, modifier = modifier, secondaryText = drafts[conversation.id]?.first)
            }
            // With its actions given, the row swipes (right archives, left deletes) and a long press opens their menu.
            if (onPin != null && onMute != null && onArchive != null && onDelete != null) {
                SwipeableConversationRow(
                    conversation = conversation,
                    onArchive = { onArchive(conversation) },
                    onDelete = { onDelete(conversation) },
                    onPin = { onPin(conversation) },
                    onMute = { onMute(conversation) },
                    onClick = { onOpen(conversation) },
                    content = { card(Modifier) },
                )
            } else {
                // If any one of the four actions is missing, every row loses the swipe and menu,
                // and the card itself takes the click.
                card(Modifier.clickable { onOpen(conversation) })
            }
        }
    }
}

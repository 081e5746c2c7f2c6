/*
 * Shares a ShareTarget to the conversations the user picks in a modal sheet. The sheet asks
 * ConversationListViewModel for conversations and filters them by the typed query against
 * conversationTitle. The ticked ids live in a snapshot list that drives both each row's tick box
 * and whether Send is enabled. Send copies those ids and calls shareToConversations in the sheet's
 * coroutine scope. It then passes describeResult's summary to onSent and only after that calls
 * onDismiss.
 */
package live.vync.features.messaging.components.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import live.social.R
import live.social.features.messaging.models.Conversation
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.messaging.share.ShareTarget
import live.vync.features.messaging.share.describeResult
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.messaging.viewmodel.ConversationListViewModel

/**
 * Sheet that sends [payload] (a feed, profile, community or live room) to the conversations the
 * user ticks. [onSent] receives the one-line summary of how the share landed; the sheet then closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationPickerBottomSheet(
    payload: ShareTarget,
    onSent: (String) -> Unit,
    onDismiss: () -> Unit,
    viewModel: ConversationListViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the load runs once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadConversations(false) }
    val query = remember { mutableStateOf("") }
    // A snapshot list, so each tick or untick recomposes the rows and the Send button. Plain
    // remember keeps it only while the sheet stays composed.
    val selectedIds = remember { mutableStateListOf<String>() }
    // True from the tap on Send until the share returns; while it is true the button stays
    // disabled, so a second tap can't start a second share.
    val sending = remember { mutableStateOf(false) }
    // Any state other than ConversationListSuccess gives an empty list. A blank query keeps every
    // row, because every title contains the empty string. Matching ignores case and surrounding
    // spaces: " ann " matches "Joanna".
    val conversations = (state as? ConversationListSuccess)?.conversations.orEmpty()
        .filter { conversationTitle(it).contains(query.value.trim(), ignoreCase = true) }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.share_title),
                    style = AppTypography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onDismiss) {
                    Icon(painterResource(R.drawable.ic_close_alt), "Close", Modifier.size(24.dp))
                }
            }
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                placeholder = { Text(stringResource(R.string.messaging_search_placeholder)) },
                leadingIcon = { Icon(painterResource(R.drawable.ic_search), null, Modifier.size(20.dp)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
                // Keying rows by conversation id keeps each row's state with its conversation
                // while the filter adds or drops rows.
                items(conversations, key = { it.id }) { conversation ->
                    ConversationPickerItemDirect(
                        conversation,
                        query.value,
                        conversation.id in selectedIds,
                        {
                            // Toggles in one step: remove returns false when the id was absent,
                            // and only then is it added, so an id is never in the list twice.
                            if (!selectedIds.remove(conversation.id)) selectedIds.add(conversation.id)
                        },
                    )
                }
            }
            // The ids are copied before launching, so ticks made during the send don't change what
            // is sent. rememberCoroutineScope is cancelled when the sheet leaves composition, so a
            // share still running then never reaches onSent.
            Button(
                onClick = {
                    sending.value = true
                    val ids = selectedIds.toList()
                    scope.launch {
                        val result = viewModel.shareToConversations(payload, ids)
                        sending.value = false
                        // onSent gets the summary before onDismiss closes the sheet, so the caller
                        // can show it after the sheet is gone.
                        onSent(describeResult(context, result))
                        onDismiss()
                    }
                },
                enabled = selectedIds.isNotEmpty() && !sending.value,
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            ) {
                Text(stringResource(R.string.share_send_message))
            }
        }
    }
}

/** One conversation row of the picker: avatar, title and a tick box showing [selected]. */
@Composable
fun ConversationPickerItemDirect(
    conversation: Conversation,
    query: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The conversation's own icon comes first; the other user's avatar is used only when the
        // conversation has none.
        UserAvatar(conversation.iconUrl ?: conversation.otherUser?.avatarUrl, 40.dp)
        Spacer(Modifier.width(12.dp))
        Text(
            text = conversationTitle(conversation),
            style = AppTypography.bodyLarge,
            color = if (query.isNotBlank()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        // The tick box calls the same toggle as a tap on the row, so both stay in step with
        // selectedIds.
        Checkbox(checked = selected, onCheckedChange = { onClick() })
    }
}

/**
 * The conversation name wins, then the other user's full name, then their username. With none of
 * these the title is empty, so that row shows only while the query is blank.
 */
private fun conversationTitle(conversation: Conversation): String =
    conversation.name ?: conversation.otherUser?.fullName ?: conversation.otherUser?.username ?: ""

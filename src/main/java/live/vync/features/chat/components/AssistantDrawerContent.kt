/*
 * Renders the assistant's drawer from the conversations passed in and reports every action through
 * callbacks; its only own state is which conversation a rename dialog is open for. Untitled ids
 * are gathered on each recomposition and sent in one naming request, and the row whose id matches
 * renamingConversationId shows an ellipsis in place of its title.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.chat.models.Conversation

/**
 * The assistant's history drawer: a new-chat entry, the conversations (the active one selected; a
 * tap opens one, a long press renames it) and, while some have no title, a button that asks the
 * assistant to name them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AssistantDrawerContent(
    conversations: List<Conversation>,
    activeConversationId: String?,
    onCreateConversation: () -> Unit,
    onOpenConversation: (String) -> Unit,
    onRenameConversation: (String, String) -> Unit,
    isNamingUntitled: Boolean,
    renamingConversationId: String?,
    onNameUntitled: (List<String>) -> Unit = {},
) {
    // Null while no rename dialog is open; a long press sets it, and saving or dismissing clears
    // it.
    var renameTarget by remember { mutableStateOf<Conversation?>(null) }
    // A null or blank title counts as untitled.
    val untitled = conversations.filter { it.title.isNullOrBlank() }.map { it.id }
    Column(Modifier.padding(12.dp)) {
        Text(stringResource(R.string.ai_drawer_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(12.dp))
        NavigationDrawerItem(
            label = { Text(stringResource(R.string.ai_drawer_new_chat)) },
            icon = { Icon(Icons.Default.Add, contentDescription = null) },
            selected = false,
            onClick = onCreateConversation,
        )
        if (untitled.isNotEmpty()) {
            // Disabled while a naming request runs, with a spinner before the label.
            TextButton(onClick = { onNameUntitled(untitled) }, enabled = !isNamingUntitled) {
                if (isNamingUntitled) CircularProgressIndicator(Modifier.padding(end = 8.dp).padding(2.dp), strokeWidth = 2.dp)
                Text(stringResource(R.string.ai_drawer_name_them))
            }
        }
        // With no conversations, this note shows above the empty list.
        if (conversations.isEmpty()) {
            Text(stringResource(R.string.ai_drawer_empty), color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(12.dp))
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // Keyed by id so rows keep their identity as conversations are added or renamed.
            items(conversations, key = { it.id }) { conversation ->
                val active = conversation.id == activeConversationId
                Text(
                    text = if (conversation.id == renamingConversationId) "…"
                    else conversation.title?.takeIf { it.isNotBlank() } ?: stringResource(R.string.ai_drawer_untitled),
                    maxLines = 1,
                    color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = { onOpenConversation(conversation.id) },
                            onLongClick = { renameTarget = conversation },
                        )
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                )
            }
        }
    }
    // The text field starts from the target's title, empty when it has none, and resets when the
    // dialog opens for another conversation; Save stays disabled for a blank title and closes the
    // dialog after reporting it.
    renameTarget?.let { target ->
        var title by remember(target.id) { mutableStateOf(target.title.orEmpty()) }
        AlertDialog(
            onDismissRequest = { renameTarget = null },
            title = { Text(stringResource(R.string.ai_drawer_rename)) },
            text = { OutlinedTextField(value = title, onValueChange = { title = it }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    onRenameConversation(target.id, title)
                    renameTarget = null
                }, enabled = title.isNotBlank()) { Text(stringResource(R.string.ai_drawer_rename_save)) }
            },
            dismissButton = { TextButton(onClick = { renameTarget = null }) { Text(stringResource(R.string.ai_drawer_rename_cancel)) } },
        )
    }
}

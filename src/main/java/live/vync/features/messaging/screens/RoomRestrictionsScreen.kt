/*
 * Shows one restriction list of a conversation, picked by kind, and for "allow" also loads the
 * room's other members as candidates. Notices from eventFlow show as toasts. The list shows a
 * remove button on each entry, then, for "allow" only, an add button on each candidate. Every
 * button is disabled while state.isActionInProgress is true.
 */
package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import live.social.R
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * One restriction list of a room ([kind] "mute": its muted members; "allow": those who may always
 * post). Each row can be removed; the "allow" list also offers the room's other members to add.
 */
@Composable
fun RoomRestrictionsScreen(
    conversationId: String,
    kind: String,
    onBack: () -> Unit,
    viewModel: RoomRestrictionsViewModel = hiltViewModel(),
) {
    // Captured here so notices can be resolved to strings and shown as toasts.
    val context = LocalContext.current
    // Keyed by both values, so changing either the conversation or the kind reloads the list.
    LaunchedEffect(conversationId, kind) {
        viewModel.load(conversationId, kind)
        if (kind == "allow") viewModel.loadCandidates(conversationId)
    }
    // One collector per view model, alive while the screen stays composed.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { notice ->
            val text = notice.text ?: notice.resId?.let(context::getString)
            // Literal text is used before resId; a notice with neither shows no toast.
            if (text != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
    val state by viewModel.uiState.collectAsState()
    // Any kind other than "allow" gets the mute title, e.g. "ban" would too.
    val title = if (kind == "allow") R.string.room_restrictions_title_allow else R.string.room_restrictions_title_mute
    BaseSettingsScreen(title = stringResource(title), onBack = onBack) {
        // Copied into a local val so the null check below smart-casts it for Text.
        val error = state.errorMessage
        when {
            // Loading is checked first, so the spinner wins over an error.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // The error fills the screen only when there are no entries; with entries present the
            // list shows instead.
            error != null && state.items.isEmpty() -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) { Text(error) }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // A placeholder row for an empty list; for "allow", candidates are still listed
                // below it.
                if (state.items.isEmpty()) {
                    item { SettingItem(title = stringResource(R.string.room_restrictions_empty), type = SettingItemType.Text) }
                }
                // Rows are keyed by userId, and LazyColumn throws on a repeated key. The title
                // falls back to the username when fullName is blank.
                items(state.items, key = { it.userId }) { item ->
                    SettingItem(
                        title = item.fullName.ifBlank { item.username },
                        type = SettingItemType.Custom,
                        trailingContent = {
                            TextButton(
                                onClick = { viewModel.remove(conversationId, kind, item.userId) },
                                enabled = !state.isActionInProgress,
                            ) { Text(stringResource(R.string.room_restrictions_remove)) }
                        },
                    )
                }
                // Candidates appear only for "allow", after every entry.
                if (kind == "allow") {
                    // The "candidate-" prefix keeps these keys apart from the entry keys above,
                    // e.g. user 42 gives "42" there and "candidate-42" here.
                    items(state.candidates, key = { "candidate-" + it.actualUserId }) { member ->
                        val userId = member.actualUserId ?: return@items
                        // The title uses fullName, else username, else an empty string.
                        SettingItem(
                            title = member.fullName ?: member.username.orEmpty(),
                            type = SettingItemType.Custom,
                            trailingContent = {
                                TextButton(
                                    onClick = { viewModel.addAlwaysPost(conversationId, userId) },
                                    enabled = !state.isActionInProgress,
                                ) { Text(stringResource(R.string.room_restrictions_add)) }
                            },
                        )
                    }
                }
            }
        }
    }
}

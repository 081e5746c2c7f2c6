/*
 * Collects a group name and a set of selected users, then asks CreateGroupViewModel to create the
 * group. The name and search fields write to the view model, row taps toggle selection, and the
 * list pages further through loadFollowing with the current query. Results come back on events:
 * ShowMessage shows a toast, and GroupCreatedState passes the new conversation id and group name
 * to onGroupCreated. Where that leads is up to the caller.
 */
package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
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
import live.vync.features.messaging.viewmodel.CreateGroupViewModel
import live.vync.features.messaging.viewmodel.GroupCreatedState
import live.vync.features.messaging.viewmodel.ShowMessage
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * Starts a group: a name, then at least two people the user follows (searchable), then create. A
 * created group opens through [onGroupCreated] with its id and name.
 */
@Composable
fun CreateGroupScreen(
    onBack: () -> Unit,
    onGroupCreated: (String, String) -> Unit,
    viewModel: CreateGroupViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Events other than the two handled are ignored.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is ShowMessage -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                is GroupCreatedState -> onGroupCreated(event.conversationId, event.groupName)
                else -> Unit
            }
        }
    }
    val state by viewModel.uiState.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.create_group_title), onBack = onBack) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = state.groupName,
                onValueChange = viewModel::updateGroupName,
                label = { Text(stringResource(R.string.messaging_group_name_label)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::updateSearchQuery,
                placeholder = { Text(stringResource(R.string.add_group_members_search)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Read into a local so the null check below smart-casts it to a String for Text.
            val error = state.errorMessage
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // A spinner shows while the first load or a search is running and no users are
                // listed yet. Otherwise, an error shows only when there are no users. In every
                // other case the list stays, even alongside a newer error.
                when {
                    (state.isLoading || state.isSearching) && state.users.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    error != null && state.users.isEmpty() -> Text(error, Modifier.align(Alignment.Center))
                    else -> LazyColumn(Modifier.fillMaxSize()) {
                        // Rows come from filteredUsers() while the branches above test users.
                        // Unlike the add-members screen, a row here is disabled only by
                        // canMessage, with no ban list.
                        items(state.filteredUsers(), key = { it.id }) { user ->
                            SettingItem(
                                title = user.fullName,
                                subtitle = user.disabledReason ?: user.username,
                                type = SettingItemType.Custom,
                                enabled = user.canMessage,
                                onClick = { viewModel.toggleUserSelection(user.id) },
                                trailingContent = {
                                    Checkbox(
                                        checked = user.id in state.selectedUserIds,
                                        onCheckedChange = { viewModel.toggleUserSelection(user.id) },
                                        enabled = user.canMessage,
                                    )
                                },
                            )
                        }
                        // This sentinel sits at the end of the list and is composed only when
                        // scrolled into view. Its effect is keyed on users.size, so each page that
                        // grows the list re-arms it, and the next page is requested once the
                        // sentinel is visible again.
                        if (state.hasMore) {
                            item(key = "load_more") {
                                LaunchedEffect(state.users.size) { viewModel.loadFollowing(state.searchQuery, refresh = false) }
                            }
                        }
                    }
                }
            }
            // Only isCreating disables this button. It stays enabled with an empty name or no
            // selection, which leaves those cases to createGroup. The label carries the selected
            // count.
            Button(
                onClick = viewModel::createGroup,
                enabled = !state.isCreating,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.create_group_submit, state.selectedUserIds.size)) }
        }
    }
}

/*
 * Shows a searchable list of users with checkboxes and a submit button that adds the checked users
 * to the conversation given by conversationId. The screen only renders the uiState of
 * AddGroupMembersViewModel and forwards input to it: typing goes to updateSearchQuery, each row or
 * checkbox goes to toggleUserSelection, and the button goes to addMembers. bootstrap runs for the
 * conversation before anything else. One-off results come back on the events flow, where a
 * MembersAdded event shows a plural toast and then calls onDone.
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
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel
import live.vync.features.messaging.viewmodel.MembersAdded
import live.vync.features.messaging.viewmodel.ShowMessageAction
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * Adds people the user follows to a group: search, pick within the group's free slots, add. When
 * the add goes through the screen reports how many joined and closes ([onDone]).
 */
@Composable
fun AddGroupMembersScreen(
    conversationId: String,
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: AddGroupMembersViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Keyed on conversationId, so bootstrap runs again if the screen is reused for another
    // conversation, but recompositions with the same id do not reload.
    LaunchedEffect(conversationId) { viewModel.bootstrap(conversationId) }
    // Keyed on the view model rather than the id, so this collector is not restarted when
    // conversationId changes. Events other than the two handled are ignored.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is ShowMessageAction -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                is MembersAdded -> {
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument. For example, 1 picks the singular string, and 3 picks the
                    // plural one with 3 filled in.
                    Toast.makeText(
                        context,
                        context.resources.getQuantityString(R.plurals.add_group_members_added, event.addedCount, event.addedCount),
                        Toast.LENGTH_SHORT,
                    ).show()
                    // onDone runs only for MembersAdded, after the toast is shown; a
                    // ShowMessageAction leaves the screen open.
                    onDone()
                }
                else -> Unit
            }
        }
    }
    val state by viewModel.uiState.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.moderator_permissions_add_members), onBack = onBack) {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::updateSearchQuery,
                placeholder = { Text(stringResource(R.string.add_group_members_search)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Read into a local so the null check in the when below smart-casts it; a property
            // read through the delegated state cannot be smart-cast.
            val error = state.errorMessage
            // weight(1f) gives the list all the height left between the search field and the
            // button, which keeps the button at the bottom.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                when {
                    // The spinner and the error replace the list only while no users are loaded,
                    // so a later load or error keeps the list on screen. The order matters: with
                    // loading true, an error set and no users, the spinner wins.
                    state.isLoading && state.users.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    error != null && state.users.isEmpty() -> Text(error, Modifier.align(Alignment.Center))
                    else -> LazyColumn(Modifier.fillMaxSize()) {
                        // Rows come from filterUsers while the checks above use users, so an empty
                        // filterUsers beside a non-empty users list renders an empty list rather
                        // than the spinner or error. The row and its checkbox share one enabled
                        // rule: the user can be messaged and is not in bannedUserIds. The subtitle
                        // shows disabledReason instead of the username when one is set.
                        items(state.filterUsers, key = { it.id }) { user ->
                            SettingItem(
                                title = user.fullName,
                                subtitle = user.disabledReason ?: user.username,
                                type = SettingItemType.Custom,
                                enabled = user.canMessage && user.id !in state.bannedUserIds,
                                onClick = { viewModel.toggleUserSelection(user.id) },
                                trailingContent = {
                                    Checkbox(
                                        checked = user.id in state.selectedUserIds,
                                        onCheckedChange = { viewModel.toggleUserSelection(user.id) },
                                        enabled = user.canMessage && user.id !in state.bannedUserIds,
                                    )
                                },
                            )
                        }
                    }
                }
            }
            // Disabled with nothing selected or while a submission is running, so a second tap
            // cannot call addMembers again mid-request. The label carries the selected count; for
            // example, 2 selected users formats the string with 2.
            Button(
                onClick = { viewModel.addMembers(conversationId) },
                enabled = state.selectedUserIds.isNotEmpty() && !state.isSubmitting,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.add_group_members_submit, state.selectedUserIds.size)) }
        }
    }
}

/*
 * Shows one community's settings from eight flows collected off the view model. Once the community
 * state is CommunitySuccess, it builds a list: a header, any error, a management section for
 * owners and moderators, and a single action chosen by role and join-request status. Each switch
 * sends a partial UpdateCommunityRequest through viewModel.update under a field key. The same key
 * is compared with savingFieldFlow to disable just that switch. Deletion first opens a
 * confirmation dialog held in saveable state, and when deleted becomes true an effect pops the
 * back stack. Other states show an error text or a centred spinner.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.feed.reports.CommunityRole
import live.social.R
import live.vync.features.communities.components.CommunitySettingsHeader
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.communities.viewmodel.CommunitySuccess
import live.vync.features.communities.viewmodel.CommunitySettingsError
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * One community's settings. Owners and moderators switch who may join and what needs approval and
 * reach the people and moderation screens; an owner may delete the community; others join or
 * leave. The view model reads [communityId] from the route's arguments itself.
 */
@Composable
fun CommunitySettingsScreen(communityId: String, navigator: NavController, viewModel: CommunitySettingsViewModel = hiltViewModel()) {
    // Each flow is collected separately, so any one changing recomposes the screen.
    val state by viewModel.community.collectAsState()
    val role by viewModel.role.collectAsState()
    val saving by viewModel.savingFieldFlow.collectAsState()
    val deleting by viewModel.deleting.collectAsState()
    val deleted by viewModel.deleted.collectAsState()
    // This flag is read only when the viewer has no role, to tell a pending join request apart
    // from no request.
    val requested by viewModel.member.collectAsState()
    val busy by viewModel.busy.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    // rememberSaveable keeps the confirmation dialog open across configuration changes.
    val confirmDelete = rememberSaveable { mutableStateOf(false) }
    // A deleted community has no detail screen to return to: go back to the communities tab when it is below.
    LaunchedEffect(deleted) { if (deleted && !navigator.popBackStack("communities", inclusive = false)) navigator.popBackStack() }

    BaseSettingsScreen(title = stringResource(R.string.community_settings_title), navigator = navigator) {
        // Binding state to s lets the branches smart-cast, which a delegated property cannot do.
        when (val s = state) {
            is CommunitySuccess -> {
                val c = s.community
                // A null role or MEMBER gives false, hiding the whole management section.
                val manages = role == CommunityRole.OWNER || role == CommunityRole.MODERATOR
                // The first commit's list: the header card first, then the sections under their labels.
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    item { CommunitySettingsHeader(c, role) }
                    // The error is a list item, so it scrolls with the content and shows only
                    // while errorMessage is non-null.
                    error?.let { item { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) } }
                    if (manages) {
                        item(content = CommunitySettingsComposables.membershipLabel)
                        item {
                            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                                // The switch is on only for the exact visibility "private".
                                // Toggling sends "private" or "public" and sets no other request
                                // field.
                                ToggleRow(stringResource(R.string.community_settings_chip_private), c.visibility == "private", saving == "visibility") {
                                    // The key passed to update is the same string this row
                                    // compares with saving. A save in progress therefore disables
                                    // only the matching switch.
                                    viewModel.update("visibility") { UpdateCommunityRequest(visibility = if (it) "private" else "public") }
                                }
                                // The == true checks treat a null flag from the server as off.
                                ToggleRow(stringResource(R.string.community_setting_allow_new_members), c.allowNewMembers == true, saving == "allow_new_members") {
                                    viewModel.update("allow_new_members") { UpdateCommunityRequest(allowNewMembers = it) }
                                }
                                ToggleRow(stringResource(R.string.community_setting_require_approval), c.requireApproval == true, saving == "require_approval") {
                                    viewModel.update("require_approval") { UpdateCommunityRequest(requireApproval = it) }
                                }
                                ToggleRow(stringResource(R.string.community_setting_post_approval), c.postApproval == true, saving == "post_approval") {
                                    viewModel.update("post_approval") { UpdateCommunityRequest(postApproval = it) }
                                }
                                ToggleRow(stringResource(R.string.community_setting_anonymous_posts), c.allowAnonymousPosts == true, saving == "allow_anonymous_posts") {
                                    viewModel.update("allow_anonymous_posts") { UpdateCommunityRequest(allowAnonymousPosts = it) }
                                }
                                // All three management routes take the community id from the
                                // loaded community, not from the screen parameter.
                                OutlinedButton(onClick = { navigator.navigate("community_people/${c.id}") }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.community_members)) }
                                OutlinedButton(onClick = { navigator.navigate("community_moderation/${c.id}") }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.community_manage)) }
                                OutlinedButton(onClick = { navigator.navigate("edit_community_overview/${c.id}") }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.community_edit_details)) }
                            }
                        }
                    }
                    // This shared modifier aligns the single bottom action with the padded
                    // sections above it.
                    val action = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                    // Branch order decides the action. An owner gets delete and never leave. Any
                    // other non-null role gets leave. With a null role, a pending request shows a
                    // notice, and only otherwise does join appear. For example, role null with
                    // requested true shows the notice and no button.
                    when {
                        role == CommunityRole.OWNER -> {
                            item(content = CommunitySettingsComposables.dangerLabel)
                            item {
                                // The button only opens the confirmation dialog; it is off while a
                                // delete is already running.
                                Button(
                                    onClick = { confirmDelete.value = true }, enabled = !deleting,
                                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                                    modifier = action
                                ) { Text(stringResource(R.string.community_delete)) }
                            }
                        }
                        // Leave and join are both disabled while busy is true.
                        role != null -> item { OutlinedButton(onClick = { viewModel.leave() }, enabled = !busy, modifier = action, content = CommunitySettingsComposables.leaveButtonText) }
                        // A pending request shows a notice in place of the join button, so a
                        // second request cannot be sent from here.
                        requested -> item { Text(stringResource(R.string.community_join_requested), color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = action) }
                        else -> item { Button(onClick = { viewModel.join() }, enabled = !busy, modifier = action) { Text(stringResource(R.string.community_join)) } }
                    }
                }
            }
            is CommunitySettingsError -> Text(s.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
    // The dialog sits outside BaseSettingsScreen, so it shows whenever confirmDelete is true,
    // whatever the state branch. Confirming closes the dialog before calling delete, and both
    // dismissing and cancelling only close it.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text(stringResource(R.string.community_delete)) },
            text = CommunitySettingsComposables.deleteConfirmHint,
            confirmButton = { TextButton(onClick = { confirmDelete.value = false; viewModel.delete() }) { Text(stringResource(R.string.community_delete)) } },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }, content = CommunitySettingsComposables.deleteCancelButtonText) },
        )
    }
}

/**
 * The switch's checked value comes from the loaded community, not local state. A tap sends the new
 * value through onChange, but the switch moves only once the community state changes.
 */
@Composable
private fun ToggleRow(label: String, checked: Boolean, saving: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        // The switch is disabled while its field is saving, so a second change cannot be sent for
        // the same field mid-request.
        Switch(checked = checked, onCheckedChange = onChange, enabled = !saving)
    }
}

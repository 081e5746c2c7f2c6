/*
 * Shows the user's blocked accounts inside the settings scaffold, reading the list and the loading
 * flag from the view model as Compose state. Tapping unblock on a row does not unblock anyone
 * straight away. It stores that user's id and opens a confirmation dialog. The view model's
 * unblockUser runs only when the user confirms. Confirming, cancelling and dismissing the dialog
 * all clear the stored id and hide the dialog.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.theme.LocalThemeColor
import live.vync.features.settings.components.organisms.BlockedUsersList
import live.vync.features.settings.viewmodel.BlockedUsersViewModel
import androidx.navigation.NavController

/**
 * Screen for displaying and managing blocked users
 */
@Composable
fun BlockedUsersScreen(
    navigator: NavController,
    viewModel: BlockedUsersViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time one of these view model flows emits a new
    // value.
    val blockedUsers by viewModel.blockedUsers.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()

    // Held with remember, so these values survive recomposition but are lost if the composition is
    // recreated, for example on a configuration change.
    val showConfirmationDialog = remember { mutableStateOf(false) }
    val pendingUnblockUserId = remember { mutableStateOf<String?>(null) }

    BaseSettingsScreen(
        title = stringResource(R.string.blocked_users_title),
        navigator = navigator
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 32.dp)
        ) {
            // A non-empty list gets a rounded, bordered card around it. An empty list gets no card
            // and fills the whole area.
            if (blockedUsers.isNotEmpty()) {
                // Card-styled container around the list
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.surface)
                        .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    // The arguments are positional: the users, the unblock callback, the modifier
                    // and the loading flag. The trailing lambda asks the view model to reload the
                    // list.
                    BlockedUsersList(
                        blockedUsers,
                        { userId ->
                            pendingUnblockUserId.value = userId
                            // This only records the request. The actual unblock waits until the
                            // dialog is confirmed.
                            showConfirmationDialog.value = true
                        },
                        Modifier.fillMaxWidth(),
                        isLoading
                    ) {
                        viewModel.loadBlockedUsers()
                    }
                }
            } else {
                // This is the same list composable as in the card branch, given fillMaxSize
                // instead of fillMaxWidth and no card container.
                BlockedUsersList(
                    blockedUsers,
                    { userId ->
                        pendingUnblockUserId.value = userId
                        showConfirmationDialog.value = true
                    },
                    Modifier.fillMaxSize(),
                    isLoading
                ) {
                    viewModel.loadBlockedUsers()
                }
            }
        }
    }

    // Confirmation dialog for unblocking
    if (showConfirmationDialog.value && pendingUnblockUserId.value != null) {
        // The dialog shows only when the flag is set and an id is pending. Every way out of the
        // dialog resets both, so an old id never carries into the next request.
        AlertDialog(
            onDismissRequest = {
                showConfirmationDialog.value = false
                pendingUnblockUserId.value = null
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingUnblockUserId.value?.let { userId ->
                            viewModel.unblockUser(userId)
                        }
                        showConfirmationDialog.value = false
                        pendingUnblockUserId.value = null
                    }
                ) {
                    Text("Unblock")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showConfirmationDialog.value = false
                        pendingUnblockUserId.value = null
                    }
                ) {
                    Text("Cancel")
                }
            },
            title = {
                Text("Unblock User")
            },
            text = {
                Text("Are you sure you want to unblock this user? They will be able to see your content and interact with you again.")
            }
        )
    }
}

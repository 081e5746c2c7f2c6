/*
 * Shows the moderator permissions of one conversation as a spinner, an error text or a list of
 * switches. The permissions are loaded whenever conversationId changes. Each switch reads
 * state.permissions.allows(key) and sends its new value to the view model together with the
 * conversation id. Failed saves come back on a separate event flow and show a toast.
 * permissionLabel maps each key from state.keys to its label.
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
import live.vync.features.messaging.viewmodel.ModeratorPermissionsEvent
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel
import live.vync.features.settings.screens.BaseSettingsScreen

/** What a chat's moderators may do: one switch per permission that the chat's type offers. */
@Composable
fun ModeratorPermissionsScreen(
    conversationId: String,
    onBack: () -> Unit,
    viewModel: ModeratorPermissionsViewModel = hiltViewModel(),
) {
    // Captured here so the event collector below can show toasts.
    val context = LocalContext.current
    // Runs on first composition and again for every new conversationId.
    LaunchedEffect(conversationId) { viewModel.load(conversationId) }
    // Keyed by the view model, so one collector lives as long as this screen stays composed;
    // collect suspends and never finishes on its own.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                // Error is the only event handled here, and it shows a short toast.
                ModeratorPermissionsEvent.Error ->
                    Toast.makeText(context, R.string.moderator_permissions_save_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
    val state by viewModel.state.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.moderator_permissions_title), onBack = onBack) {
        when {
            // Loading is checked first, so the spinner shows even if a failure flag is also set.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Both flags share this box; when loadFailed and unavailable are both true, the
            // load-failed message wins.
            state.loadFailed || state.unavailable -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                Text(
                    stringResource(
                        if (state.loadFailed) R.string.moderator_permissions_load_failed else R.string.moderator_permissions_unavailable
                    )
                )
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // One switch per key, in the order of state.keys. The switch's new value is cast
                // to Boolean and sent with the conversation id.
                items(state.keys) { key ->
                    SettingItem(
                        title = stringResource(permissionLabel(key)),
                        type = SettingItemType.Switch,
                        value = state.permissions.allows(key),
                        onValueChange = { viewModel.toggle(conversationId, key, it as Boolean) },
                    )
                }
            }
        }
    }
}

/**
 * Any key other than the five listed falls through to the mute label, e.g. both "can_mute" and an
 * unknown "foo" show it.
 */
private fun permissionLabel(key: String): Int = when (key) {
    "can_add_members" -> R.string.moderator_permissions_add_members
    "can_remove_members" -> R.string.moderator_permissions_remove_members
    "can_ban" -> R.string.moderator_permissions_ban
    "can_pin" -> R.string.moderator_permissions_pin
    "can_delete_messages" -> R.string.moderator_permissions_delete_messages
    else -> R.string.moderator_permissions_mute
}

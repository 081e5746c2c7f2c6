/*
 * Shows the users banned from one conversation; each row is titled by its user id and has an unban
 * button. BannedMembersViewModel loads the bans for each conversationId into stateFlow. Unban
 * calls go back to it with the conversation and user id. Messages it emits on eventFlow become
 * short toasts.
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
import live.vync.features.messaging.viewmodel.BannedMembersViewModel
import live.vync.features.settings.screens.BaseSettingsScreen

/** The members banned from a chat, each with an unban action; refusals and results show as toasts. */
@Composable
fun BannedMembersScreen(
    conversationId: String,
    onBack: () -> Unit,
    viewModel: BannedMembersViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    LaunchedEffect(conversationId) { viewModel.load(conversationId) }
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    val state by viewModel.stateFlow.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.banned_members_title), onBack = onBack) {
        // errorRes is a string resource id. It is only shown when items is empty, where it takes
        // the place of the empty-list text.
        val error = state.errorRes
        when {
            // Loading hides everything. After loading, an empty list shows the error resource if
            // one is set and otherwise the empty text, so a failed load and a truly empty list
            // share this branch.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            state.items.isEmpty() -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                Text(stringResource(error ?: R.string.banned_members_empty))
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Keyed by userId, so a row keeps its identity when the list changes around it.
                // Every unban button is disabled while any action is in progress, which allows
                // only one unban at a time.
                items(state.items, key = { it.userId }) { ban ->
                    SettingItem(
                        title = ban.userId,
                        type = SettingItemType.Custom,
                        trailingContent = {
                            TextButton(
                                onClick = { viewModel.unban(conversationId, ban.userId) },
                                enabled = !state.isActionInProgress,
                            ) { Text(stringResource(R.string.banned_members_unban)) }
                        },
                    )
                }
            }
        }
    }
}

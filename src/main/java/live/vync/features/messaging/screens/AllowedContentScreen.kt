/*
 * Renders one switch per entry of ChatContentType.ALL for a conversation, with the values held in
 * AllowedContentViewModel. load runs for each conversationId, and the state then selects a loading
 * view, an error view or the list. Each switch change calls toggle with the conversation id, the
 * type and the new value. Messages the view model emits on errorEvents show as short toasts.
 */
package live.vync.features.messaging.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import live.social.R
import live.social.features.messaging.models.ChatContentType
import live.vync.features.messaging.viewmodel.AllowedContentViewModel
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * What members may send in a room: one switch per content type. Photos, videos and files can
 * only be switched while members may send media at all.
 */
@Composable
fun AllowedContentScreen(
    conversationId: String,
    onBack: () -> Unit,
    viewModel: AllowedContentViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    LaunchedEffect(conversationId) { viewModel.load(conversationId) }
    LaunchedEffect(viewModel) {
        viewModel.errorEvents.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    val state by viewModel.state.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.chat_rules_allowed_content_header), onBack = onBack) {
        val error = state.errorMessage
        when {
            // Loading wins over an error. Unlike the member screens, an error replaces the whole
            // list.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            error != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(error) }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // The media types are PHOTOS, VIDEOS and FILES. Their switches are disabled while
                // membersCanSendMedia is false; with it false, for example, the PHOTOS row is
                // greyed out but LINKS stays usable.
                items(ChatContentType.ALL) { type ->
                    val isMedia = type == ChatContentType.PHOTOS || type == ChatContentType.VIDEOS || type == ChatContentType.FILES
                    // A type missing from switches shows as on, so an incomplete map reads as
                    // allowing that content. onValueChange hands over an untyped value, hence the
                    // cast to Boolean.
                    SettingItem(
                        title = stringResource(contentTypeLabel(type)),
                        type = SettingItemType.Switch,
                        value = state.switches[type] ?: true,
                        enabled = !isMedia || state.membersCanSendMedia,
                        onValueChange = { viewModel.toggle(conversationId, type, it as Boolean) },
                    )
                }
            }
        }
    }
}

/**
 * Maps a content type to its label resource. Any string not matched by the listed types falls
 * through to the polls label.
 */
private fun contentTypeLabel(type: String): Int = when (type) {
    ChatContentType.LINKS -> R.string.chat_rules_refused_links
    ChatContentType.PHOTOS -> R.string.chat_rules_refused_photos
    ChatContentType.VIDEOS -> R.string.chat_rules_refused_videos
    ChatContentType.FILES -> R.string.chat_rules_refused_files
    ChatContentType.VOICE -> R.string.chat_rules_refused_voice
    ChatContentType.GIFS_STICKERS -> R.string.chat_rules_refused_gifs_stickers
    ChatContentType.SHARES -> R.string.chat_rules_refused_shares
    else -> R.string.chat_rules_refused_polls
}

/*
 * Shows a conversation's pinned messages from PinnedViewModel. Loading starts from a
 * LaunchedEffect keyed on the conversation id and type. On each recomposition, canPin is worked
 * out by building a UiState from three fields of the collected state. That one answer decides
 * whether every item offers unpinning. A tap returns the pinned message's id to the chat through
 * onMessageClick, and an unpin goes to the view model by that same message id.
 */
package live.vync.features.messaging.pinned

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.social.features.messaging.models.ConversationType
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * The pinned messages of a conversation, newest pin first as the server orders them. Tapping one
 * hands its id back to the chat ([onMessageClick]), which jumps to it; those who may pin can unpin
 * from here.
 */
@Composable
fun PinnedMessagesScreen(
    conversationId: String,
    conversationType: ConversationType,
    currentUserRole: String? = null,
    onBack: () -> Unit,
    onMessageClick: (String) -> Unit,
    viewModel: PinnedViewModel = hiltViewModel(),
) {
    // currentUserRole is not part of the key, so a change of role alone does not trigger another
    // load.
    LaunchedEffect(conversationId, conversationType) {
        viewModel.load(conversationId, conversationType, currentUserRole)
    }
    val state by viewModel.state.collectAsState()
    // The check reads the role and permissions stored in the view model's state, not the
    // currentUserRole parameter. So it follows whatever load stored.
    val canPin = UiState(
        conversationType = state.conversationType,
        viewerPermissions = state.viewerPermissions,
        currentUserRole = state.currentUserRole,
    ).canPin()
    BaseSettingsScreen(title = stringResource(R.string.pinned_messages_title), onBack = onBack) {
        when {
            // Unlike the events screen, this shows the spinner only while isLoading is true. An
            // empty list that is not loading falls through to a message at once.
            state.pins.isEmpty() && state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // With no pins, a failure picks its own message. No failure at all means the
            // conversation simply has nothing pinned.
            state.pins.isEmpty() -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                val message = when (state.failure) {
                    FailureKind.Forbidden -> R.string.pinned_messages_forbidden
                    FailureKind.NotFound -> R.string.pinned_messages_not_found
                    FailureKind.Unknown -> R.string.pinned_messages_failed
                    null -> R.string.pinned_messages_empty
                }
                Text(
                    text = stringResource(message),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items are keyed by the pin's own id, while clicking and unpinning use
                // pin.messageId. The two ids are separate values.
                items(state.pins, key = { it.id }) { pin ->
                    PinnedMessageItem(
                        message = pin,
                        canPin = canPin,
                        onUnpin = { viewModel.unpin(pin.messageId) },
                        onClick = { onMessageClick(pin.messageId) },
                    )
                }
            }
        }
    }
}

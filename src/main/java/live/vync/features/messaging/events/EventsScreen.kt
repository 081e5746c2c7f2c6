/*
 * Shows a conversation's events from EventsViewModel and routes each card's actions back out.
 * Loading starts from a LaunchedEffect keyed on the conversation id. The collected uiState then
 * picks one of three views: a spinner, a centred message, or the list. RSVP and cancel go to the
 * view model with both the conversation id and the event id. A join is sent by its EventJoinTarget
 * to one of the two navigation callbacks.
 */
package live.vync.features.messaging.events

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
import live.vync.features.settings.screens.BaseSettingsScreen

/**
 * The events of a conversation. Each card takes RSVPs, lets its creator cancel it, and joins the
 * event's room: a livestream opens through [onOpenLivestream], an audio room through [onOpenRoom].
 */
@Composable
fun EventsScreen(
    conversationId: String,
    onBack: () -> Unit,
    onOpenLivestream: (String) -> Unit,
    onOpenRoom: (String) -> Unit,
    viewModel: EventsViewModel = hiltViewModel(),
) {
    // load runs when the screen first appears and again only when conversationId changes, not on
    // every recomposition.
    LaunchedEffect(conversationId) { viewModel.load(conversationId) }
    val state by viewModel.uiState.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.events_title), onBack = onBack) {
        when {
            // The spinner needs all three conditions: no events, still loading or not yet loaded,
            // and no failure. So on the first frame, with hasLoaded false and failure null, the
            // spinner shows. Once a failure is set, the message shows instead, even while loading.
            state.events.isEmpty() && (state.isLoading || !state.hasLoaded) && state.failure == null ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Reached with no events once loading is over or a failure is set. With any events
            // present, the list shows even if a failure is set, so rows already shown stay visible
            // after an error.
            state.events.isEmpty() -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                val message = when (state.failure) {
                    EventErrorType.Forbidden -> R.string.events_error_forbidden
                    EventErrorType.Stale -> R.string.events_error_stale
                    // Invalid and Unknown share one generic message.
                    EventErrorType.Invalid, EventErrorType.Unknown -> R.string.events_error_unknown
                    // No failure and an empty, loaded list means the conversation has no events.
                    null -> R.string.events_empty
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
                // Keying by event id ties each card's composition to its event when the list
                // changes order. Lazy lists do not accept two items with the same key.
                items(state.events, key = { it.id }) { event ->
                    EventCard(
                        event = event,
                        currentUserId = state.currentUserId,
                        onRsvpChange = { status -> viewModel.rsvp(conversationId, event.id, status) },
                        onCancel = { viewModel.cancel(conversationId, event.id) },
                        onJoin = { target, roomId ->
                            when (target) {
                                // A livestream target opens its room id through onOpenLivestream.
                                // Every other target in the enum goes to onOpenRoom on the next
                                // line.
                                EventJoinTarget.Livestream -> onOpenLivestream(roomId)
                                EventJoinTarget.CylaRa -> onOpenRoom(roomId)
                            }
                        },
                    )
                }
            }
        }
    }
}

/*
 * Turns each LiveKit room event into updates of shared Compose state and the view model, or into a
 * decision about leaving the screen. Participant and track changes rebuild the participant list,
 * publish its size as the viewer count, pass joins to the fanfare ticker and resync media.
 * Reconnect events clear the error reporter. A disconnect either exits, shows a notice and then
 * exits, or tells the view model to disconnect. The leave and modal flags belong to the caller and
 * are read only when a disconnect arrives.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.ticker.FanfareTicker
import live.vync.features.livestream.viewmodel.LivestreamViewModel
/**
 * Collects RoomEvents from the LiveKit Room and updates UI state.
 */
class LivestreamRoomEventCollector(
    val room: Room,
    label: String,
    val hostIdentity: String,
    val localIdentity: String,
    val fanfareTicker: FanfareTicker,
    val viewModel: LivestreamViewModel,
    val onExit: () -> Unit,
    val scope: CoroutineScope,
    val isHost: Boolean,
    val allParticipants: MutableState<List<ParticipantInfo>>,
    val leaveRequested: MutableState<Boolean>,
    val invitingGuest: State<Boolean>,
    val sideChoiceVisible: State<Boolean>,
    val context: Context,
) : FlowCollector<RoomEvent> {
    public override suspend fun emit(value: RoomEvent) {
        val event = value
        when (event) {
            is RoomEvent.ParticipantConnected, is RoomEvent.ParticipantDisconnected,
            is RoomEvent.ParticipantMetadataChanged, is RoomEvent.TrackMuted, is RoomEvent.TrackUnmuted -> {
                // The list is rebuilt from the room rather than patched for the single event, so
                // any of these five event types leaves it consistent with the room.
                val newAllParticipants = buildParticipants(isHost, room, hostIdentity, localIdentity)
                allParticipants.value = newAllParticipants
                if (event is RoomEvent.ParticipantConnected) {
                    val identity = event.participant.identity?.value
                    val name = event.participant.name
                    val avatar =
                        newAllParticipants.firstOrNull { it.identity == identity }?.avatarUrl
                    fanfareTicker.onJoin(identity, name, avatar, System.currentTimeMillis())
                }
                // The viewer count always equals the size of the rebuilt list.
                viewModel.viewerCount.value = newAllParticipants.size
                viewModel.emitRoomState()
                viewModel.syncMediaState(room)
            }

            is RoomEvent.Reconnecting -> {
                Timber.tag("LivestreamScreen")
                ErrorReporter.clear()
            }

            is RoomEvent.Reconnected -> {
                Timber.tag("LivestreamScreen")
                ErrorReporter.clear()
                viewModel.syncMediaState(room)
            }

            is RoomEvent.Disconnected -> {
                val code = event.reason.toString()
                val isLeaving = leaveRequested.value
                val isModal = invitingGuest.value || sideChoiceVisible.value
                // Only these two reason strings count as terminal, and only DUPLICATE_IDENTITY
                // passes true to the notice.
                val isTerminal = code == "DUPLICATE_IDENTITY" || code == "PARTICIPANT_REMOVED"
                // A requested leave or an open modal takes precedence, so the screen exits without
                // a notice even when the reason is terminal.
                if (isLeaving || isModal) {
                    onExit()
                } else if (isTerminal) {
                    // The notice is launched on the main dispatcher, and onExit runs immediately
                    // after the launch without waiting for the notice.
                    scope.launch(Dispatchers.Main) {
                        showDisconnectNotice(context, code == "DUPLICATE_IDENTITY")
                    }
                    onExit()
                } else {
                    // For any other reason the screen stays open, and the view model handles the
                    // disconnect.
                    viewModel.disconnect()
                }
            }

            else -> {}
        }
    }
}

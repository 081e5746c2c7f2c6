/*
 * Turns the room's event stream into updates of the call screen's Compose state. The collector is
 * handed to a flow of RoomEvent values, and emit matches each event by type. Participant, video
 * track and camera maps are keyed by the identity from participantIdOf, and after most membership
 * or track changes the focus and speaker selection are recomputed from those same shared holders.
 * Reconnect handling moves reconnectState, isReconnecting and reconnectAttempts together. When the
 * room is dropped or left empty, it either calls onCallEnded or launches a watchdog in
 * coroutineScope.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import dagger.hilt.android.EntryPointAccessors
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import live.social.AppComponent
import live.vync.features.calling.api.CallParticipantItem

/**
 * The class keeps no state of its own beyond its constructor values. Each map holder is replaced
 * with a new map built by + or -, never mutated in place, so every change is a fresh assignment
 * Compose can observe.
 */
internal class CallRoomEventCollector(
    private val showSystemMessages: Boolean,
    private val context: Context,
    private val endCallOnLeave: Boolean,
    private val callId: String,
    private val onCallEnded: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val connectionState: MutableState<CallConnectionState>,
    private val participants: MutableState<Map<String, RemoteParticipant>>,
    private val videoTracks: MutableState<Map<String, VideoTrack?>>,
    private val cameraEnabled: MutableState<Map<String, Boolean>>,
    private val focusedIdentity: MutableState<String?>,
    private val pinnedIdentity: MutableState<String?>,
    private val screenShareState: MutableState<String?>,
    private val localMuted: MutableState<Boolean>,
    private val activeSpeakerIdentity: MutableState<String?>,
    private val speakerName: MutableState<String?>,
    private val speakerState: MutableState<CallConnectionState>,
    private val systemMessages: MutableState<List<CallParticipantItem>>,
    private val isReconnecting: MutableState<Boolean>,
    private val reconnectState: MutableState<ReconnectState>,
    private val reconnectAttempts: MutableState<Int>,
    private val autoExitOnDisconnect: MutableState<Boolean>,
    private val maxReconnectAttempts: MutableState<Int>,
) : FlowCollector<RoomEvent> {

    /**
     * Called once per event, in collection order. Events not matched below, DataReceived included,
     * change nothing. Only the two disconnect branches may end the screen or launch a coroutine.
     */
    override suspend fun emit(value: RoomEvent) {
        when (val event = value) {
            is RoomEvent.TrackSubscribed -> {
                val track = event.track
                // Any subscribed track, audio or video, marks the call as connected.
                connectionState.value = CallConnectionState.CONNECTED
                val identity = participantIdOf(event.participant)
                // Adding an identity already present replaces its entry, so repeated subscriptions
                // for one participant still leave a single entry.
                participants.value = participants.value + (identity to event.participant)
                if (track is VideoTrack) {
                    videoTracks.value = videoTracks.value + (identity to track)
                    // The camera map holds false while a video track is stored for the identity,
                    // and true once that track is unsubscribed or its camera is muted, as the
                    // branches below show.
                    cameraEnabled.value = cameraEnabled.value + (identity to false)
                }
                // With nothing focused yet, the participant whose track just arrived becomes the
                // candidate; an existing focus is passed on unchanged.
                val currentFocused = focusedIdentity.value ?: identity
                updateFocusedParticipant(
                    focusedIdentity, participants, pinnedIdentity,
                    videoTracks, screenShareState, localMuted,
                    cameraEnabled, activeSpeakerIdentity, currentFocused
                )
                // The speaker selection falls back to this identity only when no speaker name is
                // set yet.
                updateSelectedSpeaker(
                    speakerName, speakerState, participants,
                    speakerName.value ?: identity
                )
            }
            is RoomEvent.TrackUnsubscribed -> {
                val track = event.track
                // Only video unsubscriptions change state; an audio track going away leaves the
                // participant, focus and speaker untouched.
                if (track is VideoTrack) {
                    val identity = participantIdOf(event.participant)
                    // The participant stays in the map; only its track is dropped and its camera
                    // entry flips to true.
                    videoTracks.value = videoTracks.value - identity
                    cameraEnabled.value = cameraEnabled.value + (identity to true)
                    updateFocusedParticipant(
                        focusedIdentity, participants, pinnedIdentity,
                        videoTracks, screenShareState, localMuted,
                        cameraEnabled, activeSpeakerIdentity, focusedIdentity.value
                    )
                    updateSelectedSpeaker(
                        speakerName, speakerState, participants,
                        speakerName.value
                    )
                }
            }
            is RoomEvent.ParticipantConnected -> {
                val identity = participantIdOf(event.participant)
                participants.value = participants.value + (identity to event.participant)
                // The video and camera maps are passed along with the new participant before focus
                // is recomputed, so the focus step sees whatever they hold afterwards.
                updateCameraTrack(videoTracks, cameraEnabled, event.participant)
                connectionState.value = CallConnectionState.CONNECTED
                val currentFocused = focusedIdentity.value ?: identity
                updateFocusedParticipant(
                    focusedIdentity, participants, pinnedIdentity,
                    videoTracks, screenShareState, localMuted,
                    cameraEnabled, activeSpeakerIdentity, currentFocused
                )
                updateSelectedSpeaker(
                    speakerName, speakerState, participants,
                    speakerName.value ?: identity
                )
                if (showSystemMessages) {
                    // The join entry goes into the same list findNameByUserId searches. A
                    // non-blank participant name is preferred over the identity value as the
                    // fallback name.
                    systemMessages.value = upsertParticipant(
                        identity,
                        "joined",
                        findNameByUserId(identity, event.participant.name?.takeIf { it.isNotBlank() } ?: event.participant.identity?.value, systemMessages.value),
                        null,
                        systemMessages.value
                    )
                }
                // A participant arriving while reconnecting counts as recovery: the state returns
                // to CONNECTED and the attempt counter resets to 0.
                if (isReconnecting.value) {
                    reconnectState.value = ReconnectState.CONNECTED
                    isReconnecting.value = false
                    reconnectAttempts.value = 0
                }
            }
            is RoomEvent.ParticipantDisconnected -> {
                val identity = participantIdOf(event.participant)
                // The identity leaves all three maps before the recompute, though the focus value
                // passed in may still be this identity.
                participants.value = participants.value - identity
                videoTracks.value = videoTracks.value - identity
                cameraEnabled.value = cameraEnabled.value - identity
                updateFocusedParticipant(
                    focusedIdentity, participants, pinnedIdentity,
                    videoTracks, screenShareState, localMuted,
                    cameraEnabled, activeSpeakerIdentity, focusedIdentity.value
                )
                updateSelectedSpeaker(
                    speakerName, speakerState, participants,
                    speakerName.value
                )
                if (!showSystemMessages) {
                    // A remote participant leaving ends (or leaves) the call on the server, then closes the screen.
                    try {
                        // The entry point is looked up from the application context when the event
                        // arrives rather than held as a field.
                        val entryPoint = EntryPointAccessors.fromApplication(
                            context.applicationContext,
                            CallEntryPoint::class.java
                        )
                        if (endCallOnLeave) {
                            (entryPoint as AppComponent).callingApi().endCall(callId)
                        } else {
                            (entryPoint as AppComponent).callingApi().leaveCall(callId)
                        }
                    } catch (e: Exception) {
                        // A failure in the lookup, the cast or either API call is logged and
                        // reported, and the screen still closes on the next line.
                        Timber.tag("CallScreen").e(e, "Ending or leaving the call failed")
                        ErrorReporter.report()
                    }
                    onCallEnded?.invoke()
                    return
                } else {
                    if (showSystemMessages) {
                        systemMessages.value = upsertParticipant(
                            identity,
                            "left",
                            findNameByUserId(identity, event.participant.name?.takeIf { it.isNotBlank() } ?: event.participant.identity?.value, systemMessages.value),
                            null,
                            systemMessages.value
                        )
                    }
                    // After the removal above, an empty map means no remote participants remain.
                    if (participants.value.isEmpty()) {
                        // With auto exit on, the screen closes at once. Otherwise the state shows
                        // reconnecting and a watchdog is launched.
                        if (autoExitOnDisconnect.value) {
                            onCallEnded?.invoke()
                        } else {
                            reconnectState.value = ReconnectState.RECONNECTING
                            isReconnecting.value = true
                            // The watchdog gets the same state holder objects, so a later
                            // ParticipantConnected that clears isReconnecting or adds a
                            // participant is visible to it.
                            coroutineScope.launch(
                                block = ParticipantsEmptyWatchdog(
                                    onCallEnded,
                                    isReconnecting,
                                    participants
                                )
                            )
                        }
                    }
                    return
                }
            }
            is RoomEvent.TrackMuted -> {
                val identity = participantIdOf(event.participant)
                // Camera mutes are recorded per identity in the two maps. A mute from any other
                // source changes localMuted only when it comes from the focused identity; for
                // anyone else, only the recompute below runs.
                if (event.publication.source == Track.Source.CAMERA) {
                    cameraEnabled.value = cameraEnabled.value + (identity to true)
                    videoTracks.value = videoTracks.value - identity
                } else if (identity == focusedIdentity.value) {
                    localMuted.value = true
                }
                updateFocusedParticipant(
                    focusedIdentity, participants, pinnedIdentity,
                    videoTracks, screenShareState, localMuted,
                    cameraEnabled, activeSpeakerIdentity, focusedIdentity.value
                )
                updateSelectedSpeaker(
                    speakerName, speakerState, participants,
                    speakerName.value
                )
            }
            is RoomEvent.TrackUnmuted -> {
                val identity = participantIdOf(event.participant)
                if (event.publication.source == Track.Source.CAMERA) {
                    cameraEnabled.value = cameraEnabled.value + (identity to false)
                    // The track is stored again only if the publication holds a video track;
                    // otherwise the camera entry becomes false with no track stored.
                    val track = event.publication.track as? VideoTrack
                    if (track != null) {
                        videoTracks.value = videoTracks.value + (identity to track)
                    }
                } else if (identity == focusedIdentity.value) {
                    localMuted.value = false
                }
                updateFocusedParticipant(
                    focusedIdentity, participants, pinnedIdentity,
                    videoTracks, screenShareState, localMuted,
                    cameraEnabled, activeSpeakerIdentity, focusedIdentity.value
                )
                updateSelectedSpeaker(
                    speakerName, speakerState, participants,
                    speakerName.value
                )
            }
            is RoomEvent.ActiveSpeakersChanged -> {
                // Only the speaker selection is refreshed here; this branch does not read the
                // event's speaker list, and focus is left as it is.
                updateSelectedSpeaker(
                    speakerName, speakerState, participants,
                    speakerName.value
                )
            }
            is RoomEvent.Reconnecting -> {
                reconnectState.value = ReconnectState.RECONNECTING
                isReconnecting.value = true
                // Each Reconnecting event adds one, so the count covers attempts since the last
                // Reconnected event or recovering participant join.
                reconnectAttempts.value++
            }
            is RoomEvent.Reconnected -> {
                reconnectState.value = ReconnectState.CONNECTED
                isReconnecting.value = false
                // Resetting here gives the next drop the full attempt budget.
                reconnectAttempts.value = 0
            }
            is RoomEvent.Disconnected -> {
                val maxAttempts = maxReconnectAttempts.value
                // With maxReconnectAttempts at 3, a disconnect after two Reconnecting events
                // (count 2) launches the watchdog, while one after three (count 3) ends the call.
                // With a maximum of 0, every disconnect ends the call.
                if (reconnectAttempts.value < maxAttempts) {
                    reconnectState.value = ReconnectState.RECONNECTING
                    isReconnecting.value = true
                    // The counter is not incremented on this path; only Reconnecting events raise
                    // it.
                    coroutineScope.launch(
                        block = ReconnectAttemptWatchdog(
                            onCallEnded,
                            isReconnecting,
                            reconnectState
                        )
                    )
                } else {
                    reconnectState.value = ReconnectState.DISCONNECTED
                    onCallEnded?.invoke()
                }
            }
            is RoomEvent.DataReceived -> Unit
            else -> Unit
        }
    }
}

/*
 * Feeds every event from the LiveKit room into a single CallRoomEventCollector. It hands that
 * collector the call's settings, its callbacks and the Compose state holders for participants,
 * tracks, speaker, screen share, reconnect and connection. Those holders are how the events reach
 * the UI.
 */
package live.vync.features.calling.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.SharedFlow

/**
 * Suspends for as long as the room's event flow is being collected. A SharedFlow never completes,
 * so this returns only when the surrounding coroutine is cancelled or the collector throws.
 */
private suspend fun kotlinx.coroutines.CoroutineScope.collectRoomEvents(
    room: Room,
    isAudioEnabled: Boolean,
    context: Context,
    isVideoEnabled: Boolean,
    roomName: String,
    onConnected: () -> Unit,
    callScope: kotlinx.coroutines.CoroutineScope,
    speakerName: MutableState<String?>,
    speakerState: MutableState<SpeakerState>,
    systemMessages: MutableState<List<SystemMessage>>,
    localMuted: MutableState<Boolean>,
    isReconnecting: MutableState<Boolean>,
    reconnectState: MutableState<ReconnectState>,
    reconnectAttempts: MutableState<Int>,
    connectionState: MutableState<ConnectionState>,
    participants: MutableState<Map<String, CallParticipant>>,
    videoTracks: MutableState<List<TrackReference>>,
    cameraEnabled: MutableState<Boolean>,
    activeSpeakerIdentity: MutableState<String?>,
    screenShareState: MutableState<ScreenShareState>,
    focusedIdentity: MutableState<String?>,
    pinnedIdentity: MutableState<String?>,
    remoteVideoEnabled: MutableState<Boolean>,
    isSpeakerOn: MutableState<Boolean>
) {
    val events: SharedFlow<RoomEvent> = room.events.events
    // One collector is built per call of this function. The audio, video and room-name values are
    // plain values taken once, at the start. The arguments are positional, so their order must
    // match the collector's constructor.
    events.collect(CallRoomEventCollector(isAudioEnabled, context, isVideoEnabled, roomName, onConnected, callScope, speakerName, speakerState, systemMessages, localMuted, isReconnecting, reconnectState, reconnectAttempts, connectionState, participants, videoTracks, cameraEnabled, activeSpeakerIdentity, screenShareState, focusedIdentity, pinnedIdentity, remoteVideoEnabled, isSpeakerOn))
}

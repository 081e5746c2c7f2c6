/*
 * Opens a LiveKit room for the call screen once readiness, configuration and credentials are in
 * place, and writes the outcome into Compose state owned by the caller. CallScreenConnect holds
 * those shared MutableState holders, and run() is its single entry point: it checks the gating
 * flags, creates and connects a room, stores it in roomState, enables the microphone and possibly
 * the camera, then seeds the participant, camera-track and focus state from participants already
 * present. Two coroutines launched on the supplied scope then keep following room and stage
 * events. Failures are reported and may set an error message, while coroutine cancellation
 * propagates unchanged.
 */
package live.vync.features.calling.screens

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.room.Room
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.VideoPreset169
import io.livekit.android.room.track.VideoTrack
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each state holder is shared with the caller, so every write here shows up wherever that state is
 * read. Because the guard requires roomState to be null, calling run() again after a successful
 * connect does nothing.
 */
private class CallScreenConnect(
    private val isReady: MutableState<Boolean>,
    private val isConfigured: MutableState<Boolean>,
    private val roomState: MutableState<Room?>,
    private val tokenState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val context: Context,
    private val isConnected: MutableState<Boolean>,
    private val connectionState: MutableState<ConnectionState2>,
    private val isCameraOn: MutableState<Boolean>,
    private val participants: MutableState<Map<String, RemoteParticipant>>,
    private val cameraTracks: MutableState<Map<String, VideoTrack>>,
    private val cameraTrackIds: MutableState<Map<String, String?>>,
    private val callState: MutableState<CallState2>,
    private val focusedParticipant: MutableState<String?>,
    private val focusedTile: MutableState<Boolean>,
    private val focusedVideo: MutableState<VideoTrack?>,
    private val focusedSid: MutableState<String?>,
    private val focusedTrack: MutableState<VideoTrack?>,
    private val selectedSpeaker: MutableState<RemoteParticipant?>,
    private val spilledEvents: MutableState<Boolean>,
    private val stage: MutableState<Boolean>,
    private val isVideoCall: Boolean,
    private val scope: CoroutineScope,
    private val isLocalVideoEnabled: Boolean,
    private val isHostCall: Boolean,
    private val callId: String,
    private val onCallEnded: () -> Unit,
    private val stageRoomState: MutableState<Room?>,
    private val roomEventState: MutableState<*>,
    private val roomEventTarget: MutableState<*>,
    private val errorMessage: MutableState<String?>,
    private val isLocalVideoOn: MutableState<Boolean>
) {
    suspend fun run() {
        // Connect only once the call is ready, no room exists yet and the credentials are known
        if (isReady.value && isConfigured.value && roomState.value == null && tokenState.value.length > 0 && urlState.value.length > 0) {
            try {
                roomState.value?.release()
                // One 720p 16:9 preset feeds both the capture parameters and the publish encoding,
                // so the published video is encoded at the resolution it was captured in.
                val preset = VideoPreset169.H720
                val newRoom = LiveKit.create(
                    appContext = context.applicationContext,
                    options = RoomOptions(
                        adaptiveStream = true,
                        dynacast = true,
                        videoTrackCaptureDefaults = LocalVideoTrackOptions(captureParams = preset.capture),
                        videoTrackPublishDefaults = VideoTrackPublishDefaults(videoEncoding = preset.encoding)
                    )
                )
                // Connect before storing the room, so a failed connect leaves roomState null and a
                // later run can try again; the room it leaves is released.
                try {
                    newRoom.connect(urlState.value, tokenState.value)
                } catch (e: Exception) {
                    runCatching { newRoom.release() }
                    throw e
                }
                roomState.value = newRoom
                isConnected.value = true
                connectionState.value = ConnectionState2.CONNECTED
                // The microphone is always turned on, but the camera only when both isVideoCall
                // and isCameraOn are true.
                newRoom.localParticipant.setMicrophoneEnabled(true)
                if (isVideoCall && isCameraOn.value) {
                    newRoom.localParticipant.setCameraEnabled(true)
                }
                // This is a snapshot taken right after connecting; if nobody is in the room yet,
                // participants, camera tracks, callState and focus are left as they were.
                val list = newRoom.remoteParticipants.values.toList()
                if (!list.isEmpty()) {
                    // associateBy keeps the last participant when two produce the same
                    // participantKey.
                    participants.value = list.associateBy { participantKey(it) }
                    list.forEach { rp ->
                        updateCameraTrack(cameraTracks, cameraTrackIds, rp)
                    }
                    callState.value = CallState2.CONNECTED
                    // The first listed participant becomes the initial focus, keyed by identity
                    // and falling back to sid. For example, with participants [A with identity
                    // "a", B], the key is "a".
                    val newActiveSpeaker = list.firstOrNull()?.let { it.identity?.value ?: it.sid.value }
                    updateFocusedParticipant(focusedParticipant, participants, focusedTile, cameraTracks, focusedVideo, focusedSid, cameraTrackIds, focusedTrack, newActiveSpeaker)
                    updateSelectedSpeaker(selectedSpeaker, roomState, participants, newActiveSpeaker)
                }
                // Follow the room's events for the rest of the call
                scope.launch {
                    // This is launched only after the initial state is seeded, and it runs on the
                    // caller's scope, so cancelling that scope also stops event handling.
                    callScreenRoomEvents(newRoom, isLocalVideoEnabled, context, isHostCall, callId, onCallEnded, scope, callState, participants, cameraTracks, cameraTrackIds, focusedParticipant, focusedTile, focusedVideo, focusedSid, focusedTrack, selectedSpeaker, roomState, spilledEvents, stage, connectionState, stageRoomState, roomEventState, roomEventTarget)
                }
                scope.launch {
                    callScreenStageEvents(newRoom, isLocalVideoOn)
                }
            } catch (e: CancellationException) {
                // kotlinx coroutine cancellation is this same exception type, so rethrowing it
                // here keeps a cancelled scope from being treated as a connection error.
                throw e
            } catch (e: Exception) {
                Timber.tag("CallScreen")
                ErrorReporter.report()
                // The user-facing message is set only when isCallConnected reports no connection,
                // so a failure after the call is already up does not show "Couldn't connect".
                if (!isCallConnected(isConnected)) {
                    errorMessage.value = "Couldn't connect the call"
                }
            }
        }
    }
}

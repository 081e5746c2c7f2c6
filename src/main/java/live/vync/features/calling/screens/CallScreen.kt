/*
 * Runs one call's screen: effects fetch the room token, listen for the call's participants and for
 * the other side ending it, time out an unanswered call, then create and connect a LiveKit room
 * and collect its events into the MutableState holders declared at the top of CallScreen. Those
 * holders are shared with the event collector, the focus helpers and the layout, so the view
 * redraws as participants, tracks and focus change. A group call shows a grid of tiles until
 * someone is pinned; otherwise one full-screen video is drawn. Hanging up tells the server first
 * and then disconnects and releases the room; leaving the composition releases it too and resets
 * the audio mode.
 */
package live.vync.features.calling.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import dagger.hilt.android.EntryPointAccessors
import io.livekit.android.AudioOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.NoAudioHandler
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.launch
import live.vync.features.calling.api.CallParticipantItem
import live.vync.features.calling.api.CallingApi

/** State of the media connection while it is being kept up. */
enum class ReconnectState { CONNECTED, RECONNECTING, DISCONNECTED }

/** Where the call stands: ringing out, talking, or unanswered. */
enum class CallConnectionState { CALLING, CONNECTED, NO_ANSWER }

/**
 * Ends the call on the server: a call still ringing out is cancelled by its initiator, a group
 * call is left, and a one-to-one call is ended for both sides.
 */
internal suspend fun endCallOnServer(api: CallingApi, callId: String, isGroupCall: Boolean, stillCalling: Boolean) {
    // The ringing case is checked first, so an initiator whose call is still ringing cancels it
    // even in a group call; only after that does the group flag choose leaving over ending for
    // both sides.
    when {
        stillCalling -> api.cancelCall(callId)
        isGroupCall -> api.leaveCall(callId)
        else -> api.endCall(callId)
    }
}

/**
 * Output types counted as a headset for headsetConnected; only the Bluetooth SCO type also changes
 * the route.
 */
private val HEADSETS = setOf(
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_USB_HEADSET,
)

/**
 * Routes the call's sound: to the loudspeaker when [isSpeakerOn], else to a connected headset (a Bluetooth one
 * through SCO) or the earpiece. [headsetConnected] and [speakerOn] show the route taken.
 */
@Suppress("DEPRECATION")
internal fun updateAudioRoutes(audioManager: AudioManager, isSpeakerOn: Boolean, headsetConnected: MutableState<Boolean>, speakerOn: MutableState<Boolean>) {
    val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
    headsetConnected.value = outputs.any { it.type in HEADSETS }
    // Bluetooth is used only with the loudspeaker off: with a SCO headset connected and
    // isSpeakerOn true, bluetooth is false, SCO is stopped and the speakerphone is turned on.
    val bluetooth = !isSpeakerOn && outputs.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
    // SCO is started or stopped to match before its flag and the speakerphone flag are set.
    if (bluetooth) audioManager.startBluetoothSco() else audioManager.stopBluetoothSco()
    audioManager.isBluetoothScoOn = bluetooth
    audioManager.isSpeakerphoneOn = isSpeakerOn
    // speakerOn reports the requested route, whether or not a headset took the sound.
    speakerOn.value = isSpeakerOn
}

/** A headset came or went ([AudioDevicesChangeCallback]): the route is taken again. */
fun refreshAudioDevices(audioManager: AudioManager, isSpeakerOn: Boolean, headsetConnected: MutableState<Boolean>, speakerOn: MutableState<Boolean>) =
    updateAudioRoutes(audioManager, isSpeakerOn, headsetConnected, speakerOn)

/** Whether the microphone is to be on ([setupCallScreenMedia]). */
internal fun isMicOn(micEnabled: MutableState<Boolean>) = micEnabled.value

/**
 * True only for a permission already granted; nothing is requested here.
 */
private fun granted(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * isCallInitiator decides the first call state, whether joining must fetch a token, and whether
 * hanging up before the call is connected cancels it.
 */
@Composable
fun CallScreen(
    callId: String,
    token: String,
    livekitUrl: String,
    isVideo: Boolean,
    isIncoming: Boolean,
    callerName: String,
    callerAvatar: String,
    isGroupCall: Boolean,
    conversationName: String,
    conversationIconUrl: String,
    isCallInitiator: Boolean,
    onCancelNotification: () -> Unit,
    onMinimize: () -> Unit,
    onEnterPipMode: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The calling API comes from the application's Hilt entry point and is looked up once per
    // composition.
    val api = remember { EntryPointAccessors.fromApplication(context.applicationContext, CallEntryPoint::class.java).callingApi() }
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    val isReady = remember { mutableStateOf(true) }
    val isAutoJoin = remember { mutableStateOf(true) }
    val isJoining = remember { mutableStateOf(false) }
    // Starts as the given token; the room effect below is keyed on it and on serverUrl, so a room
    // is created once both are non-empty.
    val roomToken = remember { mutableStateOf(token) }
    val serverUrl = remember { mutableStateOf<String?>(livekitUrl) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The initiator starts out ringing and a callee starts out connected; hanging up while not
    // CONNECTED is what turns into a cancel.
    val callState = remember { mutableStateOf(if (isCallInitiator) CallConnectionState.CALLING else CallConnectionState.CONNECTED) }
    val timeRemaining = remember { mutableStateOf(30) }
    val room = remember { mutableStateOf<Room?>(null) }
    // The room's events keep these up (CallRoomEventCollector): who is in the call, their cameras, the focused one.
    val participants = remember { mutableStateOf<Map<String, RemoteParticipant>>(emptyMap()) }
    val videoTracks = remember { mutableStateOf<Map<String, VideoTrack?>>(emptyMap()) }
    val cameraEnabled = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val focusedIdentity = remember { mutableStateOf<String?>(null) }
    val pinnedIdentity = remember { mutableStateOf<String?>(null) }
    val screenShareState = remember { mutableStateOf<String?>(null) }
    val remoteMuted = remember { mutableStateOf(false) }
    val activeSpeakerIdentity = remember { mutableStateOf<String?>(null) }
    val speakerName = remember { mutableStateOf<String?>(null) }
    val speakerState = remember { mutableStateOf(CallConnectionState.CALLING) }
    val systemMessages = remember { mutableStateOf<List<CallParticipantItem>>(emptyList()) }
    val isCancelled = remember { mutableStateOf(false) }
    val isReconnecting = remember { mutableStateOf(false) }
    val reconnectState = remember { mutableStateOf(ReconnectState.CONNECTED) }
    // In this composable the reconnect counters and limits are only passed on to the room event
    // collector.
    val reconnectAttempts = remember { mutableStateOf(0) }
    val autoExitOnDisconnect = remember { mutableStateOf(false) }
    val maxReconnectAttempts = remember { mutableStateOf(3) }
    val micOn = remember { mutableStateOf(true) }
    val cameraOn = remember { mutableStateOf(isVideo) }
    // The loudspeaker starts on for video calls and off, on the earpiece, for voice calls.
    val speakerOn = remember { mutableStateOf(isVideo) }
    val headsetConnected = remember { mutableStateOf(false) }
    // The user's own camera (setupCallScreenMedia), shown while no one else's video is.
    val localVideoTrack = remember { mutableStateOf<VideoTrack?>(null) }
    // A call without a conversation name is titled with the caller's name.
    val title = conversationName.ifBlank { callerName }

    // Disconnects, releases and clears the room so the final dispose finds no room left to release
    // again, then drops the call notification and leaves the screen.
    fun closeCall() {
        room.value?.disconnect()
        room.value?.release()
        room.value = null
        onCancelNotification()
        onMinimize()
    }

    fun hangUp() {
        // Decided at the tap: an initiator still CALLING or at NO_ANSWER cancels; a callee never
        // does.
        val stillCalling = isCallInitiator && callState.value != CallConnectionState.CONNECTED
        scope.launch {
            // A failed server call is ignored, so the room is closed locally in every case.
            try {
                endCallOnServer(api, callId, isGroupCall, stillCalling)
            } catch (_: Exception) {
            }
            closeCall()
        }
    }

    // The callee fetches its room token; the initiator got one when it started the call.
    LaunchedEffect(callId) {
        joinCall(context, callId, isAutoJoin, !isCallInitiator, isReady, roomToken, serverUrl, isJoining, errorMessage)
    }
    // The call's participants, and the other side ending or cancelling it, come through the realtime client.
    LaunchedEffect(callId) {
        // closeCall is handed over so an end or cancel from the other side closes the room the
        // same way hanging up does.
        setUpCall(context, callId, systemMessages, ::closeCall, isCallInitiator, isCancelled)
    }
    // Restarts on every callState change; once runCallTimeout returns with NO_ANSWER, hangUp sees
    // a call that is not CONNECTED and, for the initiator, cancels it on the server.
    LaunchedEffect(callState.value) {
        runCallTimeout(!isCallInitiator, isReady, callState, timeRemaining)
        if (callState.value == CallConnectionState.NO_ANSWER) hangUp()
    }
    LaunchedEffect(roomToken.value, serverUrl.value) {
        val url = serverUrl.value ?: ""
        // Nothing is done while a room already exists or the token or URL is empty; a null URL
        // counts as empty.
        if (room.value != null || roomToken.value.isEmpty() || url.isEmpty()) return@LaunchedEffect
        try {
            // LiveKit's audio routing library is not available, so routing is done here through
            // the AudioManager.
            val newRoom = LiveKit.create(
                context.applicationContext,
                RoomOptions(adaptiveStream = true, dynacast = true),
                LiveKitOverrides(audioOptions = AudioOptions(audioHandler = NoAudioHandler())),
            )
            // The route is set before connecting, from the speaker choice as it is now.
            setUpAudioRoute(audioManager, speakerOn.value, headsetConnected, speakerOn)
            try {
                newRoom.connect(url, roomToken.value)
            } catch (e: Exception) {
                newRoom.release()
                throw e
            }
            // The room is published to the UI and to closeCall only after it has connected.
            room.value = newRoom
            setupCallScreenMedia(room, cameraOn, micOn, localVideoTrack)
            // Permissions are passed as fresh states: a voice call counts as having camera
            // permission, a video call needs it granted.
            startCallServiceIfReady(
                context, title, isVideo,
                mutableStateOf(!isVideo || granted(context, Manifest.permission.CAMERA)),
                mutableStateOf(granted(context, Manifest.permission.RECORD_AUDIO)),
            )
            // Someone already in the room means the call is answered, so the ringing state ends
            // here.
            if (newRoom.remoteParticipants.isNotEmpty()) callState.value = CallConnectionState.CONNECTED
            // Those already in the room (a group call joined late) come with no event of their own.
            newRoom.remoteParticipants.values.forEach {
                participants.value += (participantIdOf(it) to it)
                updateCameraTrack(videoTracks, cameraEnabled, it)
            }
            // A group call notes who joins and leaves; in a one-to-one call the other side leaving ends it.
            newRoom.events.events.collect(
                CallRoomEventCollector(
                    isGroupCall, context, !isGroupCall, callId, ::closeCall, scope, callState, participants, videoTracks,
                    cameraEnabled, focusedIdentity, pinnedIdentity, screenShareState, remoteMuted, activeSpeakerIdentity,
                    speakerName, speakerState, systemMessages, isReconnecting, reconnectState, reconnectAttempts,
                    autoExitOnDisconnect, maxReconnectAttempts,
                )
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation, from leaving the screen or a key change, is rethrown so it is not
            // shown as a connection error.
            throw e
        } catch (e: Exception) {
            // Any other failure, a failed connect included, shows this in place of the status
            // line.
            errorMessage.value = "Couldn't connect the call"
        }
    }
    // A headset plugged in or out while talking takes the sound, or gives it back.
    DisposableEffect(speakerOn.value) {
        // Rebuilt whenever speakerOn changes so the callback routes with the current choice; the
        // previous one is unregistered on dispose.
        val devices = AudioDevicesChangeCallback(audioManager, speakerOn.value, headsetConnected, speakerOn)
        audioManager.registerAudioDeviceCallback(devices, null)
        onDispose { audioManager.unregisterAudioDeviceCallback(devices) }
    }
    // Keyed on Unit, so this cleanup runs once, when the screen leaves the composition; after
    // closeCall the room is already null and nothing is released twice.
    DisposableEffect(Unit) {
        onDispose {
            room.value?.disconnect()
            room.value?.release()
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    // A tap on one of the others in a group call's grid shows that one alone (pinned); a tap there goes back.
    val onTileClick: (GroupVideoTile) -> Unit = remember {
        { tile ->
            if (!tile.isLocal) {
                // The lambda is remembered once but reads the state holders when called, so it
                // sees current values; pinned ids lead the focus order, so the tapped participant
                // becomes the focus while still in the call.
                pinnedIdentity.value = tile.id
                updateFocusedParticipant(
                    focusedIdentity, participants, pinnedIdentity, videoTracks, screenShareState, remoteMuted,
                    cameraEnabled, activeSpeakerIdentity, tile.id,
                )
            }
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val currentRoom = room.value
        val others = participants.value
        // The grid needs a connected room and no one pinned; a one-to-one call always uses the
        // single view.
        if (isGroupCall && pinnedIdentity.value == null && currentRoom != null) {
            // The user's own video appears in the grid only while the camera is on.
            val tiles = groupTiles(currentRoom, others, systemMessages.value, videoTracks.value, cameraEnabled.value, localVideoTrack.value?.takeIf { cameraOn.value }, micOn.value)
            LazyVerticalGrid(
                GridCells.Fixed(2),
                Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 96.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Tiles are keyed by participant id so each keeps its place and content when the
                // list changes.
                items(tiles.size, key = { tiles[it].id }) { GroupTileItem(tiles, currentRoom, onTileClick, others.size > 1)(this, it) }
            }
        } else {
            // The focused participant's video, else the user's own while the camera is on: with no
            // focus, the lookup with a null key yields null and the local track is used.
            val track = videoTracks.value[focusedIdentity.value] ?: localVideoTrack.value?.takeIf { cameraOn.value }
            // Only while someone is pinned does a tap on the view unpin and bring the grid back.
            val unpin = if (pinnedIdentity.value != null) Modifier.clickable { pinnedIdentity.value = null } else Modifier
            Box(Modifier.fillMaxSize().then(unpin)) {
                // A voice call draws no video here even when a track exists.
                if (isVideo && track != null && currentRoom != null) CallVideo(currentRoom, track, Modifier.fillMaxSize())
            }
        }
        Column(Modifier.fillMaxWidth().padding(24.dp).align(Alignment.TopCenter), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, color = Color.White)
            // Precedence: an error, then reconnecting, then the call state; a CONNECTED call shows
            // "Connecting…" only while isJoining is set, else nothing.
            val status = errorMessage.value ?: if (isReconnecting.value) "Reconnecting…" else when (callState.value) {
                CallConnectionState.CALLING -> if (isIncoming) "Connecting…" else "Calling…"
                CallConnectionState.CONNECTED -> if (isJoining.value) "Connecting…" else ""
                CallConnectionState.NO_ANSWER -> "No answer"
            }
            Text(status, color = Color.White)
            // Beside the one pinned, the names of the others in the call.
            if (isGroupCall && pinnedIdentity.value != null) {
                val list = others.values.toList<Participant>()
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Keyed by sid, which every LiveKit participant has.
                    items(list.size, key = { list[it].sid.value }) { ParticipantItem(list, systemMessages.value, it) }
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(24.dp).align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            CallButton(if (micOn.value) "Mute" else "Unmute") {
                // The state flips first, so the launched call applies the new value.
                micOn.value = !micOn.value
                scope.launch { room.value?.localParticipant?.setMicrophoneEnabled(micOn.value) }
            }
            if (isVideo) {
                CallButton(if (cameraOn.value) "Camera off" else "Camera on") {
                    cameraOn.value = !cameraOn.value
                    scope.launch { room.value?.localParticipant?.setCameraEnabled(cameraOn.value) }
                }
            }
            CallButton(if (speakerOn.value) "Earpiece" else "Speaker") {
                // The target route is computed from the current state before launching; speakerOn
                // itself is passed to the routing update rather than flipped here.
                val speaker = !speakerOn.value
                scope.launch { delayedUpdateAudioRoutes(audioManager, speaker, headsetConnected, speakerOn) }
            }
            CallButton("End", Color.Red) { hangUp() }
        }
    }
}

/** [track] drawn in a renderer of [room]'s graphics context. */
@Composable
internal fun CallVideo(room: Room, track: VideoTrack, modifier: Modifier) = key(track) {
    // key(track) gives a new renderer when the track changes; the factory initialises it with the
    // room and attaches it, and onRelease detaches it before releasing it.
    AndroidView(
        factory = { TextureViewRenderer(it).also { renderer -> room.initVideoRenderer(renderer); track.addRenderer(renderer) } },
        onRelease = { renderer -> track.removeRenderer(renderer); renderer.release() },
        modifier = modifier,
    )
}

/**
 * A group call's tiles: the user's own first, then each other participant's, named and pictured from the call's
 * participants ([people]) where it lists them.
 */
private fun groupTiles(
    room: Room,
    others: Map<String, RemoteParticipant>,
    people: List<CallParticipantItem>,
    videoTracks: Map<String, VideoTrack?>,
    cameraOff: Map<String, Boolean>,
    ownVideo: VideoTrack?,
    micOn: Boolean,
): List<GroupVideoTile> {
    // The name comes from the call's participant list, else the participant's own non-blank name,
    // else "Participant"; a tile with no video is marked video off.
    fun tile(id: String, p: Participant, video: VideoTrack?, muted: Boolean, isLocal: Boolean) = GroupVideoTile(
        id, findNameByUserId(id, p.name?.takeIf(String::isNotBlank), people) ?: "Participant",
        people.find { it.user_id == id }?.avatar_url, video, video == null, muted, p.isSpeaking, isLocal,
    )
    val me = room.localParticipant
    // The user's tile is first; another's video is shown only when cameraOff maps its id to false,
    // so an id missing from that map gets no video.
    return listOf(tile(participantIdOf(me), me, ownVideo, !micOn, true)) +
        others.map { (id, p) -> tile(id, p, videoTracks[id]?.takeIf { cameraOff[id] == false }, !p.isMicrophoneEnabled, false) }
}

@Composable
private fun CallButton(label: String, color: Color = Color.DarkGray, onClick: () -> Unit) {
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = color)) {
        Text(label, color = Color.White)
    }
}

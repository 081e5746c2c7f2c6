package live.vync.features.livestream.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.features.cylara.KickedUser
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import kotlinx.coroutines.flow.firstOrNull
import live.vync.features.livestream.models.ParticipantRole
import live.vync.features.auth.models.User
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.manager.LeaveProgress
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.models.CameraPosition
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.models.LivestreamConnectionState
import live.vync.features.livestream.components.organisms.LivestreamStateCollector
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.profile.repository.UserProfileRepository
import timber.log.Timber

/**
 * State of one livestream screen: the LiveKit room it is attached to, the host's media switches,
 * the chat, the room's hosts and viewers, and the host's and moderators' actions.
 */
@HiltViewModel
class LivestreamViewModel @Inject constructor(
    val repository: LivestreamRepository,
    val cylaRaRepository: CylaRaRepository,
    private val profileRepository: ProfileRepository,
    val miniPlayerManager: LivestreamMiniPlayerManager,
    @ApplicationContext private val context: Context,
    private val userProfileRepository: UserProfileRepository,
    val feedRepository: FeedRepository,
    val savedState: SavedStateHandle
) : ViewModel() {

    /** The room the screen is attached to; null until joinRoom or attachRoom. */
    var currentRoomId: String? = savedState.get<String>(KEY_ROOM_ID)
        private set
    val roomId: String get() = currentRoomId.orEmpty()
    val userId: String get() = savedState.get<String>(KEY_USER_ID).orEmpty()
    var roomToken: String? = savedState.get<String>(KEY_TOKEN)
    /** This user's participant id in the room, the join's answer; leaving hands it to the server. */
    var participantId: String? = savedState.get<String>(KEY_PARTICIPANT_ID)
    var asHost: Boolean = false
        private set

    private var room: Room? = null
    private var chat: LivestreamChatManager? = null

    /** The LiveKit token for the room once [requestToken] got one; the screen connects with it. */
    val token = MutableStateFlow(roomToken)

    /** Whether this user hosts the room: its creator hosts, everyone else watches. */
    val isHost = MutableStateFlow(false)

    /** Id, name and avatar of the signed-in user, as the chat shows them. */
    val userInfo = MutableStateFlow(Triple("", "", ""))

    /** The id of the user who hosts the room, and the room's title, once the room's details are read. */
    val hostId = MutableStateFlow<String?>(null)
    val title = MutableStateFlow<String?>(null)

    /** Whether the room is a panel (guests join the host on stage), as its details say. */
    val isPanel = MutableStateFlow(false)

    /** Why joining failed, while it did. */
    val joinError = MutableStateFlow<String?>(null)

    /** The room connection; the screen joins the room's chat once it reads CONNECTED. */
    val connectionState = MutableStateFlow<LivestreamConnectionUiState>(ConnectionStateUpdate(LivestreamConnectionState.DISCONNECTED))

    /**
     * Joins [roomName] as a participant and fetches the connection token: as host when the
     * signed-in user created the room (or accepted a host invitation), else as audience.
     */
    fun requestToken(roomName: String) {
        if (token.value != null) return
        viewModelScope.launch {
            val me = profileRepository.getCurrentUserId().orEmpty()
            val profile = runCatching { profileRepository.getCachedUserProfile(me).firstOrNull() }.getOrNull()
            userInfo.value = Triple(me, profile?.username.orEmpty(), profile?.avatar_url.orEmpty())
            val roomResult = repository.getRoom(roomName)
            val detail = (roomResult as? NetworkSuccess)?.data
            if (detail == null) {
                joinError.value = (roomResult as? ApiError2)?.message ?: "room details unavailable"
                return@launch
            }
            hostId.value = detail?.createdBy?.id
            title.value = detail?.title
            isPanel.value = detail?.isPanel == true
            // The host's profile follows the profile cache, which the host's profile read from the server fills.
            hostId.value?.let { id ->
                launch { runCatching { profileRepository.getCachedUserProfile(id).collect(LivestreamStateCollector(this@LivestreamViewModel, 2)) } }
                launch { runCatching { profileRepository.getUserProfileById(id).collect {} } }
            }
            if (me.isNotEmpty() && detail?.createdBy?.id == me) asHost = true
            isHost.value = asHost
            val role = if (asHost) ParticipantRole.HOST else ParticipantRole.AUDIENCE
            val participant = repository.addParticipant(roomName, role)
            if (participant !is NetworkSuccess) {
                joinError.value = (participant as? ApiError2)?.message ?: "join failed"
                return@launch
            }
            participantId = participant.data
            savedState[KEY_PARTICIPANT_ID] = participant.data
            when (val result = repository.getConnectionToken(participant.data)) {
                is NetworkSuccess -> {
                    roomToken = result.data
                    savedState[KEY_TOKEN] = result.data
                    token.value = result.data
                }
                else -> joinError.value = (result as? ApiError2)?.message ?: "no token"
            }
        }
    }

    val mediaStateFlow = MediaStateHolder()
    /** The host's media switches, which the screen's mirror toggle also swaps in place. */
    val mediaState: MutableStateFlow<LivestreamMediaState> get() = mediaStateFlow.mutable

    val viewerCount = MutableStateFlow(0)
    @JvmField val coHosts = MutableStateFlow<List<Any?>>(emptyList())
    @JvmField val roomInfo = MutableStateFlow<User?>(null)
    private val _roomState = MutableStateFlow(RoomState())
    val roomState: StateFlow<RoomState> = _roomState.asStateFlow()
    val leaveState = LeaveState()
    private val followed = HashSet<String>()

    /** The room's counts and hosts as one value, re-sent whenever one of them changes. */
    data class RoomState(
        val roomId: String? = null,
        val viewerCount: Int = 0,
        val coHosts: List<Any?> = emptyList(),
        val media: LivestreamMediaState = LivestreamMediaState()
    )

    /** The leave request in flight, if any. */
    class LeaveState {
        val request = MutableStateFlow<LeaveProgress?>(null)
    }

    /** The host's media switches. */
    class MediaStateHolder {
        internal val mutable = MutableStateFlow(LivestreamMediaState())
        val stateFlow: StateFlow<LivestreamMediaState> = mutable.asStateFlow()
        val value: LivestreamMediaState get() = mutable.value
    }

    fun emitRoomState() {
        _roomState.value = RoomState(currentRoomId, viewerCount.value, coHosts.value, mediaStateFlow.value)
    }

    fun joinRoom(roomName: String) {
        currentRoomId = roomName
        savedState[KEY_ROOM_ID] = roomName
        emitRoomState()
    }

    fun attachRoom(room: Room, roomName: String, chat: LivestreamChatManager, isHost: Boolean) {
        this.room = room
        this.chat = chat
        asHost = isHost
        syncMediaState(room)
        connectionState.value = ConnectionStateUpdate(LivestreamConnectionState.CONNECTED)
    }

    /** Reads the switches back from the tracks the local participant publishes. */
    fun syncMediaState(room: Room) {
        val local = room.localParticipant
        mediaStateFlow.mutable.update {
            it.copy(
                isCameraEnabled = local.getTrackPublication(Track.Source.CAMERA)?.muted?.not() ?: false,
                isMicrophoneEnabled = local.getTrackPublication(Track.Source.MICROPHONE)?.muted?.not() ?: false,
                isScreenShareEnabled = local.getTrackPublication(Track.Source.SCREEN_SHARE) != null
            )
        }
        emitRoomState()
    }

    fun setMediaEnabled(isCameraEnabled: Boolean, isMicrophoneEnabled: Boolean) {
        mediaStateFlow.mutable.update {
            it.copy(isCameraEnabled = isCameraEnabled, isMicrophoneEnabled = isMicrophoneEnabled)
        }
        val local = room?.localParticipant ?: return
        viewModelScope.launch {
            runCatching {
                local.setCameraEnabled(isCameraEnabled)
                local.setMicrophoneEnabled(isMicrophoneEnabled)
            }.onFailure { Timber.tag(TAG).w(it) }
        }
    }

    fun toggleCamera() {
        val state = mediaStateFlow.value
        setMediaEnabled(!state.isCameraEnabled, state.isMicrophoneEnabled)
    }

    fun toggleMicrophone() {
        val state = mediaStateFlow.value
        setMediaEnabled(state.isCameraEnabled, !state.isMicrophoneEnabled)
    }

    fun stopCamera() = setMediaEnabled(false, mediaStateFlow.value.isMicrophoneEnabled)

    fun stopMicrophone() = setMediaEnabled(mediaStateFlow.value.isCameraEnabled, false)

    fun switchCamera() {
        mediaStateFlow.mutable.update {
            it.copy(cameraPosition = if (it.cameraPosition == CameraPosition.FRONT) CameraPosition.BACK else CameraPosition.FRONT)
        }
    }

    fun toggleMirror() = mediaStateFlow.mutable.update { it.copy(isMirrored = !it.isMirrored) }

    fun setScreenSharing(enabled: Boolean) = mediaStateFlow.mutable.update { it.copy(isScreenShareEnabled = enabled) }

    fun prepareScreenShare(roomName: String) {
        if (currentRoomId == null) joinRoom(roomName)
    }

    /** Set while a screen share waits for the capture permission, which the screen asks for. */
    val screenShareRequested = MutableStateFlow(false)

    /** Starting asks the screen for the capture permission (the share starts with its answer); stopping clears the flag. */
    fun setScreenShareEnabled(roomName: String, enabled: Boolean) {
        prepareScreenShare(roomName)
        if (enabled) screenShareRequested.value = true else setScreenSharing(false)
    }

    fun onScreenShareStopped() = setScreenSharing(false)

    fun sendMessage(text: String) {
        val roomId = currentRoomId ?: return
        if (text.isBlank()) return
        chat?.sendMessage(text, roomId)
    }

    fun handleChatMessage(message: Any?) {
        Timber.tag(TAG).d("chat %s", message)
    }

    fun kickUser(participantId: String, onSuccess: () -> Unit, onError: () -> Unit, onDone: () -> Unit) {
        viewModelScope.launch {
            if (cylaRaRepository.kickParticipant(participantId) is NetworkSuccess<*>) onSuccess() else onError()
            onDone()
        }
    }

    fun kickParticipant(participantId: String, name: String?) {
        Timber.tag(TAG).i("kick %s", name)
        kickUser(participantId, {}, {}, {})
    }

    fun unkickParticipant(roomName: String, userId: String) {
        viewModelScope.launch { cylaRaRepository.unkick(roomName, userId) }
    }

    fun unkickAllParticipants(roomName: String) {
        viewModelScope.launch {
            val kicked = cylaRaRepository.kickedUsers(roomName)
            val users = ((kicked as? NetworkSuccess<*>)?.data as? List<*>).orEmpty().filterIsInstance<KickedUser>()
            users.forEach { cylaRaRepository.unkick(roomName, it.userId) }
        }
    }

    fun toggleFollowHost(hostId: String) = toggleParticipantFollow(hostId)

    fun toggleParticipantFollow(userId: String) {
        viewModelScope.launch {
            if (followed.remove(userId)) profileRepository.unfollowUser(userId)
            else if (profileRepository.followUser(userId) is NetworkSuccess<*>) followed.add(userId)
        }
    }

    fun fetchRoomInfo(roomId: String) {
        viewModelScope.launch { repository.getRoom(roomId) }
    }

    suspend fun loadUser(id: String): User? = fetchUserById(id)

    suspend fun fetchUserById(id: String): User? = roomInfo.value?.takeIf { it.id == id }

    fun syncViewerStatus(livestreamId: String?, isViewingLive: Boolean) {
        if (isViewingLive && livestreamId != null) joinRoom(livestreamId)
    }

    fun submitLivestreamReport(targetId: String, reason: String, details: String?, evidence: Any?) {
        viewModelScope.launch { feedRepository.reportUser(targetId, reason, details, null, evidence?.toString()) }
    }

    val reportSheetOpen = MutableStateFlow(false)
    fun openReportSheet() { reportSheetOpen.value = true }

    fun acceptHostInvitation() { asHost = true }

    fun stopBroadcast(roomId: String) {
        miniPlayerManager.endRoomOnce(roomId)
        disconnect()
    }

    fun endLivestream(onDone: () -> Unit) {
        currentRoomId?.let { miniPlayerManager.endRoomOnce(it) }
        onDone()
    }

    fun exitClosure() = disconnect()

    fun disconnect() {
        room = null
        chat = null
        miniPlayerManager.stopLivestream()
        mediaStateFlow.mutable.value = LivestreamMediaState()
        connectionState.value = ConnectionStateUpdate(LivestreamConnectionState.DISCONNECTED)
        emitRoomState()
    }

    /** True while the leave with this id is still the one in flight. */
    suspend fun applyLeaveProgress(sessionId: String, progress: LeaveProgress): Boolean {
        val current = leaveState.request.value
        if (current == null || current.leaveId != sessionId) return false
        leaveState.request.value = progress.takeUnless { it.done }
        return true
    }

    companion object {
        private const val TAG = "LivestreamViewModel"
        const val KEY_ROOM_ID = "roomId"
        const val KEY_USER_ID = "userId"
        const val KEY_TOKEN = "token"
        const val KEY_PARTICIPANT_ID = "participantId"
    }
}

package live.vync.features.cylara.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import io.livekit.android.LiveKit
import io.livekit.android.events.ParticipantEvent
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.track.TrackPublication
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlin.jvm.internal.Ref
import live.social.features.cylara.AcceptedResult
import live.social.features.cylara.CylaRaEvent
import live.social.features.cylara.api.HandRaiseResponse
import live.social.features.cylara.CylaRaLoadingStage
import live.social.features.cylara.chat.ChatSenderProfileState
import live.social.features.cylara.chat.CylaRaChatManager
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkResult
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.RoomWrapUp
import live.vync.features.cylara.models.SpeakerInvitation
import live.vync.features.cylara.realtime.ChatMessageDeleted
import live.vync.features.cylara.realtime.HandRaiseAddedEvent
import live.vync.features.cylara.realtime.HandRaiseRemovedEvent
import live.vync.features.cylara.realtime.ParticipantJoined
import live.vync.features.cylara.realtime.ParticipantLeft
import live.vync.features.cylara.realtime.RealtimeEventParser
import live.vync.features.cylara.realtime.RoleChanged
import live.vync.features.cylara.realtime.RoomEnded
import live.vync.features.cylara.realtime.RealtimeEvent
import live.vync.features.cylara.realtime.RoomLevelUp
import live.vync.features.cylara.realtime.SettingsChanged
import live.vync.features.cylara.realtime.SpeakerInvited
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.cylara.service.CylaRaServiceLauncher
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.profile.repository.ProfileRepository
import live.social.features.cylara.api.LivekitInfoResponse
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.features.cylara.video.CameraFacing
import live.features.cylara.video.CameraSeats
import live.features.cylara.video.StageJoinForm
import live.features.cylara.video.CameraOutcome
import live.features.cylara.video.DiscussionVideoController
import live.features.cylara.video.InviteStatus
import live.features.cylara.video.StageJoinOffer
import live.features.cylara.video.StageJoinOutcome
import live.features.cylara.video.StageJoiner
import timber.log.Timber

/**
 * One live room at a time for the whole app: joins it through the backend and LiveKit, holds its
 * state for the screens, the mini pill and picture-in-picture, and leaves or ends it.
 */
@Singleton
class CylaRaManager @Inject constructor(
    @ApplicationContext val context: Context,
    internal val galvatoClient: VyncGalvatoClient,
    internal val roomGiftersStore: RoomGiftersStore,
    internal val ludoApi: Lazy<LudoApi>,
    internal val hostCameraLazy: Lazy<LivestreamHostCamera>,
    internal val roomLevelStore: RoomLevelStore
) {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField
    val stateFlow = MutableStateFlow(CylaRaState())
    val state: StateFlow<CylaRaState> = stateFlow.asStateFlow()

    /** How many times an account switch's teardown checked for a ghost session. */
    var ghostCheckCount = 0

    /** A host's wrap-up of the room that just ended, until the sheet is dismissed. */
    val wrapUpState = MutableStateFlow<RoomWrapUp?>(null)

    /** The participants by identity, as LiveKit reports them. */
    @JvmField
    val participantsById = LinkedHashMap<String, AudioParticipantInfo>()

    private val selectedParticipantFlow = MutableStateFlow<AudioParticipantInfo?>(null)

    /** The participant whose profile sheet is open, if any. */
    val selectedParticipant: StateFlow<AudioParticipantInfo?> = selectedParticipantFlow.asStateFlow()

    /** Guards [videoSession] and [pendingCameraEnable], so reading one and setting the other is atomic. */
    val videoLock = Any()

    /** The camera session of the room's video discussion, while one runs. */
    val videoSession = MutableStateFlow<DiscussionVideoController?>(null)

    /** The camera session as the join-the-stage steps read it. */
    internal val videoController: StateFlow<DiscussionVideoController?> get() = videoSession

    /** What came of each join of the stage ([startJoinStage]), for the room to tell the user. */
    val joinStageChannel = Channel<StageJoinOutcome>(Channel.CONFLATED)

    /** The camera was asked on before the video session started. */
    @Volatile
    var pendingCameraEnable = false

    internal var repository: CylaRaRepository? = null
    private var disconnectJob: Job? = null

    /** The collectors of the held room's LiveKit events and of its local participant's. */
    private var roomObservers: Job? = null

    /** The collector of each remote participant's own events, by its sid; it drops its entry when it ends. */
    internal val remoteParticipants = ConcurrentHashMap<String, Job>()
    private val localParticipantEvents = ParticipantEventCollector(this, 2)
    private val remoteParticipantEvents = ParticipantEventCollector(this, 1)
    private val remoteTrackChanges = ParticipantEventCollector(this, 0)

    /** The room's LiveKit session: the state that holds its room. */
    internal val liveKitSession: StateFlow<CylaRaState> get() = state

    internal val roomState: StateFlow<CylaRaState> get() = state

    /** Runs a host's answers to raised hands one at a time, so list updates and refreshes don't interleave. */
    internal val mutex = Mutex()

    /** Guards the raised-hands list's bookkeeping: [lastFetchAt], [handRaiseIndex] and the stale markers. */
    internal val stateLock = Any()

    /** When the last raised-hands fetch that was applied began (System.nanoTime). */
    internal var lastFetchAt = 0L

    /** The listed raised hands by hand-raise id, and when that index was last rebuilt. */
    internal val handRaiseIndex = HashMap<String, AudioParticipantInfo>()
    internal var handRaiseIndexUpdatedAt = 0L

    /** When a hand was answered here, by user and by hand-raise id: a fetch begun before then doesn't list it again. */
    internal val staleByIdentity = LinkedHashMap<String, Long>()
    internal val staleByHandRaise = LinkedHashMap<String, Long>()

    fun updateState(transform: (CylaRaState) -> CylaRaState) = stateFlow.update(transform)

    /** The manager's state, as the room's actions read and write it. */
    internal val _state: MutableStateFlow<CylaRaState> get() = stateFlow

    /** Applies a state action (a function of the state to its next value). */
    fun dispatch(action: (Any?) -> Any?) = stateFlow.update { action(it) as CylaRaState }

    internal fun submitAction(action: (Any?) -> Any?) = dispatch(action)

    internal fun updateMicrophoneState(enabled: Boolean) = updateState { it.copy(isMicrophoneEnabled = enabled) }

    internal fun setMicrophoneState(enabled: Boolean) = updateMicrophoneState(enabled)

    /** Reloads each participant's role and raised hand from the room's roster on the server. */
    internal suspend fun reloadRoster(repository: CylaRaRepository) = syncParticipantsFromBackendOnce(repository)

    internal suspend fun refreshAfterMove(repository: CylaRaRepository) = reloadRoster(repository)

    /** Reloads the room's roster from the server [delayMs] from now. */
    internal fun scheduleRefresh(delayMs: Long) {
        val repository = repository ?: return
        scope.launch { scheduleParticipantSync(delayMs, this@CylaRaManager, repository) }
    }

    internal suspend fun syncParticipants(repository: CylaRaRepository) = syncParticipantsFromBackendOnce(repository)

    internal suspend fun refreshParticipants(repository: CylaRaRepository) = syncParticipantsFromBackendOnce(repository)

    /** One pass over the room's roster on the server: each participant's role, id and raised hand. */
    internal suspend fun syncParticipantsFromBackendOnce(repository: CylaRaRepository) {
        val roomId = stateFlow.value.roomId ?: return
        val snapshot = (repository.getRoomParticipants(roomId) as? NetworkResult.Success<*>)?.data as? CylaRaRepository.ParticipantsSnapshot ?: return
        applyRoster(snapshot.participants)
    }

    /** The answered hand raise [handRaiseId] no longer stands for its listener. */
    internal fun removeHandRaise(handRaiseId: String) = updateState { current ->
        synchronized(stateLock) { staleByHandRaise[handRaiseId] = System.nanoTime() }
        current.copy(participants = current.participants.map {
            if (it.handRaiseId == handRaiseId) it.copy(hasRaisedHand = false, handRaiseId = null) else it
        })
    }

    /**
     * The id of the pending hand raise of [userId] in [roomId]: the one given, else the one the room
     * shows, else the one the server lists; null when there is none.
     */
    internal suspend fun resolveAcceptToken(roomId: String?, userId: String, userName: String, handRaiseId: String?, repository: CylaRaRepository): String? {
        if (!handRaiseId.isNullOrBlank()) return handRaiseId
        val current = stateFlow.value
        (current.handRaisedUsers + current.participants).firstOrNull { it.identity == userId && !it.handRaiseId.isNullOrBlank() }
            ?.let { return it.handRaiseId }
        if (roomId == null) return null
        val pending = (repository.getHandRaises(roomId) as? NetworkResult.Success<*>)?.data as? List<*> ?: return null
        return pending.filterIsInstance<HandRaiseResponse>().firstOrNull { it.user?.id == userId || (it.user?.id == null && it.user?.username == userName) }?.id
    }

    /** Accepts [invitation]'s room's invite to speak: the listener is a speaker once the server agrees. */
    internal suspend fun joinRoomForInvite(roomId: String, repository: CylaRaRepository): CylaRaEvent {
        val result = repository.acceptSpeakerInvite(roomId)
        updateState { it.copy(pendingSpeakerInvite = null) }
        if (result == AcceptedResult) {
            updateState { if (it.roomId == roomId) it.copy(currentUserRole = CylaRaRole.SPEAKER) else it }
            scheduleRefresh(0)
        }
        return result
    }

    /** The host turns the room's comments or raised hands on or off; the room follows once the server agrees. */
    fun updateRoomSettings(repository: CylaRaRepository, isCommentsEnabled: Boolean? = null, isHandRaiseEnabled: Boolean? = null) {
        val roomId = stateFlow.value.roomId ?: return
        scope.launch {
            when (val result = repository.updateRoomSettings(roomId, isCommentsEnabled, isHandRaiseEnabled)) {
                is NetworkResult.Success -> updateState {
                    it.copy(isCommentsEnabled = isCommentsEnabled ?: it.isCommentsEnabled, isHandRaiseEnabled = isHandRaiseEnabled ?: it.isHandRaiseEnabled)
                }
                is NetworkResult.ApiError -> showRoomSettingsError(result)
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }

    /** A frame of the room's realtime channel: raised hands, roles, settings, an invitation to speak, a deleted message, a level-up. */
    fun handleRealtimeEvent(event: RealtimeEvent) {
        when (event) {
            is HandRaiseAddedEvent, is HandRaiseRemovedEvent -> {
                scheduleRefresh(0)
                fetchHandRaisedUsers()
            }
            is RoleChanged, is ParticipantJoined, is ParticipantLeft -> scheduleRefresh(0)
            is SettingsChanged -> updateState {
                it.copy(isCommentsEnabled = event.isCommentsEnabled, isHandRaiseEnabled = event.isHandRaiseEnabled, cohostsCanKick = event.cohostsCanKick ?: it.cohostsCanKick)
            }
            is SpeakerInvited -> updateState {
                when {
                    event.targetUserId != it.currentUsername || it.roomId == null -> it
                    !it.isVideoDiscussion -> it.copy(pendingSpeakerInvite = SpeakerInvitation(event.inviterUserId, event.inviterName ?: "", it.roomId, System.currentTimeMillis()))
                    // A video discussion's listener is offered the stage; an offer of a promotion stays.
                    it.currentUserRole == CylaRaRole.AUDIENCE && it.stageJoinOffer?.origin != InviteStatus.PROMOTED ->
                        it.copy(stageJoinOffer = StageJoinOffer(InviteStatus.INVITE, event.inviterName))
                    else -> it
                }
            }
            // A message deleted (by its writer, the host or a co-host) leaves the room's chat.
            is ChatMessageDeleted -> stateFlow.value.chatManager?.applyServerMessageDeleted(event.messageId)
            is RoomLevelUp -> roomLevelStore.recordLevel(event.level, event.badgeTier, event.roomLevel)
            // The host ended the room: it reads closed, and is let go shortly after.
            is RoomEnded -> stateFlow.value.roomId?.let { closedRoomId ->
                updateState { it.copy(isRoomClosed = true) }
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = HandleRoomClosedAction(this, closedRoomId, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> Unit
        }
    }

    /**
     * Joins the stage the room offers ([CylaRaState.stageJoinOffer]): an invitation accepted, the publish
     * permission awaited, the camera (on a free seat, facing [cameraFacing]) and the microphone turned on as asked.
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun runJoinStage(cameraOn: Boolean, micOn: Boolean, cameraFacing: CameraFacing): StageJoinOutcome {
        val current = stateFlow.value
        val roomId = current.roomId
        val repository = repository
        val offer = current.stageJoinOffer
        if (roomId == null || repository == null || offer == null) return StageJoinOutcome.ChatAttachment
        updateState { it.copy(isJoiningStage = true) }
        // The steps name the JVM type of a function of no arguments.
        val left = { stateFlow.value.roomId != roomId } as kotlin.jvm.functions.Function0<Boolean>
        val joiner = StageJoiner(
            JoinStageInviteStep(roomId, null, this, repository) as suspend () -> CylaRaEvent,
            JoinStagePromoteStep(this, roomId, null) as suspend () -> Unit,
            JoinStageSeatStep(this, roomId, cameraFacing, left, null) as suspend () -> CameraOutcome,
            JoinStageConfirmStep(this, roomId, left, null) as suspend (Boolean) -> Unit,
            JoinStageDeclineStep() as suspend () -> Unit,
        )
        val outcome = joiner.join(offer.origin, micOn, cameraOn)
        updateState { if (it.roomId == roomId) it.copy(stageJoinOffer = null, isJoiningStage = false) else it }
        return outcome
    }

    /** The listener's yes to the stage offer: the camera on when allowed and a seat is free, the microphone when allowed. */
    fun acceptStageJoinOffer() {
        val offer = stateFlow.value.stageJoinOffer ?: return
        val granted = { permission: String -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED }
        val seats = videoSession.value?.state?.value?.seats ?: CameraSeats.EMPTY
        val form = StageJoinForm(offer, seats, granted(Manifest.permission.RECORD_AUDIO), granted(Manifest.permission.CAMERA), true, true, CameraFacing.FRONT, false)
        scope.launch { startJoinStage(form.canEnableCamera(), form.micGranted && form.micOn, form.facing) }
    }

    /** Accepts the invitation to speak in [roomId] (a step of the stage join, handed its continuation). */
    internal fun requestJoin(roomId: String, repository: CylaRaRepository, continuation: Continuation<Any?>): Any? {
        val accept: suspend () -> Any? = { joinRoomForInvite(roomId, repository) }
        return accept.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** Waits up to [timeoutMs] for the server to let the user publish in [roomId]; whether it did. */
    internal fun awaitRoomReady(timeoutMs: Long, roomId: String, continuation: Continuation<Any?>): Any? {
        val ready: suspend () -> Any? = { withTimeoutOrNull(timeoutMs) { awaitLocalCanPublish(roomId) } != null }
        return ready.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** The host's list of raised hands, from the server. */
    internal fun fetchHandRaisedUsers() {
        val roomId = stateFlow.value.roomId ?: return
        val repository = repository ?: return
        scope.launch { FetchHandRaisedUsers(this@CylaRaManager, roomId, repository).run() }
    }

    /** The room's pending hand raises on the server; none when the call fails. */
    internal suspend fun loadHandRaiseResponses(roomId: String, repository: CylaRaRepository): List<HandRaiseResponse> =
        ((repository.getHandRaises(roomId) as? NetworkResult.Success<*>)?.data as? List<*>)?.filterIsInstance<HandRaiseResponse>().orEmpty()

    /** Asks the server again whether [roomId] has no pending hand raise left; true only when it says so. */
    internal suspend fun refreshHandRaises(roomId: String, repository: CylaRaRepository): Boolean =
        ((repository.getHandRaises(roomId) as? NetworkResult.Success<*>)?.data as? List<*>)?.isEmpty() == true

    internal fun setHandRaiseSnapshot(users: List<AudioParticipantInfo>?) = updateState { it.copy(handRaisedUsers = users.orEmpty()) }

    /** Opens [participant]'s profile sheet; null closes it. */
    fun selectParticipant(participant: AudioParticipantInfo?) {
        selectedParticipantFlow.value = participant
    }

    fun isInRoom(): Boolean = stateFlow.value.room != null

    /** The host makes [participant] a co-host; the room shows the role once the server agrees. */
    fun makeCohost(repository: CylaRaRepository, participant: AudioParticipantInfo) {
        val participantId = participant.participantId ?: return
        scope.launch { makeCohostImpl(repository, participantId, participant.name) }
    }

    /** The host takes co-host back from [participant], who stays on stage as a speaker. */
    fun removeCohost(repository: CylaRaRepository, participant: AudioParticipantInfo) {
        val participantId = participant.participantId ?: return
        scope.launch { live.vync.features.cylara.manager.removeCohost(repository, participantId, this@CylaRaManager, participant.name) }
    }

    /** Moves [participant] off the stage into the audience (a host's or co-host's move, or one's own step down). */
    fun moveToAudience(repository: CylaRaRepository, participant: AudioParticipantInfo) {
        val participantId = participant.participantId ?: return
        scope.launch { moveToAudienceImpl(repository, participantId) }
    }

    /** Gives the participant the server knows as [participantId] its new [role], in the room and in an open profile. */
    internal fun setParticipantRole(participantId: String, role: CylaRaRole) {
        val changed: (AudioParticipantInfo) -> AudioParticipantInfo = { if (it.participantId == participantId) it.copy(role = role) else it }
        updateState { it.copy(participants = it.participants.map(changed)) }
        selectedParticipantFlow.update { it?.let(changed) }
    }

    /**
     * Joins [roomId]: adds the user as a participant, fetches the connection token and the LiveKit
     * address, and connects. [onStage] hears where the join has got to.
     */
    suspend fun connectToRoom(
        context: Context,
        roomId: String,
        isHost: Boolean,
        profileRepository: ProfileRepository,
        cylaRaRepository: CylaRaRepository,
        joinAsGhost: Boolean? = null,
        onStage: (CylaRaLoadingStage) -> Unit = {}
    ): Result<Unit> {
        // A room held before (this one reopened, or another) is let go: its state now, its media once this join ends.
        val oldRoom = stateFlow.value.room
        val oldStateCleared = Ref.BooleanRef()
        if (oldRoom != null) {
            stopRoomObservers()
            stateFlow.value.chatManager?.shutdown()
            updateState { it.copy(room = null, chatManager = null) }
            oldStateCleared.element = true
        }
        return joinRoom(context, roomId, isHost, profileRepository, cylaRaRepository, joinAsGhost, onStage)
            .also { releaseStaleRoom(oldRoom, oldStateCleared, roomId) }
    }

    private suspend fun joinRoom(
        context: Context,
        roomId: String,
        isHost: Boolean,
        profileRepository: ProfileRepository,
        cylaRaRepository: CylaRaRepository,
        joinAsGhost: Boolean?,
        onStage: (CylaRaLoadingStage) -> Unit
    ): Result<Unit> = runCatching {
        repository = cylaRaRepository
        onStage(CylaRaLoadingStage.FINDING_A_ROOM)
        val join = cylaRaRepository.addParticipant(roomId).dataOrThrow() as CylaRaRepository.ParticipantJoinInfo
        val token = cylaRaRepository.getConnectionToken(join.participantId).dataOrThrow() as String
        val info = cylaRaRepository.getLivekitInfo(roomId).dataOrThrow() as LivekitInfoResponse
        val url = info.url ?: error("No media server for room $roomId")
        val room = LiveKit.create(context.applicationContext)
        try {
            room.connect(url, token)
        } catch (e: Throwable) {
            room.disconnect()
            room.release()
            throw e
        }
        val role = if (isHost) CylaRaRole.HOST else join.assignedRole
        val userId = profileRepository.getCurrentUserId().orEmpty()
        // The room's chat: its history now (which names the room's title), new messages over the room's data channel.
        val chat = CylaRaChatManager(room, userId, room.localParticipant.name ?: "", null, cylaRaRepository, ChatSenderProfileState(userId))
        chat.setRoomTitleListener { title -> updateState { if (it.chatManager === chat) it.copy(roomName = title) else it } }
        scope.launch { chat.loadChatHistory(roomId) }
        scope.launch { roomGiftersStore.seed(roomId, cylaRaRepository, roomLevelStore) }
        updateState {
            it.copy(
                isVisible = true,
                isExpanded = true,
                room = room,
                chatManager = chat,
                roomId = roomId,
                currentParticipantId = join.participantId,
                currentUserRole = role,
                currentUsername = profileRepository.getCurrentUserId(),
                isGhost = joinAsGhost == true,
                isRoomClosed = false,
                isMicrophoneEnabled = false
            )
        }
        syncParticipants(room)
        // LiveKit's events keep the people's microphones and speaking current; the room's realtime channel is heard
        // from before it is subscribed, so that none of its first frames (an invitation to speak) goes unheard.
        roomObservers = scope.launch {
            launch { observeRoomEvents(room) }
            launch { galvatoClient.liveRoomEvents.collect { (id, payload) -> if (id == roomId) RealtimeEventParser.parseEvent(payload)?.let(::handleRealtimeEvent) } }
            observeLocalParticipantEvents(room)
        }
        // The room's realtime channel (games, the video watched together).
        galvatoClient.subscribe("liveroom:$roomId")
        val snapshot = (cylaRaRepository.getRoomParticipants(roomId) as? NetworkResult.Success<*>)?.data as? CylaRaRepository.ParticipantsSnapshot
        snapshot?.let { applyRoster(it.participants) }
        // A video discussion (the room's format, from its participants list) gets the camera seats.
        if (snapshot?.roomFormat == "AUDIO_VIDEO") {
            startVideoSession(room, cylaRaRepository)
        }
    }.onFailure { Timber.tag(TAG).w(it, "connect to room %s failed", roomId) }

    /** Starts the room's camera session; a camera asked for before it existed is turned on now. */
    private fun startVideoSession(room: Room, repository: CylaRaRepository) {
        val controller = DiscussionVideoController(
            context, room, scope, repository,
            // The camera seat is the participant's (the server's camera_seat path names it).
            localIdentityProvider = { stateFlow.value.currentParticipantId },
            onStageChanged = { stateFlow.value.currentUserRole != CylaRaRole.AUDIENCE },
            onCameraStateChanged = {},
            initialCameraOn = false,
            hasCameraPermission = { ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED },
            cameraSetter = { target, enable -> VideoCameraToggle(this).run(target, enable) },
        )
        controller.start()
        updateState { it.copy(isVideoDiscussion = true) }
        synchronized(videoLock) {
            videoSession.value = controller
            if (pendingCameraEnable) {
                pendingCameraEnable = false
                controller.turnCameraOnIfOff()
            }
        }
    }

    private fun BaseResult<*>.dataOrThrow(): Any? = when (this) {
        is NetworkResult.Success -> data
        is NetworkResult.ApiError -> throw IllegalStateException(message)
        is NetworkResult.EmptyResult -> throw IllegalStateException("Empty response")
    }

    /** Fills the participant list from the room's local and remote participants. */
    internal fun syncParticipants(room: Room) {
        val entries = buildParticipantInfos(room, stateFlow.value.currentUserRole)
        synchronized(participantsById) {
            participantsById.clear()
            entries.forEach { participantsById[it.identity] = it }
        }
        updateState { it.copy(participants = entries, participantCount = entries.size) }
    }

    /** The room's local participant (in [role]) and its remote ones, as LiveKit reports them. */
    internal fun buildParticipantInfos(room: Room, role: CylaRaRole): List<AudioParticipantInfo> {
        val local = room.localParticipant
        return buildList {
            add(AudioParticipantInfo(local.sid.value, local.identity?.value ?: "", local.name ?: "", avatarUrl = null, role = role, isMicrophoneEnabled = local.isMicrophoneEnabled, isSpeaking = local.isSpeaking))
            room.remoteParticipants.values.forEach { p ->
                add(AudioParticipantInfo(p.sid.value, p.identity?.value ?: "", p.name ?: "", avatarUrl = null, role = CylaRaRole.AUDIENCE, isMicrophoneEnabled = p.isMicrophoneEnabled, isSpeaking = p.isSpeaking))
            }
        }
    }

    /** The held room's LiveKit room, while it is [roomId]'s. */
    internal fun findRoom(roomId: String): Room? = stateFlow.value.takeIf { it.roomId == roomId }?.room

    /**
     * LiveKit's view of the participants changed: each one's microphone and speaking follow it, and
     * those LiveKit newly reports join; [localMicrophone] is the user's own microphone when a mute told it.
     */
    internal fun notifyParticipantsChanged(localMicrophone: Boolean? = null) {
        val room = stateFlow.value.room ?: return
        val localId = room.localParticipant.identity?.value
        val live = buildParticipantInfos(room, stateFlow.value.currentUserRole).associateBy { it.identity }
        updateState { current ->
            val known = current.participants.map { p ->
                val seen = live[p.identity] ?: return@map p
                val microphone = if (p.identity == localId && localMicrophone != null) localMicrophone else seen.isMicrophoneEnabled
                p.copy(isMicrophoneEnabled = microphone, isSpeaking = seen.isSpeaking)
            }
            val joined = live.values.filter { l -> current.participants.none { it.identity == l.identity } }
            current.copy(participants = known + joined, participantCount = known.size + joined.size)
        }
    }

    /** A LiveKit event of the held [room]: people come and go, tracks change, a reconnect reloads the roster. */
    internal fun onRoomEvent(event: RoomEvent, room: Room) {
        if (stateFlow.value.room !== room) return
        val local = room.localParticipant
        when (event) {
            is RoomEvent.ParticipantConnected -> {
                val sid = event.participant.sid.value
                remoteParticipants[sid] = scope.launch { observeRemoteParticipant(event.participant, sid) }
                notifyParticipantsChanged()
            }
            is RoomEvent.ParticipantDisconnected -> {
                remoteParticipants.remove(event.participant.sid.value)?.cancel()
                notifyParticipantsChanged()
            }
            is RoomEvent.TrackMuted -> notifyParticipantsChanged(if (event.participant === local) false else null)
            is RoomEvent.TrackUnmuted -> notifyParticipantsChanged(if (event.participant === local) true else null)
            is RoomEvent.TrackPublished, is RoomEvent.TrackUnpublished, is RoomEvent.ParticipantMetadataChanged,
            is RoomEvent.ActiveSpeakersChanged -> notifyParticipantsChanged()
            is RoomEvent.Reconnected -> {
                notifyParticipantsChanged()
                repository?.let { scope.launch { recoverRosterCoroutine(this@CylaRaManager, it) } }
            }
            else -> Unit
        }
    }

    internal suspend fun onLocalParticipantEvent(event: ParticipantEvent) = localParticipantEvents.emit(event)

    internal suspend fun onRemoteParticipantEvent(event: ParticipantEvent) = remoteParticipantEvents.emit(event)

    internal suspend fun onRemoteParticipantTracksChanged(publications: Map<String, TrackPublication>) = remoteTrackChanges.emit(publications)

    private fun stopRoomObservers() {
        roomObservers?.cancel()
        roomObservers = null
        remoteParticipants.values.forEach { it.cancel() }
        remoteParticipants.clear()
    }

    /** Each participant's role and id on the server, from the room's roster, matched by user id (the LiveKit identity). */
    internal fun applyRoster(roster: List<CylaRaRepository.BackendParticipantSnapshot>) {
        val byUser = roster.filter { it.userId != null }.associateBy { it.userId }
        updateState { current ->
            // The user's own role too: a listener whose raised hand the host accepted is on stage.
            val mine = roster.firstOrNull { it.participantId == current.currentParticipantId }
            // Those the media server does not report (its stand-in reports the user alone) join from the roster.
            val unseen = roster.filter { r -> r.userId != null && current.participants.none { it.identity == r.userId } }.map {
                AudioParticipantInfo(it.participantId, it.userId!!, it.name ?: it.username.orEmpty(), it.username, it.avatarUrl, it.role, it.isMuted == false)
            }
            // Those it no longer lists (gone, or removed by the host) leave, unless the media server still reports them.
            val onMedia = current.room?.let { r -> r.remoteParticipants.values.map { it.identity?.value } + r.localParticipant.identity?.value }.orEmpty()
            current.copy(
                currentUserRole = mine?.role ?: current.currentUserRole,
                participants = (current.participants + unseen).filter { it.identity in byUser || it.identity in onMedia }.map { p ->
                    byUser[p.identity]?.let { p.copy(role = it.role, participantId = it.participantId, hasRaisedHand = it.hasRaisedHand, handRaiseId = it.handRaiseId) } ?: p
                },
            )
        }
    }

    fun toggleMicrophone() {
        val room = stateFlow.value.room ?: return
        val previous = stateFlow.value.isMicrophoneEnabled
        if (!previous && stateFlow.value.currentUserRole == CylaRaRole.AUDIENCE) return
        updateMicrophoneState(!previous)
        scope.launch { applyMicrophoneEnabled(room.localParticipant, !previous, previous) }
    }

    fun raiseHand(repository: CylaRaRepository) {
        val roomId = stateFlow.value.roomId ?: return
        if (!stateFlow.value.isHandRaiseEnabled) {
            scope.launch { raiseHandImpl() }
            return
        }
        val participant = stateFlow.value.room?.localParticipant ?: return
        scope.launch { raiseHandCoroutine(this@CylaRaManager, repository, roomId, participant) }
    }

    fun stopPlayback() {
        stateFlow.value.room?.localParticipant?.let { local -> scope.launch { local.setMicrophoneEnabled(false) } }
        updateState { it.copy(isMicrophoneEnabled = false) }
    }

    /** Leaves on the server in the background and forgets the room at once. */
    fun leaveRoom() {
        val participantId = stateFlow.value.currentParticipantId
        val repository = repository
        disconnectJob = scope.launch {
            if (participantId != null && repository != null) repository.leaveRoom(participantId)
        }
        clearRoomState()
    }

    /** Leaves on the server, then forgets the room; an ApiError2 tells the caller it failed. */
    suspend fun leaveRoom(repository: CylaRaRepository): BaseResult<*> {
        val participantId = stateFlow.value.currentParticipantId
        val result = if (participantId != null) repository.leaveRoom(participantId) else NetworkResult.EmptyResult
        clearRoomState()
        return result
    }

    /** Leaves as [participantId]; the room is forgotten only when the server agreed. */
    suspend fun leaveRoom(participantId: String, repository: CylaRaRepository): Boolean {
        val left = repository.leaveRoom(participantId) is NetworkResult.Success
        if (left) leaveRoomCleanup(this)
        return left
    }

    internal suspend fun cleanup() = clearRoomState()

    /** Ends the room for everyone; a host keeps the wrap-up. */
    fun endRoom(repository: CylaRaRepository, isHost: Boolean = stateFlow.value.currentUserRole == CylaRaRole.HOST) {
        val current = stateFlow.value
        val roomId = current.roomId ?: return
        val room = current.room
        scope.launch {
            if (room != null) EndRoomNowAction(roomId, room, repository, isHost, this@CylaRaManager).run()
            else repository.endRoom(roomId)
            clearRoomState()
        }
    }

    /**
     * Clears the way for joining another room: ends the room held now for everyone (its ending
     * broadcast and server call, unless [isBackendConfirmed] says the server closed it already),
     * then releases it here.
     */
    suspend fun joinRoom(repository: CylaRaRepository, isBackendConfirmed: Boolean) {
        val current = stateFlow.value
        val roomId = current.roomId
        val room = current.room
        if (!isBackendConfirmed && roomId != null && room != null) EndRoomNowAction(roomId, room, repository, false, this).run()
        clearRoomState()
    }

    fun stopCylaRa() {
        leaveRoom()
    }

    /** Disconnects from the media server and forgets the room. */
    fun clearRoomState() {
        val current = stateFlow.value
        stopRoomObservers()
        current.chatManager?.shutdown()
        current.room?.disconnect()
        current.room?.release()
        if (current.room != null) CylaRaServiceLauncher.stop(context)
        current.roomId?.let { galvatoClient.unsubscribeLiveRoom(it) }
        synchronized(participantsById) { participantsById.clear() }
        synchronized(videoLock) {
            videoSession.value?.stop()
            videoSession.value = null
            pendingCameraEnable = false
        }
        selectedParticipantFlow.value = null
        roomGiftersStore.clear()
        roomLevelStore.clear()
        stateFlow.value = CylaRaState()
    }

    fun resetRoomState() = clearRoomState()

    /** Forgets the room, and stops hearing [roomId]'s realtime channel too. */
    fun resetRoomState(roomId: String) {
        clearRoomState()
        galvatoClient.unsubscribeLiveRoom(roomId)
    }

    /** After a background rejoin the room shows as the mini pill. */
    fun resetState() = updateState { it.copy(isVisible = true, isExpanded = false) }

    companion object {
        const val TAG = "CylaRaManager"

        internal fun findRoom(manager: CylaRaManager, roomId: String): Room? = manager.findRoom(roomId)

        internal suspend fun resolvePendingHandRaiseId(manager: CylaRaManager, roomId: String, userId: String, userName: String, handRaiseId: String, repository: CylaRaRepository) =
            manager.resolveAcceptToken(roomId, userId, userName, handRaiseId, repository)

        internal fun clearHandRaise(manager: CylaRaManager, handRaiseId: String) = manager.removeHandRaise(handRaiseId)

        /** The first of [names] that is not blank. */
        internal fun pickDisplayName(vararg names: String?): String? = names.firstOrNull { !it.isNullOrBlank() }

        /** A participant's metadata as a JSON object; null when it is missing or no object. */
        internal fun parseMetadata(metadata: String?): JsonObject? =
            metadata?.let { runCatching { Json.parseToJsonElement(it).jsonObject }.getOrNull() }

        /** The user's own hand raise is (or is no longer) waiting for the host. */
        internal fun handRaisePending(pending: Boolean): (Any?) -> Any? = { (it as CylaRaState).copy(isHandRaisePending = pending) }

        /** The user stepped down, or was moved, into the audience: a listener with no hand raised. */
        internal val movedToAudience: (Any?) -> Any? = { (it as CylaRaState).copy(currentUserRole = CylaRaRole.AUDIENCE, isHandRaisePending = false) }
    }
}

/** Turns the camera on for a stage join (a step of it, handed its continuation). */
internal fun DiscussionVideoController.turnCameraOnForJoin(facing: CameraFacing, continuation: Continuation<Any?>): Any? {
    val turnOn: suspend () -> Any? = { turnCameraOnForJoin(facing) }
    return turnOn.startCoroutineUninterceptedOrReturn(continuation)
}

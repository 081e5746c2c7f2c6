/*
 * Keeps one live room playing across screens as a singleton. joinRoom takes over the LiveKit room
 * and its chat, stopLivestream tears everything down, and uiState tells the UI whether the player
 * shows, whether it is expanded and which room it holds. Each join bumps a generation counter
 * under its lock. The battle flag binding, the one-second tick and snapshot loops, and realtime
 * battle deltas all check that generation before touching the battle store, so work for a room
 * already left is dropped. Realtime events from the socket client are filtered by channel and
 * generation, then routed to chat, gifts, gifter and level stores or the battle store. Battle
 * state and room id together drive a second connection to a cross-room opponent's room.
 */
package live.vync.features.livestream.manager

import reporting.ErrorReporter
import timber.log.Timber

import android.content.Context
import android.widget.Toast
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import handover.planMiniPlayerHandover
import io.livekit.android.room.Room
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.withRetry
import live.vync.core.session.UserSessionService
import live.social.features.cylara.api.EndRoomResponse
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.realtime.BattleRequestDelta
import live.vync.features.cylara.realtime.BattleSideStatusDelta
import live.vync.features.cylara.realtime.BattleStateDelta
import live.vync.features.cylara.realtime.ChatMessage
import live.vync.features.cylara.realtime.ChatMessageDeleted
import live.vync.features.cylara.realtime.Reaction
import live.vync.features.cylara.realtime.KickedEvent
import live.vync.features.cylara.realtime.RoomGifters
import live.vync.features.cylara.realtime.GiftEvent as RealtimeGiftEvent
import live.vync.features.livestream.gift.GiftEvent
import live.vync.features.cylara.realtime.RoomLevelUp
import live.vync.features.cylara.models.RoomGifter
import live.vync.features.cylara.realtime.RealtimeEventParser
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.cylara.wrapup.isNotable
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleStateStore
import live.vync.features.livestream.battle.api.BattleSnapshotDto
import live.vync.features.livestream.battle.away.AwayRoomConnection
import live.vync.features.livestream.battle.away.LiveKitAwayRoom
import live.vync.features.livestream.battle.away.AwayRoomTarget
import live.vync.features.livestream.battle.away.AwayTarget
import live.vync.features.livestream.battle.data.BattleRepository
import live.vync.features.livestream.battle.data.BattleFailure
import live.vync.features.livestream.battle.data.BattleSkipped
import live.vync.features.livestream.battle.data.BattleSuccess
import live.vync.features.livestream.battle.data.Refused
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.service.LivestreamService
import live.social.features.messaging.websocket.VyncGalvatoClient
import sync.GenerationGuard
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * A singleton, so the room, its jobs and its flows outlive any one screen. Dagger Lazy
 * dependencies are resolved with get() only at the point of use.
 */
@Singleton
class LivestreamMiniPlayerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val galvatoClient: VyncGalvatoClient,
    private val remoteConfigService: Lazy<RemoteConfigService>,
    val battleRepository: Lazy<BattleRepository>,
    private val userSessionService: UserSessionService,
    private val cylaRaRepository: Lazy<CylaRaRepository>,
    private val cylaRaManager: Lazy<CylaRaManager>,
    private val roomGiftersStore: RoomGiftersStore,
    val roomLevelStore: RoomLevelStore
) {
    /**
     * Holds the realtime collector returned by bindChatRealtime. joinRoom replaces it and
     * stopLivestream cancels it.
     */
    internal var battleJobSlot: Job? = null
    /**
     * The tick and sync loops are started together by startBattleJobs and cleared together by
     * cancelBattleJobs.
     */
    @Volatile internal var battleTickJob: Job? = null
    @Volatile internal var battleSyncJob: Job? = null
    /**
     * Collector of the remote battles flag. bindBattleFlag stores it only if its generation is
     * still current when it finishes.
     */
    @Volatile internal var bindBattleFlagJob: Job? = null
    /**
     * updateRoomState uses this only when its roomId equals the room being set up; stopLivestream
     * nulls it.
     */
    @Volatile internal var currentRoomInfo: ReportedRoom? = null
    /**
     * Last target produced by driveAwayConnection. The token requester below reads its roomId, so
     * a null here makes token requests come back refused.
     */
    internal var awayTarget: AwayTarget? = null
    /**
     * Invoked by dispatchPendingBattle with the shown room id and whether the user hosts it.
     */
    var onBattleStateChanged: ((String, Boolean) -> Unit)? = null

    private val _uiState = MutableStateFlow(MiniPlayerState())
    val uiState: StateFlow<MiniPlayerState> = _uiState.asStateFlow()
    /**
     * Same flow as uiState under a second name.
     */
    val uiStateFlow: StateFlow<MiniPlayerState> get() = uiState

    /**
     * An IO scope with a SupervisorJob, so one failing job does not cancel its siblings. Nothing
     * in this class cancels the scope itself.
     */
    private val managerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val battleSync = BattleStateStore()
    /**
     * driveAwayConnection and stopAwayConnection both write awayTarget from this main-thread
     * scope.
     */
    private val awayScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * The token request targets the room in awayTarget. The provider builds the LiveKit room for
     * the opponent through initialize.
     */
    private val awayConnectionManager = AwayRoomConnection(
        scope = awayScope,
        tokenRequester = {
            val roomId = awayTarget?.roomId
            if (roomId == null) {
                Refused("no_battle")
            } else {
                battleRepository.get().awayToken(roomId)
            }
        },
        provider = { initialize(this) },
    )

    val awayState = awayConnectionManager.state
    val connectedRoom = awayConnectionManager.connectedRoom
    val isWatching = awayConnectionManager.isWatching
    /**
     * Becomes true when a snapshot fetch reports the battle is gone; joinRoom resets it to false.
     */
    private val _onBattleStateChanged = MutableStateFlow(false)
    val battleFlow: StateFlow<Boolean> =
        _onBattleStateChanged.asStateFlow()

    /**
     * Property initializers declared below this block run after it, in textual order, so the code
     * started here reaches only what is declared above or what has finished initializing by the
     * time it runs.
     */
    init {
        // distinctUntilChanged makes this collector fire only when visibility actually flips, not
        // on every state copy.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            _uiState.map { it.isVisible }.distinctUntilChanged().collect {
                Timber.tag(TAG)
                ErrorReporter.d()
            }
        }
        driveAwayConnection()
        managerScope.launch {
            // Any session invalidation tears the player down through the same path as close.
            userSessionService.sessionInvalidations.collect {
                stopLivestream()
            }
        }
    }

    // Generation counter; battle work started for an older generation is discarded.
    private val generationGuard = GenerationGuard()
    /**
     * A main-thread scope shared by the leave and end managers, so their requests are not tied to
     * a screen's lifecycle.
     */
    private val roomActionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The second lambda reads _endEvents only when called, after construction is complete, even
     * though that field is declared further down.
     */
    private val roomLeaveManager = LiveRoomLeave(
        roomActionScope,
        { roomId: String ->
            val result = cylaRaRepository.get().leaveRoom(roomId)
            // A failed leave is only reported here; nothing in this lambda retries it.
            if (result is ApiError) {
                Timber.tag(TAG)
                ErrorReporter.e(result.errorBody)
            }
        },
        { roomId: String -> _endEvents.tryEmit(roomId) }
    )
    /** The scope that leave and end requests run on; they outlive the screen that asked. */
    val leaveScope: CoroutineScope get() = roomActionScope
    val pendingLeave = roomLeaveManager.pendingFlow
    /**
     * The end lambda returns true only on NetworkSuccess; an ApiError or any other result returns
     * false.
     */
    private val roomEndManager = LiveRoomEnd(
        roomActionScope,
        { roomId: String ->
            when (val response = cylaRaRepository.get().endRoom(roomId)) {
                is NetworkSuccess<*> -> {
                    val wrapUp = (response.data as EndRoomResponse).wrapup
                        ?.takeIf { it.isNotable() }
                    // A wrap-up is published only when isNotable passes; joinRoom clears it back
                    // to null for the next room.
                    if (wrapUp != null) {
                        cylaRaManager.get().wrapUpState.value = wrapUp
                    }
                    true
                }
                is ApiError -> {
                    Timber.tag(TAG)
                    ErrorReporter.e(response.errorBody)
                    false
                }
                else -> false
            }
        }
    )
    /**
     * With extra buffer and no replay, tryEmit from the leave callback never suspends. When
     * nothing is collecting, the room id is simply dropped.
     */
    private val _endEvents = MutableSharedFlow<String>(extraBufferCapacity = 32)
    val endEvents: SharedFlow<String> = _endEvents.asSharedFlow()
    /**
     * onKicked emits here only while a subscriber exists; otherwise it stops the player itself.
     */
    private val _kickEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val kickEvents: SharedFlow<String> = _kickEvents.asSharedFlow()

    /**
     * Raw pairs of channel and payload for every subscribed live room, unfiltered.
     */
    val roomEvents get() = galvatoClient.liveRoomEvents

    /** The shown room's gifts, for the screen's gift overlay to play. */
    private val _giftEvents = MutableSharedFlow<GiftEvent>(extraBufferCapacity = 16)
    /**
     * Fed by tryEmit in onRealtimeEvent, so once the 16-slot buffer is full behind slow
     * collectors, further gifts are dropped.
     */
    val giftEvents: SharedFlow<GiftEvent> = _giftEvents.asSharedFlow()

    /**
     * Example: roomId "r1", crossRoom true, opponent id "u2" and an active phase produce
     * AwayTarget("r1", "u2", battleId). distinctUntilChanged compares targets with equals, so the
     * one-second battle ticks do not restart the connection.
     */
    private fun driveAwayConnection() {
        awayScope.launch {
            combine(
                battleSync.uiState,
                _uiState.map { it.roomId }.distinctUntilChanged()
            ) { state, roomId ->
                // Only a cross-room battle has an away room: the opponent host streams from their own.
                if (roomId == null || !state.crossRoom || state.opponent == null) {
                    return@combine null
                }
                val phase = state.phase
                // Both NONE and ENDED yield null, which tears down any away connection.
                if (phase == BattlePhase.NONE || phase == BattlePhase.ENDED) {
                    return@combine null
                }
                // A blank opponent id counts as no opponent.
                val opponentId = state.opponent.id.takeIf { it.isNotBlank() } ?: return@combine null
                AwayTarget(roomId, opponentId, state.battleId)
            }.distinctUntilChanged().collect { target ->
                // A null target disconnects; a target in another room replaces the connection.
                val previous = awayTarget
                awayTarget = target
                // A change of room stops the old connection before a new one starts, so two rooms
                // are never connected at once.
                if (previous != null && previous.roomId != target?.roomId) awayConnectionManager.stop()
                if (target == null) {
                    awayConnectionManager.stop()
                } else {
                    // A missing battle id is passed as an empty string.
                    awayConnectionManager.start(target.identity, target.battleId.orEmpty())
                }
            }
        }
    }

    /**
     * Clears awayTarget before stopping, so a token request made during teardown is refused.
     */
    private fun stopAwayConnection() {
        awayScope.launch {
            awayTarget = null
            awayConnectionManager.stop()
        }
    }

    /**
     * withRetry repeats the call while the result is a BattleFailure. Results are applied under
     * the lock only if the generation still matches, so a snapshot for a room left in the meantime
     * is discarded. Any other result, such as Refused, changes nothing.
     */
    private suspend fun fetchBattleSnapshot(roomId: String, generation: Int) {
        val result = withRetry({ it is BattleFailure }) {
            battleRepository.get().snapshot(roomId)
        }
        when (result) {
            is BattleSuccess -> synchronized(generationGuard.lock) {
                if (generationGuard.generation == generation) {
                    battleSync.applySnapshot(result.value as BattleSnapshotDto)
                }
            }
            // The server no longer knows the battle: it has ended.
            is BattleSkipped -> synchronized(generationGuard.lock) {
                if (generationGuard.generation == generation) {
                    _onBattleStateChanged.value = true
                    battleSync.reset()
                }
            }
            else -> Unit
        }
    }

    /**
     * A throw from tick is logged and the loop carries on. delay sits outside the try, so
     * cancellation still ends the loop there.
     */
    private suspend fun runBattleTick() {
        while (true) {
            try {
                battleSync.tick()
            } catch (e: Throwable) {
                Timber.tag(TAG)
                ErrorReporter.w()
            }
            delay(1000L)
        }
    }

    private suspend fun runBattleSync(roomId: String, generation: Int) {
        // Runs until cancelBattleJobs cancels it, which surfaces at delay.
        while (true) {
            // Each pass takes the fetch time plus one second. The generation captured at start
            // keeps a stale loop from writing even before it is cancelled.
            fetchBattleSnapshot(roomId, generation)
            delay(1000L)
        }
    }

    /**
     * Cancels any existing pair first, so the battles flag emitting true again does not double the
     * loops.
     */
    private fun startBattleJobs(roomId: String, generation: Int) {
        synchronized(generationGuard.lock) {
            if (generationGuard.generation != generation) return
            cancelBattleJobs()
            battleTickJob = managerScope.launch { runBattleTick() }
            battleSyncJob = managerScope.launch { runBattleSync(roomId, generation) }
        }
    }

    /**
     * Example: for roomId "r1" with currentRoomInfo for "r1" and host "h", the watched ids are
     * {"r1", "h"}. If currentRoomInfo belongs to another room, the set is {"r1"} and the record id
     * is null. The mute flag follows isHost.
     */
    fun updateRoomState(roomId: String) {
        val roomInfo = currentRoomInfo?.takeIf { it.roomId == roomId }
        battleSync.setWatchedIds(
            setOfNotNull(roomId, roomInfo?.hostUserId),
        )
        battleSync.setMuted(_uiState.value.isHost)
        battleSync.setRoomId(roomInfo?.recordId)
    }

    /**
     * Every caller in this class holds generationGuard.lock. This does not bump the generation, so
     * a still-bound flag collector can start the jobs again.
     */
    fun cancelBattleJobs() {
        battleTickJob?.cancel()
        battleTickJob = null
        battleSyncJob?.cancel()
        battleSyncJob = null
    }

    fun endRoomOnce(roomId: String) {
        // Set.add returns false for an id already present, so a repeat call for the same room is
        // ignored. Nothing in this class removes the id.
        if (!roomEndManager.subscribers.add(roomId)) {
            return
        }
        roomEndManager.scope.launch {
            roomEndManager.end(roomId)
        }
    }

    /**
     * Needs a shown room. It hands the room id and host flag to onBattleStateChanged, then hides
     * the mini-player while marking it expanded.
     */
    fun dispatchPendingBattle() {
        Timber.tag(TAG)
        ErrorReporter.d()
        val state = _uiState.value
        val roomId = state.roomId
        val isHost = state.isHost
        if (roomId == null) {
            Timber.tag(TAG)
            ErrorReporter.w()
            return
        }
        Timber.tag(TAG)
        ErrorReporter.d()
        onBattleStateChanged?.invoke(roomId, isHost)
        _uiState.value = _uiState.value.copy(isVisible = false, isExpanded = true)
    }

    /**
     * The flag's current value. Any throw from resolving the config service or reading the flow
     * yields false.
     */
    fun isBattleEnabled(): Boolean {
        return try {
            remoteConfigService.get().battlesFlow.value
        } catch (e: Throwable) {
            false
        }
    }

    /** Cancels the battle flag binding and battle jobs and invalidates the current generation. */
    fun cancelPendingBattleJob() {
        // Bumping the generation inside the lock makes every later snapshot or delta check for the
        // old generation fail.
        synchronized(generationGuard.lock) {
            bindBattleFlagJob?.cancel()
            bindBattleFlagJob = null
            cancelBattleJobs()
            generationGuard.generation++
        }
    }

    /**
     * The order matters. The old room is captured before state is reset. Battle inputs are
     * cleared, then the away link, the realtime job and the generation are dropped before the
     * store is reset. The unsubscribe still reads roomId from the old state, so the state reset
     * must stay last.
     */
    fun stopLivestream() {
        Timber.tag(TAG)
        ErrorReporter.d()
        val oldRoom = _uiState.value.room

        currentRoomInfo = null
        battleSync.setWatchedIds(emptySet())
        battleSync.setMuted(false)
        battleSync.setRoomId(null)
        stopAwayConnection()
        battleJobSlot?.cancel()
        battleJobSlot = null
        cancelPendingBattleJob()
        battleSync.reset()

        _uiState.value.roomId?.let { galvatoClient.unsubscribeLiveRoom(it) }
        LivestreamService.stop(context)
        if (oldRoom != null) {
            releaseInBackground(oldRoom)
        }

        _uiState.value = MiniPlayerState()
    }

    /**
     * Releases on the IO scope so the caller does not wait. A thrown Exception is logged and
     * otherwise ignored.
     */
    private fun releaseInBackground(room: Room) {
        managerScope.launch {
            try {
                room.release()
                Timber.tag(TAG)
                ErrorReporter.d()
            } catch (e: Exception) {
                Timber.tag(TAG)
                ErrorReporter.w()
            }
        }
    }

    /**
     * The roomId check ignores a kick for a room already left. The Toast runs on roomActionScope's
     * main dispatcher.
     */
    private fun onKicked(roomId: String, reason: String) {
        roomActionScope.launch {
            if (_uiState.value.roomId != roomId) {
                return@launch
            }
            Toast.makeText(context, "You have been kicked for $reason", Toast.LENGTH_LONG).show()
            // Let an active subscriber handle the kick; otherwise tear the player down here.
            if (_kickEvents.subscriptionCount.value > 0) {
                _kickEvents.emit(roomId)
            } else {
                stopLivestream()
            }
        }
    }

    /**
     * Clears per-room stores and the wrap-up, then seeds gifters asynchronously. The handover plan
     * decides whether the old room's channel is unsubscribed and whether its LiveKit room is
     * released.
     */
    fun joinRoom(
        newRoom: Room,
        newRoomId: String,
        chatManager: LivestreamChatManager,
        isHost: Boolean
    ) {
        Timber.tag(TAG)
        ErrorReporter.d()
        cylaRaManager.get().wrapUpState.value = null
        roomGiftersStore.clear()
        roomLevelStore.clear()
        managerScope.launch {
            roomGiftersStore.seed(newRoomId, cylaRaRepository.get(), roomLevelStore)
        }

        val currentState = _uiState.value
        val handover = planMiniPlayerHandover(
            currentRoom = currentState.room,
            currentRoomId = currentState.roomId,
            newRoom = newRoom,
            newRoomId = newRoomId,
        )
        handover.unsubscribeRoomId?.let { galvatoClient.unsubscribeLiveRoom(it) }
        (handover.releaseRoom as? Room)?.let { releaseInBackground(it) }

        battleSync.reset()

        // Showing expanded makes the newly joined room take the full screen.
        _uiState.value = _uiState.value.copy(
            isVisible = true,
            isExpanded = true,
            room = newRoom,
            chatManager = chatManager,
            roomId = newRoomId,
            isHost = isHost
        )

        // The listener captures newRoomId, so a late kick from this chat is checked against the
        // room shown at that time.
        chatManager.setOnKickedListener { reason -> onKicked(newRoomId, reason) }

        battleJobSlot?.cancel()
        // The generation returned here is passed to the flag binding and the realtime collector,
        // tying all battle work to this join.
        val generation = synchronized(generationGuard.lock) {
            bindBattleFlagJob?.cancel()
            bindBattleFlagJob = null
            cancelBattleJobs()
            ++generationGuard.generation
        }
        battleSync.reset()
        updateRoomState(newRoomId)
        // A new room starts with no ended-battle signal.
        _onBattleStateChanged.value = false
        bindBattleFlag(newRoomId, generation)
        // bindChatRealtime strips the same prefix. For example, the channel "liveroom:r1" matches
        // roomId "r1".
        galvatoClient.subscribe("liveroom:$newRoomId")
        battleJobSlot = bindChatRealtime(newRoomId, chatManager, generation)
        LivestreamService.start(context)
    }

    /**
     * If the config flow cannot be read, no battle jobs are bound for this room. A disabled flag
     * cancels the jobs only while this generation is current.
     */
    private fun bindBattleFlag(roomId: String, generation: Int) {
        val battleEnabled = try {
            remoteConfigService.get().battlesFlow
        } catch (e: Throwable) {
            Timber.tag(TAG)
            ErrorReporter.w()
            return
        }
        val job = managerScope.launch {
            battleEnabled.collect { enabled ->
                if (enabled) {
                    startBattleJobs(roomId, generation)
                } else {
                    synchronized(generationGuard.lock) {
                        if (generationGuard.generation == generation) {
                            cancelBattleJobs()
                        }
                    }
                }
            }
        }
        // This repeats the generation check because another join can bump the generation between
        // the launch above and here.
        synchronized(generationGuard.lock) {
            if (generationGuard.generation == generation) {
                bindBattleFlagJob?.cancel()
                bindBattleFlagJob = job
                return
            }
        }
        // A newer room was joined meanwhile.
        job.cancel()
    }

    /**
     * The generation test here reads without the lock as a quick filter. Battle deltas are checked
     * again under the lock in onRealtimeEvent.
     */
    private fun bindChatRealtime(roomId: String, chatManager: LivestreamChatManager, generation: Int): Job {
        return managerScope.launch {
            galvatoClient.liveRoomEvents.collect { (channel, raw) ->
                // Events of other rooms, and of a room left since, are dropped before parsing.
                if (channel.removePrefix("liveroom:") != roomId || generationGuard.generation != generation) {
                    return@collect
                }
                onRealtimeEvent(chatManager, RealtimeEventParser.parseEvent(raw), generation)
            }
        }
    }

    /** Hands one realtime event of the shown room to the chat and the battle store. */
    private fun onRealtimeEvent(chatManager: LivestreamChatManager, event: Any?, generation: Int) {
        // Events that are not one of the listed types, including unparsed ones, fall through to
        // Unit.
        when (event) {
            is ChatMessage -> chatManager.applyServerChatMessage(
                messageId = event.id,
                userId = event.userId.orEmpty(),
                displayName = event.username.orEmpty(),
                avatarUrl = event.avatarUrl.orEmpty(),
                message = event.message,
                createdAt = event.createdAt.orEmpty(),
                emotes = emptyList(),
                gifterLevel = event.gifterLevel,
                gifterBadgeTier = event.gifterBadgeTier,
                gifterStyleOff = event.gifterStyleOff
            )
            is ChatMessageDeleted -> chatManager.applyServerMessageDeleted(event.messageId)
            // The viewer's own reactions are already on screen.
            is Reaction -> if (event.userId == null || event.userId != chatManager.userId) {
                chatManager.applyServerReaction(event.total, event.reactions)
            }
            is RealtimeGiftEvent -> _giftEvents.tryEmit(
                GiftEvent(
                    event.eventId, event.giftId, event.assetVersion, event.durationMs, event.userId, event.username,
                    event.mirrored, event.receivers.mapTo(ArrayList()) { it.userId },
                    event.gifterLevel, event.gifterBadgeTier, event.gifterBannerTier,
                )
            )
            // The gifters sheet and the room level read these stores.
            is RoomGifters -> {
                // Entries that are not RoomGifter instances are filtered out before the store sees
                // them.
                roomGiftersStore.update(
                    event.totalCoins,
                    event.gifters.filterIsInstance<RoomGifter>(),
                    event.receivers.filterIsInstance<RoomGifter>(),
                )
                roomLevelStore.submitProgress(event.roomLevel, maxCohosts = null)
            }
            is RoomLevelUp -> roomLevelStore.recordLevel(event.level, event.badgeTier, event.roomLevel)
            is KickedEvent -> if (event.userId == chatManager.userId) {
                // When penaltyDisplay is null, the fixed phrase "some time" fills the toast. If no
                // room is shown, orEmpty yields an id that fails the null roomId check in
                // onKicked, so nothing happens.
                onKicked(_uiState.value.roomId.orEmpty(), event.penaltyDisplay ?: "some time")
            }
            is BattleRequestDelta, is BattleStateDelta, is BattleSideStatusDelta -> {
                // Battle deltas are dropped while battles are disabled. The locked generation
                // check keeps a delta from applying after a newer join.
                if (!isBattleEnabled()) return
                synchronized(generationGuard.lock) {
                    if (generationGuard.generation != generation) return
                    when (event) {
                        is BattleRequestDelta -> battleSync.applyRequest(event.seq, event.request)
                        is BattleStateDelta -> battleSync.applyBattle(event.seq, event.battle)
                        is BattleSideStatusDelta -> battleSync.applySideStatus(event.seq, event.sideStatus)
                        else -> Unit
                    }
                }
            }
            else -> Unit
        }
    }

    /** Tells the server the user left: [roomId] is what its leave takes, the user's participant id in the room. */
    fun leaveRoom(
        beforeLeave: suspend () -> Unit,
        roomId: String,
        reason: String,
        source: String
    ) {
        // The compare-and-set loop returns if a leave for this id is already recorded. Otherwise
        // it replaces the state with pending, rereading whenever another thread changed it between
        // the read and the set.
        val pending = LeaveProgress(roomId, false)
        while (true) {
            val current = roomLeaveManager.stateFlow.value
            if (current?.leaveId == roomId) {
                return
            }
            if (roomLeaveManager.stateFlow.compareAndSet(current, pending)) {
                break
            }
        }
        Timber.tag(TAG)
        ErrorReporter.d(reason, source)
        roomLeaveManager.bg.launch {
            // The same id is passed twice, and beforeLeave runs inside leaveAfter on the
            // background scope.
            roomLeaveManager.leaveAfter(beforeLeave, roomId, roomId, pending)
        }
    }

    /** Hands a connected room and its chat to the player (the screen's name for [joinRoom]). */
    fun attach(room: Room, roomId: String, chatManager: LivestreamChatManager, isHost: Boolean) =
        joinRoom(room, roomId, chatManager, isHost)

    /** Closes the player and leaves its room. */
    fun close() = stopLivestream()

    /** Shrinks the shown room to the mini-player. */
    fun collapse() {
        // Has an effect only while a room is shown.
        if (_uiState.value.roomId != null) _uiState.value = _uiState.value.copy(isVisible = true, isExpanded = false)
    }

    /** The screen's room plays on in the mini-player once the screen goes, with its host's avatar and the join's participant id. */
    fun minimize(viewModel: LivestreamViewModel) {
        val state = _uiState.value
        // Does nothing when no room is shown. It keeps the existing avatar when the view model has
        // none.
        if (state.roomId == null) return
        _uiState.value = state.copy(
            isVisible = true,
            isExpanded = false,
            hostAvatarUrl = viewModel.roomInfo.value?.avatar_url ?: state.hostAvatarUrl,
            participantId = viewModel.participantId,
        )
    }

    /** Shows the player collapsed as the mini-player. */
    fun resetBattleState() {
        Timber.tag(TAG)
        ErrorReporter.d()
        val currentState = _uiState.value
        // Unlike collapse, this does not check roomId before marking the player visible.
        _uiState.value = currentState.copy(
            isVisible = true,
            isExpanded = false,
        )
    }

    companion object {
        private const val TAG = "LivestreamMiniPlayerManager"

        /** Makes the LiveKit room that the away connection watches a battle opponent through. */
        @JvmStatic
        fun initialize(manager: LivestreamMiniPlayerManager): AwayRoomTarget = LiveKitAwayRoom(manager.context)
    }
}

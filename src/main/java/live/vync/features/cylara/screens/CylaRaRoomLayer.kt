package live.vync.features.cylara.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import live.features.cylara.video.DiscussionVideoState
import live.vync.features.cylara.components.molecules.DiscussionPipContent
import live.vync.features.cylara.components.molecules.ParticipantProfileBottomSheet
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.components.organisms.RoomBottomSheet
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.game.presence.RoomGameWatcher
import live.vync.features.cylara.game.screens.GameScreen
import live.vync.features.cylara.gifters.GiftersSheet
import live.vync.features.cylara.game.ludo.screens.LudoGameScreen
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.manager.muteParticipantImpl
import live.vync.features.cylara.manager.sendSpeakerInvite
import live.vync.features.cylara.minipill.DraggableCylaRaMiniPill
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.main.navigation.muteCylaRa
import live.vync.features.main.navigation.resumeCylaRa
import live.vync.features.main.navigation.syncWatchCylaRa
import live.vync.features.cylara.watch.PromptChange
import live.vync.features.cylara.watch.WatchPanel
import live.vync.features.cylara.watch.WatchPickerSheet
import live.vync.features.cylara.watch.WatchPickerViewModel
import live.vync.features.cylara.watch.WatchViewModel
import live.vync.features.cylara.watch.handleAction
import live.vync.features.home.video.SingleYouTubePlayer

/**
 * The room the user is in, drawn over the tabs: the open room, the draggable mini pill once it is
 * minimized, or the room's speaker while the app is in picture-in-picture. Over the open room: a
 * participant's profile, the gifters, and the host's picker of the video the room watches together.
 */
@Composable
fun CylaRaRoomLayer(
    cylaRaManager: CylaRaManager,
    cylaRaRepository: CylaRaRepository,
    inPip: Boolean,
    watchViewModel: WatchViewModel,
    watchPickerViewModel: WatchPickerViewModel,
    youTubePlayer: SingleYouTubePlayer,
    ludoEnabled: Boolean = false,
    gameApi: GameApi? = null,
) {
    val state by cylaRaManager.state.collectAsState()
    val session by cylaRaManager.videoSession.collectAsState()
    val videoState = session?.state?.collectAsState()?.value ?: DiscussionVideoState()
    val chatMessages = state.chatManager?.messages?.collectAsState()?.value.orEmpty()
    val giftCoins by cylaRaManager.roomGiftersStore.totalCoinsFlow.collectAsState()
    val gifters by cylaRaManager.roomGiftersStore.giftersFlow.collectAsState()
    val receivers by cylaRaManager.roomGiftersStore.receiversFlow.collectAsState()
    var showGifters by remember { mutableStateOf(false) }
    var showLudo by remember { mutableStateOf(false) }
    // The room's card game, opened from the sheet over the room.
    var showCards by remember(state.roomId) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val selected by cylaRaManager.selectedParticipant.collectAsState()
    val watch by watchViewModel.uiState.collectAsState()
    var showWatchPicker by remember { mutableStateOf(false) }
    // The video the room watches together: the one of the room joined, driven by its host.
    LaunchedEffect(state.roomId, state.currentUserRole) { syncWatchCylaRa(watchViewModel, cylaRaManager) }
    LaunchedEffect(state.roomId) {
        val roomId = state.roomId ?: return@LaunchedEffect
        cylaRaManager.galvatoClient.liveRoomEvents.collect { (room, payload) -> if (room == roomId) watchViewModel.onRoomEvent(payload) }
    }
    // The pill of the room's running game, kept by a watcher of the room's lobby and events.
    // Keyed on the room alone: a Retrofit proxy is not equal even to itself, so as a key it would
    // make a new watcher on every pass.
    val gameWatcher = remember(state.roomId) {
        val roomId = state.roomId
        if (gameApi == null || roomId == null) null
        else RoomGameWatcher(roomId, gameApi, cylaRaManager.galvatoClient.liveRoomEvents.filter { it.first == roomId }, scope)
    }
    DisposableEffect(gameWatcher) {
        gameWatcher?.start()
        onDispose { gameWatcher?.close() }
    }
    val gameStatus = gameWatcher?.state?.collectAsState()?.value
    if (!state.isVisible || state.roomId == null) return
    val title = state.roomTopic ?: state.roomName.orEmpty()
    val leave: () -> Unit = { scope.launch { cylaRaManager.leaveRoom(cylaRaRepository) } }
    if (showGifters && state.isExpanded && !inPip) GiftersSheet(gifters, giftCoins, { showGifters = false }, receivers)
    // A participant's profile: the host makes a speaker co-host (or takes it back), mutes, moves to the
    // audience, invites to speak and turns off someone's camera; a speaker steps down.
    ParticipantProfileBottomSheet(
        isVisible = state.isExpanded && !inPip,
        info = selected,
        user = null,
        isLoading = false,
        isFollowing = false,
        isFollowBusy = false,
        viewerRole = state.currentUserRole,
        isSelf = selected?.participantId != null && selected?.participantId == state.currentParticipantId,
        onClose = { cylaRaManager.selectParticipant(null) },
        onFollow = {},
        onMoveToAudience = { selected?.let { cylaRaManager.moveToAudience(cylaRaRepository, it) } },
        onInviteToSpeak = {
            val person = selected
            val roomId = state.roomId
            if (person != null && roomId != null) scope.launch { sendSpeakerInvite(cylaRaRepository, roomId, person.identity, cylaRaManager, person.name) }
        },
        onRemoveFromRoom = {},
        onShareProfile = {},
        canTurnOffCamera = session != null && selected?.identity in videoState.tiles.map { it.identity },
        onTurnOffCamera = { selected?.let { session?.turnOffCameraFor(it.identity) } },
        onMuteMic = { selected?.let { p -> p.participantId?.let { id -> scope.launch { cylaRaManager.muteParticipantImpl(cylaRaRepository, id, p.name) } } } },
        onMakeCohost = { selected?.let { cylaRaManager.makeCohost(cylaRaRepository, it) } },
        onRemoveCohost = { selected?.let { cylaRaManager.removeCohost(cylaRaRepository, it) } },
    )
    if (showWatchPicker && state.isExpanded && !inPip) {
        WatchPickerSheet(
            onPick = { videoId -> showWatchPicker = false; watchViewModel.startVideo(videoId) },
            onDismiss = { showWatchPicker = false },
            viewModel = watchPickerViewModel,
        )
    }
    when {
        inPip -> {
            DiscussionPipContent(title, state.participants, videoState, state.room)
        }
        // The room's Ludo table, in place of the room until its close.
        state.isExpanded && showLudo && ludoEnabled -> LudoGameScreen(chatMessages = chatMessages, onBackPressed = { showLudo = false })
        state.isExpanded && showCards -> GameScreen(onBackPressed = { showCards = false })
        state.isExpanded -> RoomBottomSheet(
            roomTitle = title,
            speakers = state.participants,
            role = state.currentUserRole,
            muted = !state.isMicrophoneEnabled,
            onLeave = leave,
            onProfileClick = { cylaRaManager.selectParticipant(it) },
            onMuteClick = { muteCylaRa(cylaRaManager) },
            onRaiseHand = { cylaRaManager.raiseHand(cylaRaRepository) },
            handRaised = state.isHandRaisePending,
            onMinimizeClick = { cylaRaManager.updateState { it.copy(isExpanded = false) } },
            chatMessages = chatMessages,
            onSendMessage = state.chatManager?.takeIf { state.isCommentsEnabled }?.let { chat -> { text -> chat.sendMessage(text, state.roomId!!) } },
            giftCoins = giftCoins,
            onGiftersClick = { showGifters = true },
            // A video discussion's camera seat, for someone on stage.
            onCameraToggle = session?.takeIf { state.currentUserRole != CylaRaRole.AUDIENCE }?.let { camera -> { camera.toggleCamera() } },
            cameraOn = videoState.localCamera.isOn,
            onStartVideoClick = if (watch.isHost && !watch.hasRemoteUrl) ({ showWatchPicker = true }) else null,
            watchPanel = {
                WatchPanel(watch, youTubePlayer, { event ->
                    if (event == PromptChange) showWatchPicker = true else watchViewModel.handleAction(event)
                })
            },
            onLudoClick = if (ludoEnabled) ({ showLudo = true }) else null,
            onCardsEntry = { showCards = true },
            gameStatus = gameStatus,
        )
        else -> DraggableCylaRaMiniPill(
            title = title,
            participants = state.participants,
            // Above the tab bar.
            bottomPadding = 80.dp,
            onClick = { resumeCylaRa(cylaRaManager) },
            onDismiss = leave,
            isMuted = !state.isMicrophoneEnabled,
            onMicToggle = { muteCylaRa(cylaRaManager) },
        )
    }
}

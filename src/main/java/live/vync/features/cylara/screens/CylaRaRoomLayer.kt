package live.vync.features.cylara.screens

import androidx.compose.runtime.Composable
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
import live.vync.features.cylara.components.organisms.RoomBottomSheet
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.game.presence.RoomGameWatcher
import live.vync.features.cylara.game.screens.GameScreen
import live.vync.features.cylara.gifters.GiftersSheet
import live.vync.features.cylara.game.ludo.screens.LudoGameScreen
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.minipill.DraggableCylaRaMiniPill
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.main.navigation.muteCylaRa
import live.vync.features.main.navigation.resumeCylaRa

/**
 * The room the user is in, drawn over the tabs: the open room, the draggable mini pill once it is
 * minimized, or the room's speaker while the app is in picture-in-picture.
 */
@Composable
fun CylaRaRoomLayer(cylaRaManager: CylaRaManager, cylaRaRepository: CylaRaRepository, inPip: Boolean, ludoEnabled: Boolean = false, gameApi: GameApi? = null) {
    val state by cylaRaManager.state.collectAsState()
    val session by cylaRaManager.videoSession.collectAsState()
    val chatMessages = state.chatManager?.messages?.collectAsState()?.value.orEmpty()
    val giftCoins by cylaRaManager.roomGiftersStore.totalCoinsFlow.collectAsState()
    val gifters by cylaRaManager.roomGiftersStore.giftersFlow.collectAsState()
    val receivers by cylaRaManager.roomGiftersStore.receiversFlow.collectAsState()
    var showGifters by remember { mutableStateOf(false) }
    var showLudo by remember { mutableStateOf(false) }
    // The room's card game, opened from the sheet over the room.
    var showCards by remember(state.roomId) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The pill of the room's running game, kept by a watcher of the room's lobby and events.
    val gameWatcher = remember(state.roomId, gameApi) {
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
    when {
        inPip -> {
            val videoState = session?.state?.collectAsState()?.value ?: DiscussionVideoState()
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

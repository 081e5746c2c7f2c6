/*
 * Renders the room the user has joined over the tabs, picking picture-in-picture content, a Ludo
 * table, a card game, the full room sheet or a draggable mini pill from the manager's state. It
 * collects the manager's room state, video session, gifter totals and the watch view model, and it
 * keeps the open or closed flag of each sheet as local composition state. Effects keyed on the
 * room id filter the client's live room events down to this room and feed them to the watch view
 * model, the gift flights and the game watcher. These effects are declared before the visibility
 * check, so they stay active even while nothing is drawn. Most sheets and the gift picker appear
 * only while the room is expanded and the app is not in picture-in-picture.
 */
package live.vync.features.cylara.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import live.features.cylara.video.DiscussionVideoState
import live.features.cylara.video.StageJoinOutcome
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import live.social.R
import live.vync.features.cylara.components.molecules.DiscussionPipContent
import live.vync.features.cylara.components.molecules.ParticipantProfileBottomSheet
import live.vync.features.cylara.components.molecules.RoomPeopleSheet
import live.vync.features.cylara.components.molecules.DiscussionStage
import live.vync.features.cylara.components.molecules.RemovedPeopleSheet
import live.vync.features.cylara.components.molecules.RoomExitSheet
import live.vync.features.cylara.components.molecules.RoomSettingsBottomSheet
import live.vync.features.cylara.manager.makeCohostImpl
import live.vync.features.cylara.manager.muteEveryoneImpl
import live.vync.features.cylara.manager.setCohostsCanKick
import live.social.features.cylara.CylaRaAction
import live.social.features.cylara.GiftFlightCollector
import live.social.features.cylara.chat.mapRole
import live.vync.features.cylara.components.molecules.rememberRoomChatMenu
import live.vync.features.cylara.gift.GiftFlightState
import live.social.features.cylara.CylaRaGiftState
import live.vync.features.livestream.gift.GiftPicker
import live.vync.features.livestream.gift.GiftRecipient
import live.vync.features.livestream.gift.GiftWalletDialog
import live.vync.features.livestream.gift.rememberRoomGifting
import live.vync.features.livestream.ticker.FanfareTicker
import live.vync.features.main.navigation.CylaRaThunk
import live.vync.features.main.navigation.StringRouteHandler
import live.vync.features.cylara.gift.GiftFlightsLayer
import live.vync.features.cylara.gift.LocalGiftFlightsState
import live.vync.features.cylara.realtime.GiftComboEvent
import live.vync.features.cylara.realtime.GiftEvent
import live.social.features.cylara.KickedUser
import live.vync.core.network.BaseResult
import live.vync.core.utils.ShareHelper
import live.vync.features.cylara.level.RoomLevelOverlays
import live.vync.features.cylara.level.rememberRoomLevelUi
import live.vync.features.cylara.manager.acceptHandRaiseBlock
import live.vync.features.cylara.manager.kickParticipant
import live.vync.features.cylara.manager.rejectHandRaise
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.realtime.RealtimeEventParser
import live.vync.features.home.components.bottomsheets.ShareBottomSheet
import live.vync.features.profile.repository.ProfileRepository
import live.vync.core.network.NetworkResult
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
 * participant's profile, the gifters, the flights of the gifts sent, and the host's picker of the video the room
 * watches together.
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
    profileRepository: ProfileRepository? = null,
) {
    // Each collected flow recomposes this function when it emits, so every flag and sheet below
    // reads current values.
    val state by cylaRaManager.state.collectAsState()
    val session by cylaRaManager.videoSession.collectAsState()
    // With no video session, the fallback is a default DiscussionVideoState, so later reads of
    // tiles and localCamera need no null checks.
    val videoState = session?.state?.collectAsState()?.value ?: DiscussionVideoState()
    // Without a chat manager the message list is empty rather than null.
    val chatMessages = state.chatManager?.messages?.collectAsState()?.value.orEmpty()
    val giftCoins by cylaRaManager.roomGiftersStore.totalCoinsFlow.collectAsState()
    val gifters by cylaRaManager.roomGiftersStore.giftersFlow.collectAsState()
    val receivers by cylaRaManager.roomGiftersStore.receiversFlow.collectAsState()
    // Unlike showCards, this flag and showLudo are remembered without a key, so they keep their
    // value when the room id changes.
    var showGifters by remember { mutableStateOf(false) }
    var showLudo by remember { mutableStateOf(false) }
    // The room's card game, opened from the sheet over the room.
    var showCards by remember(state.roomId) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val selected by cylaRaManager.selectedParticipant.collectAsState()
    val watch by watchViewModel.uiState.collectAsState()
    var showWatchPicker by remember { mutableStateOf(false) }
    var showPeople by remember { mutableStateOf(false) }
    var showSettings by remember { mutableStateOf(false) }
    var showRemoved by remember { mutableStateOf(false) }
    var showExit by remember { mutableStateOf(false) }
    var sharingRoom by remember { mutableStateOf(false) }
    // The profile shared from the room, and the people followed from it.
    var sharing by remember { mutableStateOf<AudioParticipantInfo?>(null) }
    // The set starts empty and only grows or shrinks on follows made here, so someone followed
    // earlier shows as not followed.
    var followed by remember { mutableStateOf(emptySet<String>()) }
    // One flag serves every follow, so a follow in flight marks the button busy whichever profile
    // is open.
    var followBusy by remember { mutableStateOf(false) }
    val levelUi = rememberRoomLevelUi(null, null)
    // The video the room watches together: the one of the room joined, driven by its host.
    LaunchedEffect(state.roomId, state.currentUserRole) { syncWatchCylaRa(watchViewModel, cylaRaManager) }
    // Forwards each live event of this room to the watch view model, and drops events of other
    // rooms. The collect suspends until the room id changes or this composable leaves composition.
    LaunchedEffect(state.roomId) {
        // Until the room id is known nothing is collected; the effect restarts once the id
        // arrives.
        val roomId = state.roomId ?: return@LaunchedEffect
        cylaRaManager.galvatoClient.liveRoomEvents.collect { (room, payload) ->
            if (room != roomId) return@collect
            watchViewModel.onRoomEvent(payload)
        }
    }
    // The gifts sent in the room fly from their sender's seat to their receivers' seats.
    val giftFlights = remember(state.roomId) { GiftFlightState() }
    LaunchedEffect(state.roomId) {
        val roomId = state.roomId ?: return@LaunchedEffect
        // Frames that the parser cannot turn into an event are dropped by mapNotNull. Each
        // collector below runs this chain on its own, so every frame is filtered and parsed once
        // per collector.
        val events = cylaRaManager.galvatoClient.liveRoomEvents.filter { it.first == roomId }.mapNotNull { RealtimeEventParser.parseEvent(it.second) }
        // Gifts are collected in a child coroutine because collect never returns. Without launch,
        // the combo collector on the next line would never start. The collector's second argument
        // is 0 for gifts and 1 for combos.
        launch { events.filterIsInstance<GiftEvent>().collect(GiftFlightCollector(giftFlights, 0)) }
        events.filterIsInstance<GiftComboEvent>().collect(GiftFlightCollector(giftFlights, 1))
    }
    // What came of joining the stage: a seat or an invitation that was not there.
    val context = LocalContext.current
    // Keyed on Unit, so one loop runs for the life of this composable. The for loop receives from
    // the channel, which consumes each outcome.
    LaunchedEffect(Unit) {
        for (outcome in cylaRaManager.joinStageChannel) {
            // Any outcome other than these three maps to null and shows no toast.
            val message = when (outcome) {
                StageJoinOutcome.DragHandlerLambda -> R.string.cylara_cameras_full
                StageJoinOutcome.InviteExpired -> R.string.cylara_invite_no_longer_valid
                is StageJoinOutcome.InviteAcceptFailed -> R.string.cylara_invite_accept_failed
                else -> null
            }
            message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
    }
    // The pill of the room's running game, kept by a watcher of the room's lobby and events.
    // Keyed on the room alone: a Retrofit proxy is not equal even to itself, so as a key it would
    // make a new watcher on every pass.
    val gameWatcher = remember(state.roomId) {
        // The room id is copied to a local so that the null check smart-casts it for the
        // constructor.
        val roomId = state.roomId
        // The key is the room id alone, so a gameApi that becomes non-null later yields a watcher
        // only after the room id changes.
        if (gameApi == null || roomId == null) null
        else RoomGameWatcher(roomId, gameApi, cylaRaManager.galvatoClient.liveRoomEvents.filter { it.first == roomId }, scope)
    }
    // A new watcher remembered for a new room disposes this effect, which closes the old watcher
    // before the new one starts. A null watcher makes both calls no-ops.
    DisposableEffect(gameWatcher) {
        gameWatcher?.start()
        onDispose { gameWatcher?.close() }
    }
    // Stays null when there is no watcher, which the room sheet receives as gameStatus.
    val gameStatus = gameWatcher?.state?.collectAsState()?.value
    // Everything below, including the gift state and all sheets, is composed only for a visible
    // room with an id. The effects above stay active regardless.
    if (!state.isVisible || state.roomId == null) return
    // The topic wins over the name, and the title is empty if neither is set.
    val title = state.roomTopic ?: state.roomName.orEmpty()
    // Leaving runs in the coroutine scope tied to this composable, so the click handler itself
    // does not suspend.
    val leave: () -> Unit = { scope.launch { cylaRaManager.leaveRoom(cylaRaRepository) } }
    val accept: (AudioParticipantInfo) -> Unit = { p -> scope.launch { cylaRaManager.acceptHandRaiseBlock(state.roomId, p.identity, p.name, p.handRaiseId, cylaRaRepository) } }
    // The room id is re-read into a local for a smart cast, and nothing is sent if it is null.
    val decline: (AudioParticipantInfo) -> Unit = { p ->
        val roomId = state.roomId
        if (roomId != null) scope.launch { rejectHandRaise(cylaRaManager, roomId, p.identity, p.name, p.handRaiseId.orEmpty(), cylaRaRepository) }
    }
    // Toggles by membership in followed. For example, with followed = {"a"} and identity "a",
    // unfollowUser runs, and on success followed becomes {}. Only a NetworkResult.Success changes
    // the set. Without a profileRepository the click does nothing.
    val follow: (AudioParticipantInfo) -> Unit = follow@{ p ->
        val repository = profileRepository ?: return@follow
        val following = p.identity in followed
        followBusy = true
        scope.launch {
            val result = if (following) repository.unfollowUser(p.identity) else repository.followUser(p.identity)
            if (result is NetworkResult.Success) followed = if (following) followed - p.identity else followed + p.identity
            // Cleared after any returned result, success or not, so the button is enabled again.
            followBusy = false
        }
    }
    // The room's gifts, sent by anyone in it (as a stream's viewer sends them) to someone on the stage: the picker
    // opens from a profile's Send gift for that person, or from the level sheet's; its coins open the wallet.
    val gifting = rememberRoomGifting(state.roomId.orEmpty(), true, null, remember(state.roomId) { FanfareTicker() }, { it })
    // These visibility states are keyed on the room so they reset to hidden for a new room. They
    // are handed to CylaRaGiftState rather than read here; the wallet dialog below clears
    // rechargeVisible.
    val pickerVisible = remember(state.roomId) { mutableStateOf(false) }
    val rechargeVisible = remember(state.roomId) { mutableStateOf(false) }
    // Gift recipients are everyone on stage except the current user, and the fourth argument is
    // true only for the host. For example, host A as self, co-host B and audience C leave only B.
    // rememberUpdatedState lets the once-built giftState read the latest list.
    val recipients = rememberUpdatedState(
        state.participants.filter { it.role != CylaRaRole.AUDIENCE && it.identity != state.currentUsername }
            .map { GiftRecipient(it.identity, it.name, it.avatarUrl, it.role == CylaRaRole.HOST) }
    )
    // The overlay, picker UI and playback are passed as State objects, so giftState sees new
    // values without being rebuilt.
    val overlay = rememberUpdatedState(gifting)
    val pickerUi = gifting.controller.state.collectAsState()
    val playback = gifting.queue.currentFlow.collectAsState()
    // Holds at most one entry, the queue's current playback, and is empty when nothing is playing.
    val playbacks = rememberUpdatedState(listOfNotNull(playback.value))
    @Suppress("UNCHECKED_CAST")
    val giftState = remember(gifting, giftFlights) {
        CylaRaGiftState(gifting.controller, null, recipients, pickerVisible, rechargeVisible, overlay, pickerUi,
            gifting.actions as State<() -> Unit>, playbacks, giftFlights)
    }
    // Dismissing the share sheet clears sharingRoom, which hides it again.
    if (sharingRoom) ShareBottomSheet(ShareHelper.buildRoomUrl(state.roomId.orEmpty()), title, { sharingRoom = false })
    // The room id is non-null past the check above, so orEmpty only satisfies the type.
    val roomId = state.roomId.orEmpty()
    // The room's settings: the host's switches for comments, raised hands and co-hosts' removals,
    // muting everyone and the people removed; anyone's share, raised hand or step down, and leave.
    RoomSettingsBottomSheet(
        isVisible = showSettings && state.isExpanded && !inPip,
        role = state.currentUserRole,
        messagesEnabled = state.isCommentsEnabled,
        handRaiseEnabled = state.isHandRaiseEnabled,
        onClose = { showSettings = false },
        onMessagesChange = { cylaRaManager.updateRoomSettings(cylaRaRepository, isCommentsEnabled = it) },
        onHandRaiseChange = { cylaRaManager.updateRoomSettings(cylaRaRepository, isHandRaiseEnabled = it) },
        onShare = { showSettings = false; sharingRoom = true },
        onReport = { showSettings = false },
        onConfirmLeave = { showSettings = false; cylaRaManager.endRoom(cylaRaRepository) },
        onLeave = { showSettings = false; leave() },
        onRaiseOrStepDown = {
            showSettings = false
            if (state.currentUserRole == CylaRaRole.AUDIENCE) cylaRaManager.raiseHand(cylaRaRepository)
            else state.participants.firstOrNull { it.identity == state.currentUsername }?.let { cylaRaManager.moveToAudience(cylaRaRepository, it) }
        },
        onMuteEveryone = { showSettings = false; scope.launch { cylaRaManager.muteEveryoneImpl(cylaRaRepository, roomId) } },
        cohostsCanRemove = state.cohostsCanKick,
        onCohostsCanRemoveChange = { allowed ->
            val previous = state.cohostsCanKick == true
            cylaRaManager.updateState { it.copy(cohostsCanKick = allowed) }
            scope.launch { setCohostsCanKick(cylaRaManager, cylaRaRepository, roomId, allowed, previous) }
        },
        onRemovePeople = { showSettings = false; showRemoved = true },
    )
    // Shown only while showRemoved is set, the room is expanded and the app is not in
    // picture-in-picture. Dismissing clears the flag.
    @Suppress("UNCHECKED_CAST")
    RemovedPeopleSheet(
        showRemoved && state.isExpanded && !inPip,
        loadUsers = { cylaRaRepository.kickedUsers(roomId) as BaseResult<List<KickedUser>> },
        resolveAllow = { cylaRaRepository.unkick(roomId, it) },
        onDismiss = { showRemoved = false },
    )
    // The host's Leave: left to a co-host, handed over to someone on stage (made co-host first), or
    // the room ended.
    if (showExit && state.isExpanded && !inPip) {
        // Everyone on stage other than the current user: the candidates who can take over the
        // room.
        val onStage = state.participants.filter { it.role != CylaRaRole.AUDIENCE && it.identity != state.currentUsername }
        RoomExitSheet(
            action = when {
                // A co-host present takes priority. Stage {co-host B, speaker C} gives
                // COHOST_ONLY, {speaker C} gives HANDOVER_ONLY, and an empty stage gives
                // UNAVAILABLE.
                onStage.any { it.role == CylaRaRole.COHOST } -> CylaRaAction.COHOST_ONLY
                onStage.isNotEmpty() -> CylaRaAction.HANDOVER_ONLY
                else -> CylaRaAction.UNAVAILABLE
            },
            avatarCandidates = onStage,
            onLeave = { showExit = false; leave() },
            onLeaveAsHandover = { p ->
                showExit = false
                scope.launch {
                    // Promotion is skipped without a participant id, but leaving still follows.
                    // Both run in one coroutine, so leaving waits until the co-host call returns.
                    p.participantId?.let { cylaRaManager.makeCohostImpl(cylaRaRepository, it, p.name) }
                    cylaRaManager.leaveRoom(cylaRaRepository)
                }
            },
            onEndClick = { showExit = false; cylaRaManager.endRoom(cylaRaRepository) },
            onDismiss = { showExit = false },
        )
    }
    // The username falls back to the identity, and an empty display name falls back to that
    // username.
    sharing?.let { p ->
        val username = p.username ?: p.identity
        ShareBottomSheet("https://linkora.example/profile/$username", "Check out ${p.name.ifEmpty { username }}'s profile on Linkora!", { sharing = null })
    }
    // The room's people: the host answers raised hands there, and anyone opens a profile from it.
    RoomPeopleSheet(
        visible = showPeople && state.isExpanded && !inPip,
        people = state.participants,
        pendingPeople = state.handRaisedUsers,
        title = state.currentUsername.orEmpty(),
        role = state.currentUserRole,
        canModerate = state.isHandRaiseEnabled,
        canSpeak = state.isHandRaisePending,
        onDismiss = { showPeople = false },
        onSelect = { showPeople = false; cylaRaManager.selectParticipant(it) },
        onAccept = accept,
        onDecline = decline,
        onRemove = { cylaRaManager.moveToAudience(cylaRaRepository, it) },
        onRaiseHand = { cylaRaManager.raiseHand(cylaRaRepository) },
        onStepDown = { state.participants.firstOrNull { it.identity == state.currentUsername }?.let { cylaRaManager.moveToAudience(cylaRaRepository, it) } },
    )
    // Lists the room's gifters, its total coins and its receivers from the gifters store.
    if (showGifters && state.isExpanded && !inPip) GiftersSheet(gifters, giftCoins, { showGifters = false }, receivers)
    // A participant's profile: the host makes a speaker co-host (or takes it back), mutes, moves to the
    // audience, invites to speak and turns off someone's camera; a speaker steps down.
    ParticipantProfileBottomSheet(
        isVisible = state.isExpanded && !inPip,
        info = selected,
        user = null,
        isLoading = false,
        isFollowing = selected?.identity in followed,
        isFollowBusy = followBusy,
        viewerRole = state.currentUserRole,
        isSelf = selected?.participantId != null && selected?.participantId == state.currentParticipantId,
        onClose = { cylaRaManager.selectParticipant(null) },
        onFollow = { selected?.let(follow) },
        onMoveToAudience = { selected?.let { cylaRaManager.moveToAudience(cylaRaRepository, it) } },
        onInviteToSpeak = {
            val person = selected
            val roomId = state.roomId
            if (person != null && roomId != null) scope.launch { sendSpeakerInvite(cylaRaRepository, roomId, person.identity, cylaRaManager, person.name) }
        },
        onRemoveFromRoom = { selected?.participantId?.let { id -> scope.launch { kickParticipant(cylaRaRepository, id, cylaRaManager, cylaRaManager.context) } } },
        onShareProfile = { sharing = selected },
        onAccept = { selected?.let(accept) },
        onDecline = { selected?.let(decline) },
        canTurnOffCamera = session != null && selected?.identity in videoState.tiles.map { it.identity },
        onTurnOffCamera = { selected?.participantId?.let { session?.turnOffCameraFor(it) } },
        onMuteMic = { selected?.let { p -> p.participantId?.let { id -> scope.launch { cylaRaManager.muteParticipantImpl(cylaRaRepository, id, p.name) } } } },
        onMakeCohost = { selected?.let { cylaRaManager.makeCohost(cylaRaRepository, it) } },
        onRemoveCohost = { selected?.let { cylaRaManager.removeCohost(cylaRaRepository, it) } },
        onSendGift = { selected?.identity?.let { id -> cylaRaManager.selectParticipant(null); StringRouteHandler(giftState, 3).invoke(id) } },
    )
    // Picking a video closes the sheet and starts that video on the watch view model.
    if (showWatchPicker && state.isExpanded && !inPip) {
        WatchPickerSheet(
            onPick = { videoId -> showWatchPicker = false; watchViewModel.startVideo(videoId) },
            onDismiss = { showWatchPicker = false },
            viewModel = watchPickerViewModel,
        )
    }
    when {
        // Branch order decides the view. Picture-in-picture wins even when the room is expanded,
        // Ludo needs both showLudo and ludoEnabled, cards come next, then the full room, and
        // otherwise the mini pill.
        inPip -> {
            DiscussionPipContent(title, state.participants, videoState, state.room)
        }
        // The room's Ludo table, in place of the room until its close.
        state.isExpanded && showLudo && ludoEnabled -> LudoGameScreen(chatMessages = chatMessages, onBackPressed = { showLudo = false })
        // Since showCards is keyed on the room id, a new room opens on the room sheet, not the
        // card game.
        state.isExpanded && showCards -> GameScreen(onBackPressed = { showCards = false })
        // Provides the same flight state that the collectors above fill and that GiftFlightsLayer
        // draws, so seats inside the sheet can reach it.
        state.isExpanded -> CompositionLocalProvider(LocalGiftFlightsState provides giftFlights) { RoomBottomSheet(
            roomTitle = title,
            speakers = state.participants,
            role = state.currentUserRole,
            muted = !state.isMicrophoneEnabled,
            onLeave = if (state.currentUserRole == CylaRaRole.HOST) ({ showExit = true }) else leave,
            onProfileClick = { cylaRaManager.selectParticipant(it) },
            onPeopleClick = { showPeople = true },
            onSettingsClick = { showSettings = true },
            videoStage = state.room?.takeIf { state.isVideoDiscussion }?.let { room ->
                {
                    // The stage gets only non-audience participants and the local identity, which
                    // is empty when the room reports none.
                    DiscussionStage(
                        state.participants.filter { it.role != CylaRaRole.AUDIENCE }, videoState, room,
                        { cylaRaManager.selectParticipant(it) }, room.localParticipant.identity?.value.orEmpty(),
                    )
                }
            },
            onMuteClick = { muteCylaRa(cylaRaManager) },
            onRaiseHand = { cylaRaManager.raiseHand(cylaRaRepository) },
            handRaised = state.isHandRaisePending,
            onMinimizeClick = { cylaRaManager.updateState { it.copy(isExpanded = false) } },
            chatMessages = chatMessages,
            onSendMessage = state.chatManager?.takeIf { state.isCommentsEnabled }?.let { chat -> { text -> chat.sendMessage(text, state.roomId!!) } },
            // A message's long press: report another's, delete one's own (a host or co-host any).
            chatMenu = rememberRoomChatMenu(state.roomId, mapRole(state.currentUserRole), state.currentUsername, state.chatManager),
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
        ) }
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
    // The picker is composed whenever giftState exposes picker UI state, and only while expanded
    // and not in picture-in-picture. Send, dismiss, get coins and the level sheet call CylaRaThunk
    // with 3, 0, 2 and 1.
    if (state.isExpanded && !inPip) giftState.giftPickerUiState?.let { picker ->
        val controller = giftState.giftPickerViewModel
        // onLevelUpDismissed writes the controller's state directly, copying it with levelUp
        // cleared.
        GiftPicker(
            state = picker,
            onCategorySelected = controller::selectCategory,
            onGiftSelected = controller::selectGift,
            onSend = { CylaRaThunk(giftState, 3).invoke() },
            onDismiss = { CylaRaThunk(giftState, 0).invoke() },
            onSideChanged = controller::selectSide,
            onGetCoins = { CylaRaThunk(giftState, 2).invoke() },
            onRecipientChanged = controller::selectRecipient,
            onLevelUpDismissed = { controller._state.value = controller._state.value.copy(levelUp = null) },
        )
    }
    // Unlike the picker, the wallet dialog is not gated on expansion or picture-in-picture. Its
    // dismiss request clears the same rechargeVisible state that giftState was given.
    if (giftState.isRechargeSheetVisible) {
        GiftWalletDialog(onDismissRequest = { rechargeVisible.value = false }, onWalletDismiss = { gifting.invokeOnDismiss() })
    }
    // Draws the flights that the two collectors add, only over the expanded room.
    if (state.isExpanded && !inPip) GiftFlightsLayer(giftFlights)
    // The room's level: its level-up banner, and the level sheet the banner opens (its Send gift opens the picker).
    if (state.isExpanded && !inPip) RoomLevelOverlays(levelUi, onOpenLadder = { levelUi.close(); CylaRaThunk(giftState, 1).invoke() })
}

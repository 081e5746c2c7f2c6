package live.vync.features.cylara.game.ludo.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.app.Application
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.PlayerColor
import cards.compose.CardPalette
import dagger.hilt.android.EntryPointAccessors
import app.di.SingletonEntryPoint
import protocol.LudoPhase
import gamerules.canCancelGame
import game.store.GameEnded
import game.store.GameIdle
import game.store.GamePlaying
import game.store.GameReady
import game.store.GameWaiting
import kotlin.math.max
import gamerules.movableTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.social.R
import live.vync.features.cylara.game.ludo.api.LudoCommand
import live.vync.features.cylara.game.ludo.model.LudoGameState
import live.vync.features.cylara.game.ludo.realtime.LudoRealtime
import live.vync.features.cylara.game.ludo.ui.LudoBoardLoadingNotice
import live.vync.features.cylara.game.ludo.ui.LudoBoardView
import live.vync.features.cylara.game.ludo.ui.LudoHowToPlaySheet
import live.vync.features.cylara.game.ludo.ui.LudoLobbyScreen
import live.vync.features.cylara.game.ludo.ui.LudoPlayerCard
import live.vync.features.cylara.game.ludo.ui.LudoResultView
import live.vync.features.cylara.game.ludo.ui.LudoRoomChat
import live.vync.features.cylara.game.ludo.ui.LudoTurnBanner
import live.vync.features.cylara.game.ludo.ui.ContentAlignment
import live.vync.features.cylara.game.ludo.ui.createLobbyRequest
import live.vync.features.cylara.game.ludo.ui.TurnInfo
import live.vync.features.cylara.game.ui.table.TableField
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.main.navigation.muteCylaRa
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.safeApiCall
import live.vync.features.cylara.game.ludo.realtime.BootstrapFailure
import androidx.compose.material3.CircularProgressIndicator

/** Ludo hosted by an audio room: resolves dependencies through Hilt and mounts the game content. */
@Composable
fun LudoGameScreen(
    modifier: Modifier = Modifier,
    chatMessages: List<CylaRaMessage> = emptyList(),
    onBackPressed: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val application = remember(context) { context.applicationContext as Application }
    val entryPoint = remember(application) {
        EntryPointAccessors.fromApplication(application, SingletonEntryPoint::class.java)
    }
    val remoteConfig = entryPoint.remoteConfigService()

    val isEnabled by remoteConfig.vyncLudoFlow.collectAsStateWithLifecycle()
    // Renders nothing while ludo is switched off in remote config.
    if (!isEnabled) return

    val roomInfo by entryPoint.cylaRaManager().state.collectAsStateWithLifecycle()
    val cylaRaId = roomInfo.roomId
    // Renders nothing without a room id. An empty id counts as missing.
    if (cylaRaId.isNullOrEmpty()) return

    LudoGameScreenContent(
        modifier = modifier,
        cylaRaId = cylaRaId,
        entryPoint = entryPoint,
        chatMessages = chatMessages,
        onBackPressed = onBackPressed
    )
}

@Composable
private fun LudoGameScreenContent(
    modifier: Modifier,
    cylaRaId: String,
    entryPoint: SingletonEntryPoint,
    chatMessages: List<CylaRaMessage>,
    onBackPressed: (() -> Unit)? = null
) {
    val cylaRaManager = entryPoint.cylaRaManager()
    val profileRepository = remember(entryPoint) { entryPoint.profileRepository() }

    // The local user's id from the cached profile flow; null until the flow emits.
    val profileUserId by produceState<String?>(initialValue = null, key1 = profileRepository) {
        profileRepository.getCachedUserProfile().collect { value = it?.id }
    }
    val selfUserId = profileUserId
    // Shows loading until the profile emits a non-null id. A null profile keeps the loading notice
    // up.
    if (selfUserId == null) {
        GameLoadingNotice(modifier)
        return
    }

    // The room's state: the local user's role and microphone, and who is in the room.
    val localUser by cylaRaManager.state.collectAsStateWithLifecycle()
    // Merge monotonically so users who have left the stage still resolve their display names.
    val mergedParticipants = remember(cylaRaId) { arrayOf<Map<String, AudioParticipantInfo>>(emptyMap()) }
    val currentParticipants = localUser.participants
    // Recomputed only when the participants snapshot or the room changes. The result is written
    // back into the remembered cell, so the next snapshot is folded into it rather than into an
    // empty map. The cell is recreated, and the history dropped, when the room id changes.
    val participants = remember(currentParticipants, cylaRaId) {
        val merged = mergedParticipants[0] + currentParticipants.associateBy { it.identity }
        mergedParticipants[0] = merged
        merged
    }
    val botDisplayName = stringResource(R.string.cylara_ludo_bot_name)
    // Every role except audience may toggle its own microphone.
    val canMuteSelf = localUser.currentUserRole != CylaRaRole.AUDIENCE
    // A fresh scope for each room and user pair. The disposable effect below is keyed on it, so
    // the previous scope is cancelled when either key changes or the screen leaves composition.
    val coroutineScope = remember(cylaRaId, selfUserId) {
        CoroutineScope(SupervisorJob().plus(Dispatchers.Main.immediate))
    }

    DisposableEffect(coroutineScope) {
        onDispose { coroutineScope.cancel() }
    }

    // Keyed on the scope as well, so a client is never kept alive on a scope that has been
    // cancelled.
    val api = remember(cylaRaId, selfUserId, coroutineScope) {
        LudoRealtime(
            cylaRaId,
            selfUserId,
            entryPoint.galvatoClient(),
            entryPoint.ludoApi(),
            coroutineScope
        )
    }

    // Started and owned here, so leaving the screen stops the realtime client.
    DisposableEffect(api) {
        api.start()
        onDispose { api.tearDown() }
    }

    val store = api.state
    val gameStatus by store.stateFlow.collectAsStateWithLifecycle()
    var showHowToPlay by remember { mutableStateOf(false) }

    if (showHowToPlay) {
        LudoHowToPlaySheet({ showHowToPlay = false })
    }

    // Idle and ready render the lobby and return early, so the game state collectors, timer and
    // motion setup below are only composed outside the lobby.
    if (gameStatus == GameIdle || gameStatus == GameReady) {
        val roster by store.rosterHolder.collectAsStateWithLifecycle()
        val lobbyRoster = roster
        // A null roster means the store has nothing yet. This shows loading until a bootstrap
        // failure is reported, and that failure then replaces the loading notice.
        if (lobbyRoster == null) {
            val bootstrapFailure by api.errorFlow.collectAsStateWithLifecycle()
            val failure = bootstrapFailure
            if (failure == null) {
                GameLoadingNotice(modifier)
            } else {
                GameBootstrapErrorNotice(failure, modifier)
            }
        } else {
            LudoLobbyScreen(
                lobbyRoster,
                gameStatus,
                selfUserId,
                localUser.currentUserRole == CylaRaRole.HOST,
                localUser.participants,
                entryPoint.ludoApi(),
                cylaRaId,
                coroutineScope,
                localUser.isMicrophoneEnabled,
                canMuteSelf,
                { muteCylaRa(cylaRaManager) },
                onBackPressed,
                modifier
            )
        }
        return
    }

    val gameState by store.snapshotFlow.collectAsStateWithLifecycle()
    var showCancelConfirm by remember { mutableStateOf(false) }
    val localSeatIndex by store.seatHolder.collectAsStateWithLifecycle()
    val seatRollCounts by store.membersFlow.collectAsStateWithLifecycle()
    val turnDeadline by store.deadlineHolder.collectAsStateWithLifecycle()
    // False when there is no local seat or the index is outside the seat list.
    val effectiveSeatRoleBotControlled =
        localSeatIndex?.let { idx -> gameState?.seats?.getOrNull(idx)?.bot == true } ?: false

    val takeoverFlags = remember { TakeoverFlags() }
    // Keyed on the boolean, so it only runs when control changes hands. Losing bot control clears
    // takeoverCompleted, so the next takeover shows the banner again.
    LaunchedEffect(effectiveSeatRoleBotControlled) {
        takeoverFlags.botControlled.value = effectiveSeatRoleBotControlled
        if (!effectiveSeatRoleBotControlled) {
            takeoverFlags.takeoverCompleted.value = false
        }
    }

    val context = LocalContext.current
    // Bumped on every retry. The key block below then recreates the loading notice and drops
    // whatever state it remembered.
    var boardRetryKey by remember { mutableStateOf(0) }

    var isSubmitting by remember { mutableStateOf(false) }

    // Localised message for a failed command, by the server's answer; null when it went through.
    fun errorMessage(result: BaseResult<*>): String? = (result as? ApiError2)?.let { error ->
        context.getString(
            when (error.httpStatus) {
                403 -> R.string.cylara_cards_error_forbidden
                409 -> R.string.cylara_cards_error_conflict
                503 -> R.string.cylara_cards_error_draining
                else -> R.string.common_error_generic
            }
        )
    }

    // Sends a game command; ignored while another command is still in flight.
    fun submit(command: LudoCommand) {
        if (isSubmitting) return
        isSubmitting = true
        coroutineScope.launch {
            val error = errorMessage(api.submitCommand(command))
            if (error == null) {
                takeoverFlags.takeoverCompleted.value = true
            } else {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
            isSubmitting = false
        }
    }

    val status = gameStatus
    // Waiting and ended show the result view over the table and return before the board is built.
    if (status is GameWaiting || status is GameEnded) {
        // Seat display names in seat order; bot seats show the bot name.
        val seats = gameState?.seats ?: emptyList()
        val resultRosterNames = seats.map { seat ->
            when {
                // Unlike the board rows, an unknown participant here yields an empty name with no
                // numbered fallback.
                seat.userId.startsWith("bot:") -> botDisplayName
                else -> participants[seat.userId]?.name.orEmpty()
            }
        }
        Box(modifier = modifier.fillMaxSize()) {
            TableField(Modifier.fillMaxSize())
            LudoResultView(
                gameStatus,
                gameState,
                resultRosterNames,
                participants,
                localSeatIndex,
                localUser.currentUserRole == CylaRaRole.HOST,
                isSubmitting,
                {
                    // Follows the same single in-flight rule as submit, but sends straight through
                    // ludoApi with the room id and leaves the takeover flags untouched. The seat
                    // user ids go in seat order, and the list is empty when there is no game
                    // state.
                    if (!isSubmitting) {
                        isSubmitting = true
                        coroutineScope.launch {
                            // A rematch is a new lobby that invites the other players of this table.
                            val invitees = gameState?.seats.orEmpty().map { it.userId }
                                .filter { it != selfUserId && !it.startsWith("bot:") }
                            val error = errorMessage(createLobbyRequest(entryPoint.ludoApi(), cylaRaId, invitees))
                            if (error != null) {
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                            }
                            isSubmitting = false
                        }
                    }
                },
                { onBackPressed?.invoke() }
            )
        }
        return
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        TableField(Modifier.fillMaxSize())

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (canMuteSelf) {
                        val micLabel = stringResource(
                            if (localUser.isMicrophoneEnabled) R.string.a11y_cylara_mute_label
                            else R.string.a11y_cylara_unmute_label
                        )
                        IconButton(
                            onClick = { muteCylaRa(cylaRaManager) },
                            modifier = Modifier.semantics { contentDescription = micLabel }
                        ) {
                            Image(
                                painter = painterResource(if (localUser.isMicrophoneEnabled) R.drawable.ic_mic else R.drawable.ic_mic_off),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(CardPalette.factionColor(PlayerColor.WILD))
                            )
                        }
                    }
                    val howToPlayLabel = stringResource(R.string.cylara_ludo_howto_title)
                    IconButton(
                        onClick = { showHowToPlay = true },
                        modifier = Modifier.semantics { contentDescription = howToPlayLabel }
                    ) {
                        Icon(Icons.Filled.Info, contentDescription = null)
                    }
                    // The cancel button appears only when canCancelGame allows it for the current
                    // seats, host role, playing status and local user.
                    if (canCancelGame(
                            gameState?.seats ?: emptyList(),
                            localUser.currentUserRole == CylaRaRole.HOST,
                            gameStatus == GamePlaying,
                            selfUserId
                        )
                    ) {
                        val cancelLabel = stringResource(R.string.cylara_cards_cancel_game)
                        IconButton(
                            onClick = { showCancelConfirm = true },
                            modifier = Modifier.semantics { contentDescription = cancelLabel },
                            enabled = !isSubmitting
                        ) {
                            Icon(Icons.Filled.Delete, contentDescription = null)
                        }
                    }
                }

                Text(
                    text = stringResource(R.string.cylara_ludo_table_title),
                    modifier = Modifier.align(Alignment.Center),
                    color = CardPalette.factionColor(PlayerColor.WILD),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )

                // Header close stays reachable during loading so the user is never trapped
                // behind a stuck state.
                if (onBackPressed != null) {
                    val closeLabel = stringResource(R.string.cylara_ludo_close_label)
                    IconButton(
                        onClick = onBackPressed,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .semantics { contentDescription = closeLabel }
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            }

            if (showCancelConfirm) {
                AlertDialog(
                    onDismissRequest = { showCancelConfirm = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                showCancelConfirm = false
                                if (!isSubmitting) {
                                    isSubmitting = true
                                    coroutineScope.launch {
                                        val error = errorMessage(safeApiCall { entryPoint.ludoApi().cancel(cylaRaId) })
                                        if (error != null) {
                                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                                        }
                                        isSubmitting = false
                                    }
                                }
                            },
                            enabled = !isSubmitting
                        ) {
                            Text(stringResource(R.string.cylara_cards_cancel_game))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showCancelConfirm = false }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.cylara_cards_cancel_game)) },
                    text = { Text(stringResource(R.string.cylara_cards_cancel_game_message)) }
                )
            }

            val safeState = gameState
            if (safeState == null) {
                key(boardRetryKey) {
                    LudoBoardLoadingNotice(
                        {
                            store.loadingHolder.value = true
                            boardRetryKey++
                        },
                        onBackPressed,
                        Modifier.fillMaxSize()
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = 20.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Recomputed only when the state or the local seat changes.
                    val movableTokens = remember(safeState, localSeatIndex) {
                        movableTokens(safeState, localSeatIndex).toSet()
                    }
                    // Keyed only on seat count, so seats take corners clockwise from the top
                    // leading corner: 0 top leading, 1 top trailing, 2 bottom trailing, 3 bottom
                    // leading. A fifth seat or later gets no corner and no HUD card. With two
                    // seats the map is {0: TOP_LEADING, 1: TOP_TRAILING}, so the bottom HUD row
                    // finds no seated corner and is left out.
                    val seatCorners = remember(safeState.seats.size) {
                        val seatCount = safeState.seats.size
                        val corners = listOf(
                            ContentAlignment.TopStart,
                            ContentAlignment.TopEnd,
                            ContentAlignment.BottomEnd,
                            ContentAlignment.BottomStart
                        )
                        (0 until max(0, seatCount)).mapNotNull { seatIndex ->
                            corners.getOrNull(seatIndex)?.let { seatIndex to it }
                        }.toMap()
                    }
                    val mySeat = localSeatIndex
                    // Requires a local seat, the awaiting roll phase and the turn on that seat.
                    val canRoll = mySeat != null &&
                        safeState.phase == LudoPhase.AWAITING_ROLL &&
                        safeState.turn == mySeat
                    val rosterNames = remember(safeState.seats, participants, botDisplayName) {
                        safeState.seats.map { seat ->
                            when {
                                seat.userId.startsWith("bot:") -> botDisplayName
                                else -> participants[seat.userId]?.name.orEmpty()
                            }
                        }
                    }
                    // Seats are 0-based but the label is 1-based, so the seat at turn 0 is shown
                    // as player 1.
                    val turnFallbackName = stringResource(
                        R.string.cylara_ludo_player_fallback,
                        safeState.turn + 1
                    )
                    // Movable tokens take precedence over rolling. Being on turn with neither
                    // gives the plain YOURS mode.
                    val turnMode = if (mySeat != null && safeState.turn == mySeat) {
                        if (movableTokens.isNotEmpty()) {
                            TurnInfo.MyTurnPick
                        } else if (canRoll) {
                            TurnInfo.MyTurnRoll
                        } else {
                            TurnInfo.MyTurn
                        }
                    } else {
                        TurnInfo.OtherTurn
                    }
                    // An empty roster name, for example a participant never seen in the room,
                    // falls back to the numbered player label.
                    val turnPlayerName = rosterNames
                        .getOrNull(safeState.turn)
                        ?.takeIf { it.isNotEmpty() }
                        ?: turnFallbackName
                    LudoTurnBanner(
                        safeState.turn,
                        turnMode,
                        turnPlayerName,
                        turnDeadline?.takeIf { it.seat == safeState.turn }
                    )

                    LudoHudRow(
                        state = safeState,
                        seatCorners = seatCorners,
                        corners = listOf(ContentAlignment.TopStart, ContentAlignment.TopEnd),
                        localSeatIndex = localSeatIndex,
                        participants = participants,
                        rosterNames = rosterNames,
                        seatRollCounts = seatRollCounts,
                        seatJumpCounts = emptyMap(),
                        canRoll = canRoll && !isSubmitting,
                        onRoll = { submit(LudoCommand.RollDice) }
                    )

                    LudoBoardView(
                        safeState,
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        localSeatIndex,
                        movableTokens,
                        { token -> submit(LudoCommand.MoveToken(token)) },
                        emptyMap(),
                        rosterNames,
                        safeState.turn
                    )

                    LudoHudRow(
                        state = safeState,
                        seatCorners = seatCorners,
                        corners = listOf(ContentAlignment.BottomStart, ContentAlignment.BottomEnd),
                        localSeatIndex = localSeatIndex,
                        participants = participants,
                        rosterNames = rosterNames,
                        seatRollCounts = seatRollCounts,
                        seatJumpCounts = emptyMap(),
                        canRoll = canRoll && !isSubmitting,
                        onRoll = { submit(LudoCommand.RollDice) }
                    )

                    // The takeover banner shows only while the seat is bot controlled and no
                    // command from this screen has succeeded since.
                    if (takeoverFlags.botControlled.value && !takeoverFlags.takeoverCompleted.value) {
                        LudoBotTakeoverCard()
                    }

                    LudoRoomChat(chatMessages, Modifier.fillMaxWidth().weight(1f))
                }
            }
        }
    }
}

@Composable
private fun LudoBotTakeoverCard(modifier: Modifier = Modifier) {
    val text = stringResource(R.string.cylara_ludo_bot_takeover_banner)
    val payload = stringResource(R.string.cylara_ludo_bot_takeover_banner_a11y)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(CardPalette.factionColor(PlayerColor.RED).copy(alpha = 0.92f))
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .semantics(mergeDescendants = true) { contentDescription = payload },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = CardPalette.backgroundColor,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun LudoHudRow(
    state: LudoGameState,
    seatCorners: Map<Int, ContentAlignment>,
    corners: List<ContentAlignment>,
    localSeatIndex: Int?,
    participants: Map<String, AudioParticipantInfo>,
    rosterNames: List<String>,
    seatRollCounts: Map<Int, Int>,
    seatJumpCounts: Map<Int, Int>,
    canRoll: Boolean,
    onRoll: () -> Unit,
) {
    // Only corners that hold a seat are anchored; without any the row is left out.
    val seated = corners.mapNotNull { corner ->
        seatCorners
            .entries
            .firstOrNull { it.value == corner }
            ?.let { it.key to corner }
    }
    if (seated.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Walks the row's own corner list so leading stays left and trailing stays right. An empty
        // corner gets a 1dp spacer so SpaceBetween still pushes the other card to its side. With
        // three seats the bottom row is a spacer for BOTTOM_LEADING, then seat 2's card at the
        // trailing edge.
        corners.forEach { corner ->
            val anchored = seated.firstOrNull { it.second == corner }
            if (anchored == null) {
                Spacer(Modifier.width(1.dp))
            } else {
                val seatIndex = anchored.first
                // A corner whose seat index is past the end of the seat list gets neither card nor
                // spacer.
                val seat = state.seats
                    .getOrNull(seatIndex)
                    ?: return@forEach
                // The `bot:` prefix is how bot seats are recognised.
                val seatUserId = seat.userId
                val seatPosition = seatIndex + 1
                val fallbackName = stringResource(
                    R.string.cylara_ludo_player_fallback,
                    seatPosition
                )
                val playerName = rosterNames
                    .getOrNull(seatIndex)
                    ?.takeIf { it.isNotEmpty() }
                    ?: fallbackName
                val participant = participants[seatUserId]
                val isBot = seatUserId.startsWith("bot:")
                LudoPlayerCard(
                    seat,
                    seatIndex,
                    playerName,
                    participant,
                    isBot,
                    corner,
                    state.turn == seatIndex,
                    localSeatIndex == seatIndex,
                    seatRollCounts[seatIndex],
                    seatJumpCounts[seatIndex] ?: 0,
                    if (canRoll && localSeatIndex == seatIndex) {
                        onRoll
                    } else {
                        null
                    }
                )
            }
        }
    }
}

/** Whether a bot plays the local seat, and whether a command of this screen has taken it back since. */
private class TakeoverFlags {
    val botControlled = mutableStateOf(false)
    val takeoverCompleted = mutableStateOf(false)
}

/** Shown while the profile or the lobby has not arrived yet. */
@Composable
private fun GameLoadingNotice(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val loading = stringResource(R.string.cylara_ludo_board_loading)
        CircularProgressIndicator(Modifier.semantics { contentDescription = loading })
    }
}

/** Shown once the lobby fetch has failed again and again. */
@Composable
private fun GameBootstrapErrorNotice(failure: BootstrapFailure, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.cylara_ludo_board_load_failed_title), style = MaterialTheme.typography.titleMedium)
        Text(failure.message ?: stringResource(R.string.cylara_ludo_board_load_failed_body), textAlign = TextAlign.Center)
    }
}

package live.vync.features.cylara.game.realtime

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import app.core.CardMoveKind
import app.core.EmptyPayload
import app.core.GameEventPayload
import app.core.LobbyEventPayload
import app.core.LobbyEventType
import app.core.PlayerColor

import game.store.GameEnded
import game.store.GameIdle
import store.GameOver
import game.store.GameReady
import game.store.GameStatus
import game.store.GameWaiting
import game.store.TurnDeadline

import live.social.features.cylara.game.model.RoomEventDecoder

/**
 * Dispatches on kind: 0 and 1 carry a Boolean trigger for the bootstrap and snapshot loops, 2
 * carries a status and foreground Pair, and any other kind carries a channel and raw frame Pair.
 */
internal class GameRealtimeCollector(
    private val realtime: GameRealtime,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The active flag is set before launching, so repeated true emissions start at
                // most one loop, and none starts after teardown.
                if (value as Boolean && !realtime.tornDown && !realtime.bootstrapLoopActive) {
                    realtime.bootstrapLoopActive = true
                    realtime.scope.launch(block = checkBootstrap(realtime))
                }
            }
            1 -> {
                if (value as Boolean && !realtime.tornDown && !realtime.snapshotLoopActive) {
                    realtime.snapshotLoopActive = true
                    realtime.scope.launch(block = checkSnapshot(realtime))
                }
            }
            2 -> {
                val (status, isForeground) = value as Pair<GameStatus, Boolean>
                when (status) {
                    is GameEnded, is GameOver -> {
                        if (isForeground) {
                            // While in the foreground, an ended game schedules one teardown job; a
                            // second ended status does not start another.
                            if (realtime.startJob == null)
                                realtime.startJob = realtime.scope.launch(block = teardownIfGameOver(realtime))
                        } else {
                            // In the background, an ended game stops at once instead of waiting.
                            realtime.stop()
                        }
                    }
                    GameIdle, GameWaiting, GameReady -> {
                        // A return to a live status cancels any pending teardown.
                        realtime.startJob?.cancel()
                        realtime.startJob = null
                    }
                }
            }
            else -> {
                val (channel, frame) = value as Pair<String, String>
                // Frames from any channel other than the room or user channel are ignored.
                if (channel != realtime.roomChannel && channel != realtime.userChannel) return
                val envelope = try {
                    RoomEventDecoder.decode(frame)
                } catch (e: Exception) {
                    Timber.tag("GameRealtime")
                    ErrorReporter.decodeFailed(channel)
                    return
                }
                val state = realtime.state
                val uiState = state.uiState
                val currentRoomId = state.roomId
                val messageState = state.messageState
                val seatState = state.seatState
                val pendingSeats = state.pendingSeats
                val versionState = state.versionState
                val snapshotState = state.snapshotState
                val isLoading = state.isLoading
                // This is called for every decoded frame, including empty payloads and stale
                // events.
                state.onFrameReceived()
                when (val payload = envelope.payload) {
                    is GameEventPayload -> {
                        val event = payload.event
                        val msgExtra = event.card
                        val eventRoom = event.seat
                        val seq = event.seq
                        val heldSeat = seatState.value
                        // Dealt or drawn cards for the held seat are applied right away, keyed by
                        // seq, so a repeated seq is not appended twice.
                        val isProvisional = event.type == CardMoveKind.CARD_DEALT ||
                            event.type == CardMoveKind.CARD_DRAWN
                        if (isProvisional && msgExtra != null && heldSeat != null &&
                            state.validateCardIndex(eventRoom) == heldSeat &&
                            seq > state.lastSeq && seq !in pendingSeats
                        ) {
                            state.updateSnapshot { snapshot ->
                                snapshot.withCardsAppended(listOf(msgExtra))
                            }
                            pendingSeats.add(seq)
                            // Keep the set of already applied sequence numbers bounded.
                            if (pendingSeats.size > 1024) {
                                // The whole set is cleared at once, so after that only the lastSeq
                                // check keeps older seqs out.
                                pendingSeats.clear()
                            }
                        }
                        // Events at or below the current version change nothing and are not
                        // emitted.
                        if (seq > (versionState.value as Number).toLong()) {
                            if (snapshotState.value == null) isLoading.value = true

                            // A gap in the sequence numbers means events were missed.
                            if (seq > (versionState.value as Number).toLong() + 1) isLoading.value = true

                            // The version moves to seq even across a gap; for example, version 7
                            // and seq 9 sets loading and stores 9.
                            versionState.value = seq

                            // These branches follow the declaration order of CardMoveKind, so
                            // reordering that enum changes what each event does.
                            when (event.type.ordinal) {
                                0, 5, 9, 11, 16 -> Unit
                                1, 4 -> {
                                    // Only events without a card bump the card count here.
                                    if (msgExtra == null) {
                                        state.validateCardIndex(eventRoom)?.let { seat ->
                                            state.updateSnapshot { it.withCardCountIncremented(seat) }
                                        }
                                    }
                                }
                                2 -> {
                                    if (msgExtra != null) {
                                        val current = snapshotState.value
                                        // With no snapshot yet, this stays null.
                                        snapshotState.value = current?.copy(
                                            pot = current.pot + msgExtra,
                                        )?.withColor(msgExtra.color)
                                    }
                                }
                                3 -> {
                                    if (msgExtra != null) {
                                        state.validateCardIndex(eventRoom)?.let { toSeat ->
                                            state.updateSnapshot { snapshot ->
                                                snapshot.withCardAppended(toSeat, msgExtra)
                                            }
                                        }
                                    }
                                }
                                6 -> {
                                    val street = event.colorCode
                                    val streetColor = if (street != null) {
                                        PlayerColor.findByCode(street.toInt())
                                    } else null
                                    // A missing or unknown colour code falls back to RED.
                                    val effectiveStreet = streetColor ?: PlayerColor.RED
                                    val current = snapshotState.value
                                    snapshotState.value = current?.withColor(effectiveStreet)
                                }
                                7 -> {
                                    state.validateCardIndex(eventRoom)?.let { seat ->
                                        messageState.value = null
                                        state.updateSnapshot { it.withPlayerRemoved(seat) }
                                    }
                                }
                                8 -> {
                                    val current = snapshotState.value
                                    // Negation flips the direction, for example 1 becomes -1.
                                    snapshotState.value = current?.copy(direction = -current.direction)
                                }
                                10 -> {
                                    state.validateCardIndex(eventRoom)?.let { seat ->
                                        state.updateSnapshot { it.withPlayerFinished(seat) }
                                    }
                                }
                                12 -> {
                                    // A negative seat means no winner and is stored as null.
                                    uiState.value = GameOver(if (eventRoom >= 0) eventRoom else null)
                                    messageState.value = null
                                }
                                13 -> {
                                    state.validateCardIndex(eventRoom)?.let { seat ->
                                        state.updateSnapshot { it.withSkipped(seat) }
                                        if (messageState.value?.seat == seat) messageState.value = null
                                    }
                                }
                                14 -> {
                                    val seat = state.validateCardIndex(eventRoom)
                                    val timeoutMs = event.timeoutMs
                                    // A deadline is set only for a valid seat and a positive
                                    // timeout; for example, a timeout of 15000 gives an expiry
                                    // 15000 ms from now. Anything else clears it.
                                    if (seat != null && timeoutMs != null && timeoutMs > 0L) {
                                        messageState.value = TurnDeadline(
                                            seat = seat,
                                            expiresAtMs = System.currentTimeMillis() + timeoutMs,
                                            timeoutMs = timeoutMs,
                                        )
                                    } else {
                                        messageState.value = null
                                    }
                                }
                                15 -> {
                                    val current = snapshotState.value
                                    snapshotState.value = current?.copy(pausedSeat = eventRoom)
                                }
                            }
                            state.chatState.value = event
                            // tryEmit does not suspend; a failed emit is only logged, while
                            // chatState still holds the event.
                            val emitted = state.eventChannel.tryEmit(event)
                            if (!emitted) {
                                Timber.tag("GameStore")
                                ErrorReporter.emitFailed(seq)
                            }
                        }
                    }
                    is LobbyEventPayload -> {
                        val lobbyEvent = payload.event
                        val refreshState = state.isRefreshing
                        val errorState = state.errorState
                        val seqState = state.seqState
                        when (lobbyEvent.type) {
                            // CREATED skips the seq check and resets the whole game state, then
                            // advances the turn index.
                            LobbyEventType.CREATED -> {
                                seqState.value = lobbyEvent.seq
                                errorState.value = lobbyEvent.roster
                                state.pendingState.value = null
                                // The seat is the position of the current id in the roster, or
                                // null when it is absent.
                                seatState.value = lobbyEvent.roster.memberIds.indexOf(currentRoomId).takeIf { it >= 0 }
                                refreshState.value = true
                                uiState.value = GameWaiting
                                versionState.value = 0L
                                snapshotState.value = null
                                messageState.value = null
                                state.lastSeq = 0L
                                pendingSeats.clear()
                                isLoading.value = false
                                state.turnIndexState.value = (state.turnIndexState.value as Number).toInt() + 1
                            }
                            else -> {
                                // Other lobby events at or below the stored seq are dropped.
                                if (lobbyEvent.seq <= (seqState.value as Number).toLong()) return
                                seqState.value = lobbyEvent.seq
                                errorState.value = lobbyEvent.roster
                                seatState.value = lobbyEvent.roster.memberIds.indexOf(currentRoomId).takeIf { it >= 0 }
                                val lifecycleUser = lobbyEvent.userId
                                if (lifecycleUser != null && lifecycleUser == currentRoomId) {
                                    refreshState.value = true
                                }
                                when (lobbyEvent.type) {
                                    LobbyEventType.CREATED, LobbyEventType.ALREADY_ACTIVE,
                                    LobbyEventType.NOT_FOUND, LobbyEventType.INVITED ->
                                        Unit

                                    LobbyEventType.JOINED, LobbyEventType.LEFT, LobbyEventType.READY_TOGGLED ->
                                        Unit

                                    LobbyEventType.ALL_READY ->
                                        uiState.value = GameReady
                                    LobbyEventType.CANCELLED ->
                                        uiState.value = GameEnded("cancelled")
                                    LobbyEventType.FINISHED ->
                                        if (uiState.value !is GameOver) uiState.value = GameEnded("finished")
                                }
                            }
                        }
                    }
                    EmptyPayload -> Unit
                }
            }
        }
    }
}

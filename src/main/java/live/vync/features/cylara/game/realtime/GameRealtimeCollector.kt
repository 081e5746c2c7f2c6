/*
 * Routes values from several flows into a shared GameRealtime instance, choosing the handling by
 * the kind number given at construction. Kinds 0 and 1 start the bootstrap or snapshot check loop
 * at most once while its active flag is set. Kind 2 reacts to a pair of game status and foreground
 * flag by scheduling a teardown check or stopping. Any other kind takes a channel and raw frame
 * pair, decodes it and applies game or lobby events to the store held by realtime.state.
 * Collectors built on one realtime read and write the same flags, jobs and store values.
 */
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

import game.store.GameEnded
import game.store.GameIdle
import game.store.GameReady
import game.store.GameStatus
import game.store.GamePlaying
import game.store.GameWaiting
import game.store.TurnDeadline

import live.social.features.cylara.game.model.decode

/**
 * Each instance expects one value shape, and emit casts the value to it, so a collector must be
 * attached to a flow emitting the type its kind needs or the cast throws ClassCastException.
 */
internal class GameRealtimeCollector(
    private val realtime: GameRealtime,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The active flag is set before launching, so a second true arriving before
                // checkBootstrap runs does not start a second loop; false values and a torn-down
                // realtime are ignored.
                if (value as Boolean && !realtime.tornDown && !realtime.bootstrapLoopActive) {
                    realtime.bootstrapLoopActive = true
                    realtime.scope.launch { realtime.checkBootstrap() }
                }
            }
            1 -> {
                // Same guard as kind 0, using the snapshot loop's own flag.
                if (value as Boolean && !realtime.tornDown && !realtime.snapshotLoopActive) {
                    realtime.snapshotLoopActive = true
                    realtime.scope.launch { realtime.checkSnapshot() }
                }
            }
            2 -> {
                val (status, isForeground) = value as Pair<GameStatus, Boolean>
                when (status) {
                    is GameEnded, is GameWaiting -> {
                        if (isForeground) {
                            // A non-null startJob means a teardown check is already pending, so
                            // repeated ended or waiting statuses in the foreground do not stack
                            // jobs.
                            if (realtime.startJob == null)
                                realtime.startJob = realtime.scope.launch { realtime.teardownIfGameOver() }
                        } else {
                            // In the background the realtime is stopped at once instead of waiting
                            // on the teardown check.
                            realtime.stop()
                        }
                    }
                    GameIdle, GamePlaying, GameReady -> {
                        // Returning to an active status cancels any pending teardown check and
                        // clears the job, so the next ended or waiting status can launch a fresh
                        // one.
                        realtime.startJob?.cancel()
                        realtime.startJob = null
                    }
                }
            }
            else -> {
                val (channel, frame) = value as Pair<String, String>
                // Frames from any channel other than the room and user channels are dropped before
                // decoding.
                if (channel != realtime.roomChannel && channel != realtime.userChannel) return
                val envelope = try {
                    decode(frame)
                } catch (e: Exception) {
                    Timber.tag("GameRealtime")
                    // A frame that fails to decode is reported with its channel and dropped
                    // without changing any state.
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
                when (val payload = envelope.payload) {
                    is GameEventPayload -> {
                        val event = payload.event
                        val msgExtra = event.card
                        val eventRoom = event.seat
                        val seq = event.seq
                        val heldSeat = seatState.value
                        // Only dealt and drawn cards are applied ahead of the snapshot, as
                        // provisional moves.
                        val isProvisional = event.type == CardMoveKind.CARD_DEALT ||
                            event.type == CardMoveKind.CARD_DRAWN
                        // The card is appended only when it goes to the held seat, its seq is
                        // newer than lastSeq and the seq is not yet in pendingSeats, so a repeated
                        // frame whose seq is still recorded is skipped.
                        if (isProvisional && msgExtra != null && heldSeat != null &&
                            state.validateCardIndex(eventRoom) == heldSeat &&
                            seq > state.lastSeq && seq !in pendingSeats
                        ) {
                            // Only the held seat's hand changes; every other seat is kept as it
                            // is.
                            state.updateSnapshot { snapshot ->
                                snapshot.copy(seats = snapshot.seats.mapIndexed { i, seat ->
                                    if (i == heldSeat) seat.copy(hand = seat.hand + msgExtra) else seat
                                })
                            }
                            pendingSeats.add(seq)
                            // Keep the set of already applied sequence numbers bounded.
                            if (pendingSeats.size > 1024) {
                                // The set is emptied whole once it reaches 1025 entries rather
                                // than trimmed.
                                pendingSeats.clear()
                            }
                        }
                        // Events at or below the current version do not reach the store below;
                        // only the provisional hand update above may have used them.
                        if (seq > versionState.value) {
                            // The built state has no per-move fields (pot, paused seat ...): any
                            // move but a card dealt or drawn to the held seat is taken from the
                            // snapshot, which the snapshot loop fetches while loading is raised.
                            if (snapshotState.value == null || !(isProvisional && msgExtra != null)) isLoading.value = true

                            // A gap in the sequence numbers means events were missed.
                            if (seq > versionState.value + 1) isLoading.value = true

                            // The version moves to this seq even when loading was raised, so later
                            // events are compared against it.
                            versionState.value = seq

                            // The game is over: a negative winner means none and is stored as null.
                            val winner = event.winner
                            if (winner != null) {
                                // For example, winner 2 gives GameWaiting(2) and winner -1 gives
                                // GameWaiting(null); any pending turn deadline is cleared.
                                uiState.value = GameWaiting(if (winner >= 0) winner else null)
                                messageState.value = null
                            }
                            val seat = state.validateCardIndex(eventRoom)
                            val timeoutMs = event.deadlineMs
                            // A deadline is set only for a valid seat and a positive timeout; for
                            // example, a timeout of 15000 gives an expiry 15000 ms from now.
                            if (winner == null && seat != null && timeoutMs != null && timeoutMs > 0L) {
                                messageState.value = TurnDeadline(seat, System.currentTimeMillis() + timeoutMs, timeoutMs)
                            }
                            // Each event that passed the version check, provisional or not, is
                            // published as the latest event and offered to the event channel.
                            state.chatState.value = event
                            val emitted = state.eventChannel.tryEmit(event)
                            // tryEmit does not suspend, so when the channel cannot take the event
                            // it is dropped and only its seq is reported.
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
                        when (lobbyEvent.eventType) {
                            // A created lobby resets the per-game state (version, lastSeq, applied
                            // seqs, snapshot, deadline and loading) and bumps the turn index, and
                            // it is applied without the seq check the other lobby events get.
                            LobbyEventType.CREATED -> {
                                seqState.value = lobbyEvent.seq
                                errorState.value = lobbyEvent.roster
                                state.pendingState.value = null
                                // indexOf gives -1 when currentRoomId is not seated, which becomes
                                // a null held seat.
                                seatState.value = lobbyEvent.roster.seated.indexOf(currentRoomId).takeIf { it >= 0 }
                                refreshState.value = true
                                uiState.value = GameReady
                                versionState.value = 0L
                                snapshotState.value = null
                                messageState.value = null
                                state.lastSeq = 0L
                                pendingSeats.clear()
                                isLoading.value = false
                                state.turnIndexState.value = state.turnIndexState.value + 1
                            }
                            else -> {
                                // Lobby events whose seq is at or below the last one seen are
                                // stale or repeated and are ignored.
                                if (lobbyEvent.seq <= seqState.value) return
                                seqState.value = lobbyEvent.seq
                                errorState.value = lobbyEvent.roster
                                seatState.value = lobbyEvent.roster.seated.indexOf(currentRoomId).takeIf { it >= 0 }
                                val lifecycleUser = lobbyEvent.userId
                                // A lifecycle event whose user is currentRoomId also forces a
                                // lobby refresh.
                                if (lifecycleUser != null && lifecycleUser == currentRoomId) {
                                    refreshState.value = true
                                }
                                when (lobbyEvent.eventType) {
                                    LobbyEventType.ALL_READY ->
                                        uiState.value = GameReady
                                    // The match began: the lobby is fetched again, and its phase
                                    // moves the table to playing and loads the first snapshot.
                                    LobbyEventType.STARTED ->
                                        refreshState.value = true
                                    LobbyEventType.CANCELLED ->
                                        uiState.value = GameEnded("cancelled")
                                    // A finished lobby does not overwrite GameWaiting, which keeps
                                    // the winner set by the final game event.
                                    LobbyEventType.FINISHED ->
                                        if (uiState.value !is GameWaiting) uiState.value = GameEnded("finished")
                                    else -> Unit
                                }
                            }
                        }
                    }
                    // Empty payloads carry nothing to apply.
                    EmptyPayload -> Unit
                }
            }
        }
    }
}

/*
 * Routes values from several flows into one shared LudoRealtime instance, with the constructor's
 * kind choosing how each emitted value is read. Kinds 0 and 1 start the bootstrap and snapshot
 * checks once each when true arrives. Kind 2 reacts to game status and scoreboard visibility by
 * cancelling, scheduling or performing teardown, and every other kind decodes raw channel
 * messages. Lobby events update roster, seat, join and status holders under a lobby sequence,
 * while Ludo events are shape-checked, ordered by seq and folded into the held snapshot before
 * being republished on the event channel.
 */
package live.vync.features.cylara.game.ludo.realtime

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import live.vync.features.cylara.game.ludo.model.LudoEventDecoder
import app.core.LobbyEventType
import protocol.LobbyPayload
import protocol.LudoEventType
import protocol.LudoPayload
import protocol.LudoPhase
import protocol.UnknownPayload
import game.store.GameEnded
import game.store.GameIdle
import game.store.GamePlaying
import game.store.GameReady
import game.store.GameStatus
import game.store.GameWaiting
import game.store.TurnDeadline
import store.applyForfeit
import store.applyTargetedReset
import store.updateSeatValue

/**
 * The kind is fixed at construction, so one collector always reads its values the same way; for
 * kinds 0 and 1 a non-Boolean value makes the cast throw.
 */
class LudoRealtimeCollector(
    private val realtime: LudoRealtime,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Returns no result: every effect is a write to a holder in realtime.state, a field of
     * realtime, or a coroutine launched on realtime.scope.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A false value does nothing; only a true one can start the check.
                if (value as Boolean) {
                    // The flag is set before launching, so a later true emission, or one after
                    // teardown, starts no second check; this collector never clears the flag.
                    if (!realtime.tornDown && !realtime.bootstrapCheckStarted) {
                        realtime.bootstrapCheckStarted = true
                        realtime.scope.launch(block = checkBootstrap(realtime))
                    }
                }
            }

            1 -> {
                if (value as Boolean) {
                    // Same once-only guard as the bootstrap branch, using its own
                    // snapshotCheckStarted flag.
                    if (!realtime.tornDown && !realtime.snapshotCheckStarted) {
                        realtime.snapshotCheckStarted = true
                        realtime.scope.launch(block = checkSnapshot(realtime))
                    }
                }
            }

            2 -> {
                // Kind 2 receives the game status paired with whether the scoreboard is visible.
                val pair = value as Pair<GameStatus, Boolean>
                val status = pair.component1()
                val scoreboardVisible = pair.component2()

                when (status) {
                    // While a game is idle, ready or playing, any pending delayed teardown is
                    // cancelled and cleared, so it cannot fire during an active match.
                    GameIdle, GameReady, GamePlaying -> {
                        realtime.extraJob?.cancel(null)
                        realtime.extraJob = null
                    }

                    is GameEnded, is GameWaiting -> {
                        // With the scoreboard hidden, teardown happens at once. With it visible,
                        // one teardownIfGameOver job is launched and kept in extraJob, and the
                        // null check stops repeated ended or waiting statuses from launching
                        // duplicates.
                        if (!scoreboardVisible) {
                            realtime.tearDown()
                        } else if (realtime.extraJob == null) {
                            realtime.extraJob =
                                realtime.scope.launch(block = teardownIfGameOver(realtime))
                        }
                    }
                }
            }

            else -> {
                // Every other kind carries a channel name and the raw message text.
                val pair = value as Pair<String, String>
                val channel = pair.component1()
                val raw = pair.component2()

                // Only the room channel and the user channel are accepted; messages from any other
                // channel are ignored.
                if (channel != realtime.roomChannel) {
                    if (channel != realtime.userChannel) return
                }

                // A message that fails to decode is reported with its channel and dropped, leaving
                // all state untouched.
                val envelope = try {
                    LudoEventDecoder.decode(raw)
                } catch (_: Exception) {
                    Timber.tag("LudoRealtime")
                    ErrorReporter.reportDecodeError(channel)

                    return
                }

                // Some local names differ from their holders: errorFlow holds the GameStatus from
                // stateHolder, and lobbyEventFlow holds the snapshot from snapshotHolder.
                val state = realtime.state
                val memberSeatsHolder = state.membersHolder
                val currentUserId = state.tag
                val lobbyEventFlow = state.snapshotHolder
                val errorFlow = state.stateHolder
                val deadlineFlow = state.deadlineHolder
                val versionFlow = state.versionHolder
                val loadingFlow = state.loadingHolder

                // Called before any holder is read or written in the payload handling below.
                state.checkThread()

                when (val payload = envelope.payload) {
                    // Unknown payloads are discarded without changing any state.
                    UnknownPayload -> return
                    is LobbyPayload -> {
                        val event = payload.event
                        val joinedFlow = state.joinHolder
                        val mySeatFlow = state.seatHolder
                        val rosterFlow = state.rosterHolder
                        val lobbySeqFlow = state.lobbySeqHolder

                        if (event.eventType == LobbyEventType.CREATED) {
                            // A new lobby resets all per-match state.
                            lobbySeqFlow.value = event.seq
                            rosterFlow.value = event.roster
                            state.errorHolder.value = null
                            // indexOf gives -1 when the current user is not seated, and that maps
                            // to null. For example, a roster seating [a, b] gives seat 1 for user
                            // b and null for user c.
                            val mySeat = event.roster.seated.indexOf(currentUserId)
                            mySeatFlow.value = if (mySeat >= 0) mySeat else null
                            joinedFlow.value = true
                            // The status becomes GameReady whatever it was before, replacing any
                            // ended or waiting status.
                            errorFlow.value = GameReady

                            // With version 0 and no snapshot, a first Ludo event with seq 1 is not
                            // a gap, but it still raises loading because the snapshot is null.
                            versionFlow.value = 0L
                            lobbyEventFlow.value = null
                            memberSeatsHolder.value = emptyMap()
                            deadlineFlow.value = null
                            loadingFlow.value = false
                            val generationFlow = state.seatIndexHolder
                            // seatIndexHolder goes up by one for each CREATED event; no other
                            // branch here changes it.
                            generationFlow.value = generationFlow.value + 1
                            // Returns before the sequence check below, so a CREATED event is
                            // applied even when its seq is not above the stored lobby sequence.
                            return
                        }

                        val evSeq = event.seq
                        // Only a seq strictly above the stored one is applied, and equal or older
                        // events change nothing. With stored seq 7, an event with seq 7 is
                        // ignored, while seq 9 is applied and stored even though 8 never arrived.
                        if (evSeq > lobbySeqFlow.value) {
                            lobbySeqFlow.value = evSeq
                            rosterFlow.value = event.roster

                            val mySeat = event.roster.seated.indexOf(currentUserId)
                            mySeatFlow.value = if (mySeat >= 0) mySeat else null

                            val joinedId = event.userId
                            // joined is only ever set to true here, and only when the event's user
                            // is the current user; it is never cleared in this branch.
                            if (joinedId != null && joinedId == currentUserId) {
                                joinedFlow.value = true
                            }

                            when (event.eventType) {
                                // These types only get the roster, seat and join updates above.
                                // CREATED never reaches this point, because its branch returned
                                // earlier.
                                LobbyEventType.CREATED,
                                LobbyEventType.JOINED,
                                LobbyEventType.LEFT,
                                LobbyEventType.KICKED,
                                LobbyEventType.OWNER_CHANGED,
                                LobbyEventType.SEATS_SWAPPED,
                                LobbyEventType.SETTINGS_CHANGED -> {
                                }
                                LobbyEventType.STARTED -> {
                                    // The loading flag is raised only when no snapshot is held
                                    // yet; an existing snapshot leaves loading as it was.
                                    errorFlow.value = GamePlaying
                                    if (lobbyEventFlow.value == null) {
                                        loadingFlow.value = true
                                    }
                                }
                                LobbyEventType.CLOSED, LobbyEventType.CANCELLED -> {
                                    errorFlow.value = GameEnded("cancelled")
                                }
                                LobbyEventType.FINISHED -> {
                                    // A FINISHED lobby event does not overwrite a GameWaiting
                                    // status set by MATCH_FINISHED, so the winner seat held in
                                    // GameWaiting is kept.
                                    if (errorFlow.value !is GameWaiting) {
                                        errorFlow.value = GameEnded("finished")
                                    }
                                }
                                else -> {
                                }
                            }
                        }

                        // A lobby event with a stale seq reaches this return having changed
                        // nothing.
                        return
                    }

                    is LudoPayload -> {
                        val event = payload.event
                        val invalidCountFlow = state.invalidCountHolder
                        val seq = event.seq
                        val seat = event.seat
                        val token = event.token
                        val die = event.die
                        val fromSteps = event.fromSteps
                        val toSteps = event.toSteps

                        val victimSeat = event.victimSeat
                        val victimToken = event.victimToken
                        val standings = event.standings
                        val winner = event.winner
                        val card = event.card
                        val deadlineMs = event.deadlineMs
                        val color = event.color

                        // Events carrying unexpected extra fields or missing required ones are counted and dropped.
                        val shapeOk = (winner == null || winner is JsonNull) &&
                            (card == null || card is JsonNull) &&
                            (color == null || color is JsonNull) &&
                            when (event.type) {
                                // Every type must have winner, card and color absent or JSON null,
                                // MATCH_FINISHED included; the types listed here need nothing
                                // more. A TOKEN_MOVED event without toSteps, for example, fails
                                // here and is counted instead of reaching the step update.
                                LudoEventType.TURN_STARTED,
                                LudoEventType.AUTO_MOVED,
                                LudoEventType.AUTO_PASSED,
                                LudoEventType.TURN_TIMED_OUT,
                                LudoEventType.FORFEITED,
                                LudoEventType.TURN_DEADLINE,
                                LudoEventType.TARGETED_RESET,
                                LudoEventType.AUTO_SIXES -> true

                                LudoEventType.DIE_ROLLED,
                                LudoEventType.DOUBLE_ROLLED -> die != null

                                LudoEventType.TOKEN_UNLOCKED,
                                LudoEventType.HOME_REACHED -> token != null

                                LudoEventType.TOKEN_MOVED ->
                                    token != null && fromSteps != null && toSteps != null

                                LudoEventType.CAPTURED ->
                                    victimSeat != null && victimToken != null

                                LudoEventType.MATCH_FINISHED ->
                                    standings != null

                                // A type this app doesn't know is malformed for it.
                                LudoEventType.UNKNOWN -> false
                            }

                        if (!shapeOk) {
                            // The invalid count only grows. The report gets the raw type name, the
                            // seq and the count after the increment.
                            invalidCountFlow.value = invalidCountFlow.value + 1
                            Timber.tag("LudoStore")
                            ErrorReporter.reportGapDetail(event.typeRaw, seq, invalidCountFlow.value)

                            // Malformed events return before the version check, so they never
                            // advance the version or touch the snapshot.
                            return
                        }

                        // Stale or duplicate events are ignored.
                        if (seq <= versionFlow.value) {
                            return
                        }

                        // Without a snapshot, or after a gap in the sequence, a resync is needed.
                        if (lobbyEventFlow.value == null) {
                            loadingFlow.value = true
                        }
                        // A gap means the seq skipped a number. With version 4, seq 5 follows on,
                        // while seq 7 raises loading but is still applied below.
                        if (seq > versionFlow.value + 1) {
                            loadingFlow.value = true
                        }

                        // The version advances even across a gap, so the skipped events, if they
                        // arrive later, are dropped as stale.
                        versionFlow.value = seq

                        // Each accepted event stamps its seq and turnIndex onto the snapshot. With
                        // no snapshot this stays null, and the type-specific updates below that
                        // need one do nothing.
                        lobbyEventFlow.value = lobbyEventFlow.value?.copy(
                            seq = seq,
                            turnIndex = event.turnIndex
                        )

                        when (event.type) {
                            // These types change nothing beyond the seq and turnIndex stamp above.
                            LudoEventType.TURN_STARTED,
                            LudoEventType.TURN_TIMED_OUT,
                            LudoEventType.AUTO_SIXES -> {
                            }

                            LudoEventType.DIE_ROLLED -> {
                                if (die != null) {
                                    val current = lobbyEventFlow.value
                                    if (current != null) {
                                        // A 6 adds one to consecutiveSixes and any other value
                                        // resets it, so rolls 6, 6, 3 give 1, 2, 0. The seat's
                                        // entry in memberSeatsHolder is overwritten with each new
                                        // roll.
                                        lobbyEventFlow.value = current.copy(
                                            pendingRoll = die,
                                            consecutiveSixes = if (die == 6) current.consecutiveSixes + 1 else 0
                                        ).withPhase(LudoPhase.AWAITING_MOVE)

                                        // Remember the last roll of each seat.
                                        memberSeatsHolder.value = memberSeatsHolder.value + (seat to die)
                                    }
                                }
                            }

                            LudoEventType.TOKEN_UNLOCKED -> {
                                if (token != null) {
                                    val current = lobbyEventFlow.value
                                    if (current != null) {
                                        // A null result from updateSeatValue leaves the snapshot
                                        // as it was, including its pendingRoll and phase.
                                        val updated = updateSeatValue(current, seat, token, 0)
                                        if (updated != null) {
                                            lobbyEventFlow.value = updated.copy(pendingRoll = 0).withPhase(LudoPhase.AWAITING_ROLL)
                                        }
                                    }
                                }
                            }

                            LudoEventType.TOKEN_MOVED -> {
                                // The shape check requires fromSteps, but only toSteps is written.
                                // The token takes that value, and the roll is reset to 0.
                                if (token != null && toSteps != null) {
                                    val current = lobbyEventFlow.value
                                    if (current != null) {
                                        val updated = updateSeatValue(current, seat, token, toSteps)
                                        if (updated != null) {
                                            lobbyEventFlow.value = updated.copy(pendingRoll = 0).withPhase(LudoPhase.AWAITING_ROLL)
                                        }
                                    }
                                }
                            }

                            LudoEventType.CAPTURED -> {
                                if (victimSeat != null && victimToken != null) {
                                    val current = lobbyEventFlow.value
                                    if (current != null) {
                                        // The victim token is set to -1, and pendingRoll and phase
                                        // are not changed by this event.
                                        val updated = updateSeatValue(current, victimSeat, victimToken, -1)
                                        if (updated != null) {
                                            lobbyEventFlow.value = updated
                                        }
                                    }
                                }
                            }

                            LudoEventType.HOME_REACHED -> {
                                if (token != null) {
                                    val current = lobbyEventFlow.value
                                    if (current != null) {
                                        // The token's value becomes 56, and pendingRoll and phase
                                        // are left unchanged.
                                        val updated = updateSeatValue(current, seat, token, 56)
                                        if (updated != null) {
                                            lobbyEventFlow.value = updated
                                        }
                                    }
                                }
                            }

                            LudoEventType.AUTO_MOVED,
                            LudoEventType.DOUBLE_ROLLED -> {
                                val current = lobbyEventFlow.value
                                // Unlike DIE_ROLLED, DOUBLE_ROLLED neither records the die nor
                                // changes consecutiveSixes; both types only clear the roll and set
                                // the phase.
                                lobbyEventFlow.value = current?.copy(pendingRoll = 0)?.withPhase(LudoPhase.AWAITING_ROLL)
                            }

                            LudoEventType.AUTO_PASSED -> {
                                val current = lobbyEventFlow.value
                                if (current != null) {
                                    val count = current.seats.size
                                    // The turn moves to the event's seat only if that seat exists
                                    // in the snapshot; an out-of-range seat leaves the snapshot
                                    // unchanged, but the deadline is cleared either way.
                                    if (seat >= 0 && seat < count) {
                                        lobbyEventFlow.value = current
                                            .copy(turn = seat, pendingRoll = 0, consecutiveSixes = 0)
                                            .withPhase(LudoPhase.AWAITING_ROLL)
                                    }
                                }
                                deadlineFlow.value = null
                            }

                            LudoEventType.MATCH_FINISHED -> {
                                // A negative seat means no winner: the status becomes
                                // GameWaiting(null) and the snapshot keeps its previous winner.
                                val winnerSeat = if (seat >= 0) seat else null
                                errorFlow.value = GameWaiting(winnerSeat)
                                deadlineFlow.value = null

                                val current = lobbyEventFlow.value
                                if (current != null) {
                                    // mapNotNull skips primitives that are not integers, so
                                    // standings [2, "x", 0] become [2, 0]; an element that is not
                                    // a primitive makes jsonPrimitive throw.
                                    lobbyEventFlow.value = current.copy(
                                        winner = if (seat < 0) current.winner else seat,
                                        standings = standings?.mapNotNull { it.jsonPrimitive.intOrNull } ?: current.standings
                                    ).withPhase(LudoPhase.FINISHED)
                                }
                            }

                            LudoEventType.FORFEITED -> {
                                val current = lobbyEventFlow.value
                                if (current != null) {
                                    // The whole event goes to applyForfeit; a null result leaves
                                    // the snapshot unchanged. TARGETED_RESET below follows the
                                    // same pattern with applyTargetedReset.
                                    val updated = applyForfeit(current, event)
                                    if (updated != null) {
                                        lobbyEventFlow.value = updated
                                    }
                                }
                            }

                            LudoEventType.TURN_DEADLINE -> {
                                if (deadlineMs != null && deadlineMs > 0L) {
                                    // deadlineMs is read as a duration from now on this device's
                                    // clock: 15000 received at time T gives expiresAtMs T + 15000.
                                    // A zero, negative or missing value clears the deadline.
                                    val expiresAtMs = deadlineMs + System.currentTimeMillis()
                                    deadlineFlow.value = TurnDeadline(seat, expiresAtMs, deadlineMs)
                                } else {
                                    deadlineFlow.value = null
                                }
                            }

                            LudoEventType.TARGETED_RESET -> {
                                val current = lobbyEventFlow.value
                                if (current != null) {
                                    val updated = applyTargetedReset(current, event)
                                    if (updated != null) {
                                        lobbyEventFlow.value = updated
                                    }
                                }
                            }

                            // Dropped as malformed above.
                            LudoEventType.UNKNOWN -> {
                            }
                        }

                        // Every accepted event is stored and offered here, including ones that
                        // changed nothing or arrived without a snapshot. When tryEmit returns
                        // false, the event is only reported by seq, and the state changes above
                        // stay applied.
                        state.lastEventHolder.value = event
                        if (!state.eventChannel.tryEmit(event)) {
                            Timber.tag("LudoStore")
                            ErrorReporter.reportDroppedEvent(seq)
                        }

                        return
                    }
                }
            }
        }
    }
}

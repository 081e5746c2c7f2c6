/*
 * Keeps the client's view of one livestream battle and its challenge requests, and publishes it as
 * a single BattleUi on uiState. Full snapshots replace the battle outright. applyRequest,
 * applyBattle and applySideStatus each check a sequence number before merging one change, and they
 * bump version when a change arrives out of order. Times are read on the server's clock: each
 * accepted serverNow resets clockOffset, and request expiry waits until that has happened once.
 * Changes reach uiState only through emitState, which runs from the setters, from applySnapshot
 * and from tick, so tick must run periodically for countdowns and expiries to show. events carries
 * declined and expired notices for requests the local user sent.
 */
package live.vync.features.livestream.battle

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.features.livestream.battle.api.BattleDto
import live.vync.features.livestream.battle.api.BattleRequestDto
import live.vync.features.livestream.battle.api.BattleSideStatusDto
import live.vync.features.livestream.battle.api.BattleSnapshotDto
/**
 * clock returns the local wall time in milliseconds and can be swapped for a fixed source;
 * server-relative "now" is always clock() plus clockOffset.
 */
class BattleStateStore(private val clock: () -> Long = { System.currentTimeMillis() }) {

    private val _uiState = MutableStateFlow(BattleUi())
    val uiState: StateFlow<BattleUi> = _uiState.asStateFlow()

    // There is no replay, so a collector only sees events emitted after it subscribes. With 8
    // buffered slots and DROP_OLDEST, tryEmit never fails; the oldest notice is lost instead.
    private val _events = MutableSharedFlow<BattleEvent>(replay = 0, extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<BattleEvent> = _events.asSharedFlow()

    // Counts updates that came in out of order or named a battle other than the current one. reset
    // leaves it untouched, so its value only ever grows.
    private val _version = MutableStateFlow(0)
    val version: StateFlow<Int> = _version.asStateFlow()

    private val lock = Any()
    // Keyed by requestId in insertion order, so emitState's firstOrNull picks the
    // earliest-inserted matching request that is still open.
    private val openRequests = LinkedHashMap<String, BattleRequestUi>()
    // Ids whose outcome has already been handled; trackRequest will not reopen them, so a late
    // "open" copy cannot bring a closed request back.
    private val handledRequests = LinkedHashSet<String>()
    private val requestGate = SequenceGate(2)
    private val battleGate = SequenceGate(2)

    private var battle: BattleCore? = null
    private var side: BattleSide? = null

    private var watchedIds: Set<String> = emptySet()

    private var selfId: String? = null
    private var roomId: String? = null
    private var muted: Boolean = false

    // Server time minus local time. It stays 0 until the first serverNow is seen.
    private var clockOffset: Long = 0L
    private var synced: Boolean = false
    // Read and written only by acceptSequence, which means only side-status updates go through it.
    private var lastSeq: Int? = null
    // Newest serverNow accepted so far; snapshots and battle updates carrying an older serverNow
    // are dropped.
    private var lastServerTime: Long? = null
    private var lastAckSeq: Int? = null

    // Track which battle the unresolved-home-side report belongs to, when its 10 s window began,
    // and whether it has fired.
    private var lastBattleId: String? = null
    private var lastNotifyTime = 0L
    private var reminderSent = false

    
    // Unlike the setters below, this re-emits even when the id is unchanged.
    fun setSelfId(userId: String?) { synchronized(lock) { selfId = userId; refreshState() } }
    fun setRoomId(id: String?) { synchronized(lock) { if (roomId != id) { roomId = id; refreshState() } } }
    fun setMuted(muted: Boolean) { synchronized(lock) { if (this.muted != muted) { this.muted = muted; refreshState() } } }

    
    fun setSide(newSide: BattleSide?) {
        synchronized(lock) {
            // Returning inside synchronized still releases the lock; an unchanged side emits
            // nothing.
            if (side == newSide) return
            side = newSide
            refreshState()
        }
    }

    
    fun applySnapshot(snapshot: BattleSnapshotDto) {
        synchronized(lock) {
            val serverTime = BattleParser.parseIsoToEpochMillis(snapshot.serverNow)
            val lastTime = lastServerTime
            // A snapshot older than the newest server time is ignored whole, requests included.
            // One with no parsable serverNow skips this check and is applied.
            if (serverTime != null && lastTime != null && serverTime < lastTime) return
            if (serverTime != null) {
                // Example: server 1_000_500 against local 1_000_000 gives an offset of 500, so
                // later "now" values are clock() + 500.
                clockOffset = serverTime - clock()
                synced = true
                lastServerTime = serverTime
            }
            // Requests are merged, not replaced, so an open request missing from the snapshot
            // stays listed.
            snapshot.requests.forEach { trackRequest(mapToRequestUi(it)) }
            // The battle is rebuilt from the snapshot alone. It becomes null when the snapshot has
            // no battle or its state does not parse.
            battle = when {
                snapshot.battle != null -> buildBattleState(snapshot.battle, serverTime)
                else -> null
            }
            snapshot.score?.let { score ->
                val current = battle
                // A score is applied only when it names the battle just built from this same
                // snapshot. Otherwise it is ignored.
                battle = if (current != null && current.battleId == score.battleId) {
                    current.copy(
                        hostScore = score.hostScore,
                        opponentScore = score.opponentScore,
                        topGifters = mapTopGifters(score.top),
                        serverDouble = score.double
                    )
                } else current
            }
            refreshState()
        }
    }

    
    fun applyRequest(sequence: Int, dto: BattleRequestDto): Boolean {
        // A DUPLICATE is dropped. A STALE update bumps version but is still applied.
        when (requestGate.b(sequence, dto.requestId)) {
            Admit.APPLY -> Unit
            Admit.DUPLICATE -> return false
            Admit.STALE -> {
                _version.value += 1
            }
        }
        val ui = mapToRequestUi(dto)
        // Expiry is judged only once synced, because before that "now" is plain local time.
        // Example: expiresAt 10_000, clock 9_000, offset 1_500 gives now 10_500, so the request is
        // removed and reported as expired rather than tracked.
        if (synced && ui.state == "open") {
            val expiresAt = ui.expiresAtEpochMs
            if (expiresAt != null && expiresAt <= clock() + clockOffset) {
                notifyOutcome(ui.requestId, openRequests.remove(ui.requestId), "expired")
                return true
            }
        }
        // Captured before trackRequest removes a closed request, so notifyOutcome still sees who
        // sent it. This method emits no state; the change shows at the next tick or setter call.
        val previous = openRequests[ui.requestId]
        trackRequest(ui)
        if (ui.state != "open") notifyOutcome(ui.requestId, previous, ui.state)
        return true
    }

    
    fun applyBattle(sequence: Int, dto: BattleDto): Boolean {
        // An unparsable state is rejected before any sequence check, and version is not bumped.
        val newState = BattleParser.parseStatus(dto.state) ?: return false
        val serverTime = BattleParser.parseIsoToEpochMillis(dto.serverNow)
        val lastTime = lastServerTime
        // An older serverNow is dropped. It bumps version only when it names a different battle
        // than the current one.
        if (serverTime != null && lastTime != null && serverTime < lastTime) {
            if (battle?.battleId != dto.battleId) _version.value += 1
            return false
        }
        when (battleGate.b(sequence, dto.battleId)) {
            Admit.APPLY -> Unit
            Admit.DUPLICATE -> {
                if (battle?.battleId != dto.battleId) _version.value += 1
                return false
            }
            Admit.STALE -> {
                _version.value += 1
            }
        }
        if (serverTime != null) {
            clockOffset = serverTime - clock()
            synced = true
            lastServerTime = serverTime
        }

        // Earlier fields carry over only from the same battle id. A new battle starts fresh and
        // clears the selected side.
        val current = battle?.takeIf { it.battleId == dto.battleId }
        if (current == null) side = null
        // The end time keeps its earlier value when the update leaves endsAt out or it does not
        // parse.
        val endsAtMs = BattleParser.parseIsoToEpochMillis(dto.endsAt) ?: current?.endsAtMs

        battle = BattleCore(
            battleId = dto.battleId,
            phase = newState,
            host = dto.host?.let { mapToBattleUser(it) } ?: current?.host,
            opponent = dto.opponent?.let { mapToBattleUser(it) } ?: current?.opponent,
            countdownAtMs = BattleParser.parseIsoToEpochMillis(dto.countdownAt) ?: current?.countdownAtMs,
            endsAtMs = endsAtMs,
            lengthS = dto.lengthS,
            hostScore = dto.hostScore ?: current?.hostScore ?: 0,
            opponentScore = dto.opponentScore ?: current?.opponentScore ?: 0,
            topGifters = dto.topGifters?.let { mapTopGifters(it) } ?: current?.topGifters ?: emptyMap(),
            serverDouble = current?.serverDouble ?: false,
            outcome = dto.outcome,
            endReason = dto.endReason,
            sideStatus = current?.sideStatus ?: emptyMap(),
            sideGraceEndsAt = current?.sideGraceEndsAt ?: emptyMap(),
            rematchOffered = dto.rematchOfferedAt != null || (current?.rematchOffered == true),
            endedAtMs = when (newState) {
                // An explicit endedAt wins. Otherwise endsAt is used if it has passed, else the
                // current server time. Example: endsAt 100_000 with base 98_000 is still ahead, so
                // endedAtMs is 98_000.
                BattlePhase.ENDED -> {
                    val base = serverTime ?: (clock() + clockOffset)
                    BattleParser.parseIsoToEpochMillis(dto.endedAt)
                        ?: endsAtMs?.takeIf { it <= base }
                        ?: base
                }
                else -> null
            },
            crossRoom = dto.opponentRoomId != null || current?.crossRoom == true,
            roomId = normalizeId(dto.roomId) ?: current?.roomId,
            opponentRoomId = normalizeId(dto.opponentRoomId) ?: current?.opponentRoomId
        )
        // Like applyRequest, this does not emit; uiState catches up at the next tick.
        return true
    }

    
    fun applySideStatus(sequence: Int, dto: BattleSideStatusDto): Boolean {
        // A status for no battle or for another battle bumps version and is dropped.
        val current = battle ?: run {
            _version.value += 1
            return false
        }
        if (current.battleId != dto.battleId) {
            _version.value += 1
            return false
        }
        // An unknown side or status is dropped before acceptSequence, so it uses up no sequence
        // number.
        val reconnectSide = BattleSide.parseSide(dto.side) ?: return false
        val status = when (dto.status) {
            "reconnecting" -> ReconnectStatus.RECONNECTING
            "back" -> ReconnectStatus.OK
            else -> return false
        }
        if (!acceptSequence(sequence)) return false
        // A reconnect with no graceEndsAt gets 30 s from server-relative now. A "back" status
        // removes that side's grace entry.
        val graceEnd = BattleParser.parseIsoToEpochMillis(dto.graceEndsAt) ?: if (status == ReconnectStatus.RECONNECTING) clock() + clockOffset + 30_000L else null
        battle = current.copy(
            sideStatus = current.sideStatus + (reconnectSide to status),
            sideGraceEndsAt = if (status == ReconnectStatus.RECONNECTING && graceEnd != null)
                current.sideGraceEndsAt + (reconnectSide to graceEnd) else current.sideGraceEndsAt - reconnectSide
        )
        return true
    }

    // A number above the last accepted one is always taken. A lower or equal one is taken only
    // when isNewerSequence reports it newer, and then version is bumped.
    fun acceptSequence(sequence: Int): Boolean {
        val last = lastSeq
        if (last != null && sequence <= last) {
            return if (isNewerSequence(sequence, last)) {
                lastSeq = sequence
                _version.value += 1
                true
            } else false
        }
        lastSeq = sequence
        return true
    }

    
    fun setWatchedIds(ids: Set<String>) {
        synchronized(lock) {
            // Ids are compared after normalizeId, and ids it rejects are dropped, so an equal
            // normalized set emits nothing.
            val normalized = ids.mapNotNull { normalizeId(it) }.toSet()
            if (watchedIds == normalized) return
            watchedIds = normalized
            refreshState()
        }
    }

    // Periodic pass: drops a finished battle, clears elapsed reconnect grace periods and expires open requests.
    fun tick() {
        // The wall clock is read once, so the whole pass uses a single instant.
        val wallClock = clock()
        synchronized(lock) {
            val now = wallClock + clockOffset
            val current = battle
            if (current != null) {
                val endedAt = current.endedAtMs
                // Once now passes endedAtMs the battle is dropped. This also ends any rematch
                // offer, since that offer lasts until endedAtMs.
                if (endedAt != null && now > endedAt) {
                    battle = null
                } else {
                    // A side whose grace period has run out is reported as back to OK.
                    val expiredSides = current.sideGraceEndsAt.filterValues { it <= now }.keys
                    if (expiredSides.isNotEmpty()) {
                        battle = current.copy(
                            sideStatus = current.sideStatus + expiredSides.associateWith { ReconnectStatus.OK },
                            sideGraceEndsAt = current.sideGraceEndsAt - expiredSides
                        )
                    }
                }
            }
            if (synced) {
                // Matching ids are collected into a list before removal, so openRequests is not
                // changed while its values are being iterated.
                openRequests.values
                    .filter {
                        val expiresAt = it.expiresAtEpochMs
                        expiresAt != null && expiresAt <= now
                    }
                    .map { it.requestId }
                    .forEach { notifyOutcome(it, openRequests.remove(it), "expired") }
            }
            // Emits on every tick, even with no changes, so countdownSecondsLeft keeps moving.
            emitState(now)
        }
    }

    
    // Unlike applyBattle, nothing carries over from the previous battle.
    private fun buildBattleState(dto: BattleDto, serverTime: Long?): BattleCore? {
        val state = BattleParser.parseStatus(dto.state) ?: return null
        // The battle's own serverNow is preferred over the snapshot's time.
        val now = BattleParser.parseIsoToEpochMillis(dto.serverNow) ?: serverTime
        val endsAtMs = BattleParser.parseIsoToEpochMillis(dto.endsAt)
        return BattleCore(
            battleId = dto.battleId,
            phase = state,
            host = dto.host?.let { mapToBattleUser(it) },
            opponent = dto.opponent?.let { mapToBattleUser(it) },
            countdownAtMs = BattleParser.parseIsoToEpochMillis(dto.countdownAt),
            endsAtMs = endsAtMs,
            lengthS = dto.lengthS,
            hostScore = dto.hostScore ?: 0,
            opponentScore = dto.opponentScore ?: 0,
            topGifters = dto.topGifters?.let { mapTopGifters(it) } ?: emptyMap(),
            outcome = dto.outcome,
            endReason = dto.endReason,
            rematchOffered = dto.rematchOfferedAt != null,
            endedAtMs = if (state == BattlePhase.ENDED)
                BattleParser.parseIsoToEpochMillis(dto.endedAt)
                    ?: endsAtMs?.takeIf { it <= (now ?: (clock() + clockOffset)) }
                    ?: (now ?: (clock() + clockOffset)) else null,
            crossRoom = dto.opponentRoomId != null,
            roomId = normalizeId(dto.roomId),
            opponentRoomId = normalizeId(dto.opponentRoomId)
        )
    }

    // Re-emits the UI state using the server-corrected current time.
    private fun refreshState() {
        emitState(clock() + clockOffset)
    }

    private fun emitState(now: Long) {
        val current = battle
        val requests = openRequests.values.toList()
        // The first open request the local user either sent or received.
        val myReq = selfId?.let { me ->
            requests.firstOrNull { it.fromUser?.id == me || it.toUserId == me }
        }
        // With no battle, the user can challenge only when signed in and not already part of an
        // open request.
        if (current == null) {
            _uiState.value = BattleUi(
                myRequest = myReq,
                openRequests = requests,
                canChallenge = selfId != null && myReq == null,
                selectedSide = side,
                serverOffsetMs = clockOffset
            )
            return
        }

        val countdownTargetMs = when (current.phase) {
            // The countdown ends 3 s after countdownAtMs. Example: with 2_001 ms left, (2_001 +
            // 999) / 1000 gives 3 seconds.
            BattlePhase.COUNTDOWN -> current.countdownAtMs?.plus(3_000L)
            BattlePhase.LIVE -> current.endsAtMs
            else -> null
        }
        // Remaining whole seconds, rounded up.
        val secondsLeft = countdownTargetMs?.let {
            val remaining = it - now
            if (remaining > 0L) ((remaining + 999L) / 1000L).toInt() else 0
        } ?: 0
        
        val me = selfId
        // The local user's side, taken by matching selfId to the host or opponent id.
        val mySide = when {
            me == null -> null
            me == current.host?.id -> BattleSide.HOST
            me == current.opponent?.id -> BattleSide.OPPONENT
            else -> null
        }

        // A null result means the home side is unknown. homeSide then falls back to HOST, and
        // homeSideKnown is false.
        val remoteSide = resolveHomeSide(
            crossRoom = current.crossRoom,
            hostRoomId = current.roomId,
            opponentRoomId = current.opponentRoomId,
            watchedIds = watchedIds,
            muted = muted,
            selfId = selfId,
            localRoomId = roomId,
            hostUserId = current.host?.id,
            opponentUserId = current.opponent?.id
        )
        // A cross-room battle whose home side stays unresolved for 10s is reported once per battle.
        if (remoteSide == null && current.crossRoom && current.phase != BattlePhase.ENDED) {
            // A new battle id restarts the window. Example: first seen at now 50_000, the report
            // fires at the first emit with now at or past 60_000.
            if (lastBattleId != current.battleId) {
                lastBattleId = current.battleId
                lastNotifyTime = now
                reminderSent = false
            }
            if (!reminderSent && now - lastNotifyTime >= 10_000L) {
                reminderSent = true
                Timber.tag("BattleState")
                ErrorReporter.reportUnresolvedHomeSide(
                    current.battleId,
                    watchedIds.size,
                    roomId != null
                )
            }
        }

        // Double is on when the server says so, or when a live battle has 1 to 30 seconds left.
        // Example: 30 s turns it on, while 31 s or 0 s do not.
        val doubleActive = current.serverDouble || (current.phase == BattlePhase.LIVE &&
            secondsLeft in 1..30)

        // canChallenge is always false while any battle is held. rematchOfferedUntil is set only
        // while endedAtMs is still ahead.
        _uiState.value = BattleUi(
            battleId = current.battleId,
            phase = current.phase,
            host = current.host,
            opponent = current.opponent,
            endsAtEpochMs = current.endsAtMs,
            countdownSecondsLeft = secondsLeft,
            doubleActive = doubleActive,
            hostScore = current.hostScore,
            opponentScore = current.opponentScore,
            topGifters = current.topGifters,
            outcome = current.outcome,
            endReason = current.endReason,
            lengthS = current.lengthS?.takeIf { it > 0 },
            sideStatus = current.sideStatus,
            sideGraceEndsAt = current.sideGraceEndsAt,
            rematchOfferedUntil = if (current.rematchOffered) current.endedAtMs?.takeIf { it > now } else null,
            openRequests = requests,
            myRequest = myReq,
            canChallenge = false,
            selectedSide = side,
            serverOffsetMs = clockOffset,
            isHost = mySide == BattleSide.HOST,
            mySide = mySide,
            crossRoom = current.crossRoom,
            homeSide = remoteSide ?: BattleSide.HOST,
            homeSideKnown = remoteSide != null
        )
    }

    // Closed states take a request off the list. An open state adds or replaces it unless its
    // outcome was already handled.
    private fun trackRequest(request: BattleRequestUi) {
        if (request.state == "open") {
            if (request.requestId in handledRequests) return
            openRequests[request.requestId] = request
        } else {
            openRequests.remove(request.requestId)
        }
    }

    
    // Clears battle, request and timing state. version, watched ids, self and room ids, muted and
    // the reminder bookkeeping are kept.
    fun reset() {
        synchronized(lock) {
            battle = null
            openRequests.clear()
            handledRequests.clear()
            requestGate.a.clear()
            battleGate.a.clear()
            lastSeq = null
            lastAckSeq = null
            lastServerTime = null
            side = null
            clockOffset = 0L
            synced = false
            _uiState.value = BattleUi()
        }
    }

    
    // Each request id is handled once. Only "declined" and "expired" produce an event, and only
    // for requests the local user sent; any other state just marks the id as handled.
    private fun notifyOutcome(requestId: String, request: BattleRequestUi?, state: String) {
        if (!handledRequests.add(requestId)) return
        // Only the 64 most recently handled request ids are remembered.
        while (handledRequests.size > 64) handledRequests.remove(handledRequests.first())
        val self = selfId ?: return
        if (request == null || request.fromUser?.id != self) return
        when (state) {
            "declined" -> _events.tryEmit(DeclinedResponse(request.toUserId, request.kind))
            "expired" -> _events.tryEmit(NoResponse(request.toUserId, request.kind))
        }
    }
}

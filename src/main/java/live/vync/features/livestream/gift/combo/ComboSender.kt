/*
 * Serializes combo gift sending through one actor loop: send, tap and drain only post commands to
 * commandQueue, and run() handles each command before updating the shared state. A tap within the
 * three-second ring of the running combo adds a unit to it; otherwise a new ComboSession replaces
 * the running one, and the old one is flushed. Units are cut into batches of at most 50, queued in
 * sendQueue, and sent one at a time through launchSend. Each send's result comes back as a
 * ComboAck, which drives retries, failures and the next send. uiState follows the running combo,
 * outcomes carries results and refusals, and drain completes once nothing is left to send.
 */
package live.vync.features.livestream.gift.combo

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.ensureActive

class ComboSender(
    val scope: CoroutineScope,
    val sendFn: suspend (ComboBatch) -> SendOutcome,
    val clock: () -> Long,
    val isFastMode: () -> Boolean,
    val lastEventTimeProvider: () -> Long?,
) {
    /**
     * Called once for each new combo; its value goes to the ComboSession constructor beside the
     * gift id.
     */
    val nameProvider: () -> String = { UUID.randomUUID().toString() }
    /**
     * Holds null whenever no combo's ring is running.
     */
    val _uiState = MutableStateFlow<ComboSenderUi?>(null)
    val uiState: StateFlow<ComboSenderUi?> = _uiState.asStateFlow()
    /**
     * tryEmit drops an outcome when the 8-slot buffer is full, and outcomes emitted with no
     * collector are lost.
     */
    val _outcomes = MutableSharedFlow<SendOutcome>(extraBufferCapacity = 8)
    val outcomes: SharedFlow<SendOutcome> = _outcomes.asSharedFlow()
    /**
     * Unlimited, so trySend from send, tap and drain does not fail for lack of room, and the ack
     * send in launchSend does not suspend.
     */
    val commandQueue = Channel<ComboAction>(Channel.UNLIMITED)

    val activeCombos = ArrayList<ComboSession>()
    val ackWaiters = ArrayList<CompletableDeferred<Unit>>()
    /**
     * Cuts waiting to go out, in order; only the head is moved into sink.
     */
    val sendQueue = ArrayDeque<ComboCut>()
    var activeCombo: ComboSession? = null
    var stopped = false
    /**
     * The single cut in flight; while it is set, no other cut is launched, and acks for any other
     * cut are ignored.
     */
    var sink: ComboCut? = null
    /**
     * Failed attempts for the cut in sink; it indexes RETRY_BACKOFF_MS and is reset when a new cut
     * is taken from sendQueue.
     */
    var retryCount = 0
    var throttleCount = 0
    /**
     * Balance last reported by a successful send, kept together with holdBaseMs, the provider
     * value seen at that moment.
     */
    var holdUntilMs: Long? = null
    var holdBaseMs: Long? = null

    init {
        scope.launch { run() }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        while (true) {
            val current = activeCombo
            // Wake at the combo expiry, or earlier for a periodic flush while nothing is queued or in flight
            val deadline: Long? = if (current == null) {
                null
            } else if (sink == null && sendQueue.isEmpty() && current.pending != 0) {
                val maxHold = current.lastMillis + (if (isFastMode()) 250L else 1000L)
                minOf(current.startMillis, minOf(maxHold, clock() + 250L))
            } else {
                current.startMillis
            }

            val cmd = if (deadline == null) {
                commandQueue.receive()
            } else {
                select<ComboAction> {
                    commandQueue.onReceive { it }
                    // A deadline already passed gives a zero timeout, so the tick fires at once.
                    onTimeout((deadline - clock()).coerceAtLeast(0L)) { ComboTick }
                }
            }

            when (cmd) {
                is ComboStart -> {
                    if (!stopped) {
                        val combo = activeCombo
                        // Same gift, side and recipients while the ring is still running extends the combo
                        if (combo != null &&
                            clock() < combo.startMillis &&
                            combo.giftId == cmd.giftId &&
                            combo.side == cmd.side &&
                            combo.recipientIds?.toSet() == cmd.receiverIds?.toSet()
                        ) {
                            extendCombo()
                        } else {
                            // Cost of one unit: 3 receivers at 10 points make 30, and null or
                            // empty receivers count as one, giving 10.
                            val points = maxOf(1, cmd.receiverIds?.size ?: 0) * cmd.points
                            val limit = spendLimit()
                            // The new unit must fit under the limit together with everything
                            // already pending, queued or in flight.
                            if (limit != null && pendingSpend() + points > limit) {
                                _outcomes.tryEmit(InsufficientCoins(limit))
                            } else {
                                // Close previous if exists
                                if (combo != null) flushCombo(combo)
                                val now = clock()
                                // The ring ends 3000 ms from now, and lastMillis starts at now for
                                // the flush interval.
                                val created = ComboSession(
                                    cmd.giftId,
                                    nameProvider(),
                                    points,
                                    cmd.side,
                                    cmd.receiverIds,
                                    now + 3000L,
                                    now
                                )
                                created.localCount = 1
                                created.pending = 1
                                // The first unit is queued at once instead of waiting for the
                                // flush interval.
                                sendQueue.add(created.cut(1))
                                activeCombos.add(created)
                                activeCombo = created
                            }
                        }
                    }
                }
                ComboExtend -> extendCombo()
                ComboStop -> activeCombo?.let { flushCombo(it) }
                is ComboDrain -> {
                    // From here on every ComboStart is ignored; the waiter completes at the end of
                    // the loop once everything is sent.
                    stopped = true
                    activeCombo?.let { flushCombo(it) }
                    ackWaiters.add(cmd.waiter)
                }
                is ComboAck -> {
                    val cut = cmd.cut
                    // Acks for cuts no longer in sink, such as those of combos failed in the
                    // meantime, change nothing.
                    if (sink === cut) {
                        val result = cmd.result
                        // Only consecutive rate limits count toward the limit of five.
                        if (result != RateLimited) throttleCount = 0
                        when (result) {
                            is SendSucceeded -> {
                                sink = null
                                result.coinsBalance?.let { balance ->
                                    holdUntilMs = balance
                                    holdBaseMs = lastEventTimeProvider()
                                }
                                // The balance and gifter progress reach the UI with the outcome.
                                _outcomes.tryEmit(result)
                            }
                            RateLimited -> {
                                // Up to five retries, each after 1000 ms; the sixth rate limit in
                                // a row fails the cut's combo.
                                if (throttleCount < 5) {
                                    throttleCount++
                                    launchSend(cut, 1000L)
                                } else {
                                    failCombos(listOf(cut.session), SendFailed(null))
                                }
                            }
                            is SendFailed -> {
                                val attempt = retryCount
                                // Retries wait 500, 1000 and 2000 ms; a fourth failure fails the
                                // combo with the send's message.
                                if (attempt < 3) {
                                    retryCount = attempt + 1
                                    launchSend(cut, RETRY_BACKOFF_MS[attempt])
                                } else {
                                    failCombos(listOf(cut.session), SendFailed(result.message))
                                }
                            }
                            // The cut's own combo too, in case it is no longer in activeCombos.
                            is InsufficientCoins ->
                                failCombos(activeCombos.toList() + cut.session, InsufficientCoins(result.coinsBalance))
                            is SendRejected ->
                                failCombos(listOf(cut.session), result)
                        }
                    }
                }
                ComboTick -> Unit
            }

            val now = clock()
            // Checked after every command and tick, so an expired ring is flushed even when the
            // wake came from another command.
            activeCombo?.let { combo ->
                if (now >= combo.startMillis) flushCombo(combo)
            }

            if (sink == null) {
                val combo = activeCombo
                if (sendQueue.isEmpty() && combo != null) {
                    val pending = combo.pending
                    if (pending > 0) {
                        // Full batches of 50 go out at once; smaller remainders wait for the flush interval
                        if (pending < 50) {
                            // E.g. in fast mode with lastMillis 1000, the remainder is cut at 1250
                            // or later.
                            if (now >= combo.lastMillis + (if (isFastMode()) 250L else 1000L)) {
                                combo.lastMillis = now
                                sendQueue.add(combo.cut(minOf(combo.pending, 50)))
                            }
                        } else {
                            combo.lastMillis = now
                            sendQueue.add(combo.cut(minOf(combo.pending, 50)))
                        }
                    }
                }

                // Try fill sink
                val next = sendQueue.removeFirstOrNull()
                // A fresh cut starts with zeroed retry and rate-limit counts and is sent without
                // delay.
                if (next != null) {
                    retryCount = 0
                    throttleCount = 0
                    launchSend(next, 0L)
                }
            }

            // A combo is kept while it is running or has units pending, queued or in flight, so
            // pendingSpend keeps counting them.
            activeCombos.removeAll { it !== activeCombo && it.pending == 0 && totalWeight(it) == 0 }
            _uiState.value = activeCombo?.let {
                ComboSenderUi(it.giftId, it.comboId, it.localCount, it.startMillis)
            }

            // Drain waiters complete only once no combo, queued cut or send in flight is left.
            if (ackWaiters.isNotEmpty() && activeCombos.isEmpty() && sendQueue.isEmpty() && sink == null) {
                for (waiter in ackWaiters) {
                    waiter.complete(Unit)
                }
                ackWaiters.clear()
            }
        }
    }

    /**
     * Counts the pending, queued and in-flight units of each kept combo: 3 pending and 2 in flight
     * at a unit cost of 10 give 50.
     */
    fun pendingSpend(): Long {
        return activeCombos.sumOf { combo ->
            val weight = totalWeight(combo) + combo.pending
            weight.toLong() * combo.comboSize
        }
    }

    /**
     * Returns false if the timeout passes first; the drain stays registered and the sender stays
     * stopped.
     */
    suspend fun drain(timeoutMs: Long): Boolean {
        val waiter = CompletableDeferred<Unit>()
        commandQueue.trySend(ComboDrain(waiter))
        return withTimeoutOrNull(timeoutMs) { waiter.await() } != null
    }

    /**
     * One event is emitted for the whole list, however many combos it holds.
     */
    fun failCombos(combos: List<ComboSession>, event: SendOutcome) {
        for (combo in combos) {
            // The in-flight send keeps running, but its ack is then ignored because sink no longer
            // matches it.
            if (sink?.session === combo) sink = null
            sendQueue.removeAll { it.session === combo }
            combo.pending = 0
            if (activeCombo === combo) activeCombo = null
        }
        _outcomes.tryEmit(event)
    }

    /** Lower of the provided balance and the last balance reported by a send, while that report is still current. */
    fun spendLimit(): Long? {
        // A null provider value lifts the limit and clears the stored hold.
        val nameTimeMs = lastEventTimeProvider()
        if (nameTimeMs == null) {
            holdUntilMs = null
            holdBaseMs = null
            return null
        }
        if (holdUntilMs != null && nameTimeMs != holdBaseMs) {
            holdUntilMs = null
            holdBaseMs = null
        }
        // E.g. provider 500 and hold 420 give 420; once the provider returns 600, the hold is
        // dropped and the limit is 600.
        return listOfNotNull(nameTimeMs, holdUntilMs).minOrNull()
    }

    fun launchSend(cut: ComboCut, delayMs: Long) {
        // Set before launching, so the loop sees a send in flight right away.
        sink = cut
        scope.launch {
            if (delayMs > 0) delay(delayMs)
            // A send that throws becomes SendFailed, and cancellation is rethrown by ensureActive.
            val result = try {
                sendFn(cut.cut)
            } catch (e: CancellationException) {
                // A CancellationException from sendFn while this coroutine is still active is
                // reported as SendFailed.
                coroutineContext.ensureActive()
                SendFailed(e.message)
            } catch (e: Exception) {
                SendFailed(e.message)
            }
            // The result re-enters the loop as a command, so all state changes happen in run().
            commandQueue.send(ComboAck(cut, result))
        }
    }

    fun extendCombo() {
        val combo = activeCombo ?: return
        // After the ring ends, a tap does nothing; the loop flushes the expired combo.
        if (clock() < combo.startMillis) {
            val limit = spendLimit()
            // The check adds one more unit at the combo's cost on top of pendingSpend.
            if (limit != null && pendingSpend() + combo.comboSize > limit) {
                _outcomes.tryEmit(InsufficientCoins(limit))
                return
            }
            // Each accepted tap restarts the ring at 3000 ms from now.
            combo.localCount++
            combo.pending++
            combo.startMillis = clock() + 3000L
        }
    }

    fun send(points: Int, giftId: String, side: String?, recipientIds: List<String>?) {
        // Checked in the caller, so a bad value throws there instead of inside the loop.
        require(points > 0) { "points must be positive, was $points" }
        commandQueue.trySend(ComboStart(giftId, points, side, recipientIds))
    }

    /** A tap on the running combo: extends it while its ring is running. */
    fun tap() {
        commandQueue.trySend(ComboExtend)
    }

    /**
     * Detaches the combo and queues all its pending units in cuts of at most 50, e.g. 120 units as
     * 50, 50 and 20.
     */
    fun flushCombo(combo: ComboSession) {
        if (activeCombo === combo) activeCombo = null
        while (combo.pending > 0) {
            sendQueue.add(combo.cut(minOf(combo.pending, 50)))
        }
    }

    /** Units of [combo] that are queued or currently being sent. */
    fun totalWeight(combo: ComboSession): Int {
        // Counts come from the cuts themselves, not from pending, which holds only units not yet
        // cut.
        return sendQueue.filter { it.session === combo }.sumOf { it.cut.count } +
               if (sink?.session === combo) sink?.cut?.count ?: 0 else 0
    }

    companion object {
        /**
         * Delays before the first, second and third retry of a failed send.
         */
        val RETRY_BACKOFF_MS = longArrayOf(500L, 1000L, 2000L)
    }
}

/*
 * Keeps one shared state flow of the offered post gifts, the coin balance, the gifter level and
 * per-account gift coin totals, and fills it from the gift API. refresh loads the offered gifts
 * one call at a time under a mutex, and skips the call while gifts are known to be available, were
 * recently found unavailable, or recently failed. send lets concurrent sends of the same gift to
 * the same account share one request, and runs request in the controller's own scope. request
 * turns the server's answer into a status and changes the balance, level and totals only if
 * activeKey is unchanged since the send began. pendingJobs, pendingDeferreds and those activeKey
 * reads are all guarded by locking on pendingJobs.
 */
package live.vync.features.postgifts

import timber.log.Timber
import reporting.ErrorReporter
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.Response

@Singleton
class PostGiftsController @Inject constructor(private val api: PostGiftApi) {

    /**
     * SupervisorJob keeps one failed send from cancelling the others, and a caller that stops
     * awaiting does not cancel the shared request other callers may be waiting on.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * available starts as null, so the first unforced refresh is never throttled.
     */
    internal val _state =
        MutableStateFlow(
            PostGiftsControllerState(
                available = null,
                gifts = emptyList(),
                coins = null,
                level = null,
                totals = emptyMap(),
                null,
            )
        )
    val state: StateFlow<PostGiftsControllerState> = _state.asStateFlow()

    private val mutex = Mutex()
    /**
     * Time of the last failed refresh, or null after a success or a gifts_unavailable refusal.
     */
    private var lastRefreshMillis: Long? = null
    /**
     * Time gifts were last found empty or unavailable. It drives the ten-minute throttle in
     * isRefreshThrottled.
     */
    private var emptySinceMillis: Long? = null
    /**
     * Captured when a send starts and compared when its answer arrives, so answers from an older
     * session do not touch the state.
     */
    internal var activeKey: String? = null
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun refresh(force: Boolean) {
        // Checked before taking the lock so throttled callers do not wait. It is checked again
        // inside the lock because another refresh may have changed the state meanwhile.
        if (!force && isRefreshThrottled()) {
            return
        }
        mutex.withLock {
            if (!force && isRefreshThrottled()) {
                return@withLock
            }
            // A failed refresh is not retried within a minute unless forced.
            if (
                !force && lastRefreshMillis != null && clock() - lastRefreshMillis!! < 60_000L
            ) {
                return@withLock
            }

            val response =
                try {
                    api.offered()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it ends the coroutine instead of being recorded
                    // as a failed refresh.
                    throw e
                } catch (e: Exception) {
                    lastRefreshMillis = clock()
                    Timber.tag("PostGifts")
                    ErrorReporter.report()
                    return@withLock
                }
            try {
                val offered = response.body()
                if (response.isSuccessful && offered != null) {
                    lastRefreshMillis = null
                    // An empty list starts the ten-minute throttle. A non-empty list sets
                    // available to true, which throttles every unforced refresh from then on.
                    emptySinceMillis =
                        if (offered.gifts.isEmpty()) {
                            clock()
                        } else {
                            null
                        }
                    _state.update {
                        it.copy(
                            available = offered.gifts.isNotEmpty(),
                            gifts = offered.gifts,
                            coins = offered.coinsBalance ?: it.coins,
                        )
                    }
                    return@withLock
                }
                // This refusal is a definite answer, not a failure, so it clears the retry timer
                // and clears the gift list.
                if (parseRefusalCode(response) == "gifts_unavailable") {
                    lastRefreshMillis = null
                    emptySinceMillis = clock()
                    _state.update { it.copy(available = false, gifts = emptyList()) }
                    return@withLock
                }
                // Any other unsuccessful answer counts as a failure. For example, after a failure
                // at t=0, an unforced refresh at 30,000 ms returns early, and one at 60,000 ms
                // runs.
                lastRefreshMillis = clock()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                lastRefreshMillis = clock()
                Timber.tag("PostGifts")
                ErrorReporter.report()
                return@withLock
            }
        }
    }

    suspend fun send(account: String, gift: OfferedGift): PostGiftStatus {
        // One pending entry exists for each account and gift id pair.
        val pendingKey = account to gift.giftId
        // Concurrent sends of the same gift share one request; the idempotency key is
        // kept for retries until a request gets an answer other than a failure.
        val job =
            synchronized(pendingJobs) {
                pendingDeferreds[pendingKey]
                    ?: run {
                        val idempotencyKey =
                            pendingJobs.getOrPut(pendingKey) { newIdempotencyKey() }
                        val sessionKey = activeKey
                        scope
                            .async {
                                try {
                                    val result =
                                        request(account, gift, idempotencyKey, sessionKey)
                                    if (result != FailedToSend) {
                                        synchronized(pendingJobs) {
                                            // The key is removed only if it is still the one this
                                            // request used. After FailedToSend it stays, so the
                                            // next send reuses it.
                                            if (pendingJobs[pendingKey] == idempotencyKey) {
                                                pendingJobs.remove(pendingKey)
                                            }
                                        }
                                    }
                                    result
                                } finally {
                                    // Always runs, even on an exception or cancellation, so the
                                    // next send starts a fresh request.
                                    synchronized(pendingJobs) {
                                        pendingDeferreds.remove(pendingKey)
                                    }
                                }
                            }
                            .also { pendingDeferreds[pendingKey] = it }
                    }
            }
        // If request threw, await throws the same exception to every caller sharing it.
        return job.await()
    }

    suspend fun request(
        account: String,
        gift: OfferedGift,
        idempotencyKey: String,
        sessionKey: String?,
    ): PostGiftStatus {
        val response =
            try {
                api.send(
                    feedId = account,
                    body =
                        SendPostGiftRequest(
                            giftId = gift.giftId,
                            idempotencyKey = idempotencyKey,
                        ),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("PostGifts")
                ErrorReporter.report()
                return FailedToSend
            }
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val giftCoins = body.giftCoins
            val coinsBalance = body.coinsBalance
            val gifter = body.gifter
            // When the session has changed, the state is left alone but the result is still
            // returned.
            val stillActive = synchronized(pendingJobs) { activeKey == sessionKey }
            if (stillActive) {
                _state.update {
                    it.copy(
                        coins = coinsBalance ?: it.coins,
                        level = gifter?.level ?: it.level,
                        totals = it.totals + (account to giftCoins),
                    )
                }
            }
            return SentPostGift(
                giftCoins = giftCoins,
                coins = coinsBalance,
            )
        }
        // An error body that is missing or cannot be decoded gives null, and the status then
        // depends on the HTTP code alone.
        val refusal =
            runCatching {
                    response.errorBody()?.string()?.let {
                        json.decodeFromString<PostGiftRefusal>(it)
                    }
                }
                .getOrNull()
        // Branch order decides overlaps. A 402 always means insufficient coins, and a 429 whose
        // code is gift_level_required gives GiftLevelRequired, because that branch comes first.
        val result =
            when {
                response.code() == 402 || refusal?.code == "insufficient_coins" ->
                    InsufficientPostGiftCoins(remaining = refusal?.coinsBalance)
                refusal?.code == "gift_level_required" ->
                    GiftLevelRequired
                response.code() == 429 || refusal?.code == "gift_limit" ->
                    TooMany.INSTANCE
                refusal?.code == "gifts_not_accepted" ||
                    refusal?.code == "post_unavailable" ||
                    refusal?.code == "gifts_unavailable" ||
                    refusal?.code == "self_gift" ||
                    refusal?.code == "gift_not_offered" ->
                    GiftNotAccepted
                else -> FailedToSend
            }
        // A refusal that carries a balance updates the shown coins, but only for the same session.
        if (result is InsufficientPostGiftCoins && result.remaining != null) {
            val stillActive = synchronized(pendingJobs) { activeKey == sessionKey }
            if (stillActive) {
                _state.update { it.copy(coins = result.remaining) }
            }
        }
        // Marks gifts unavailable and starts the ten-minute refresh throttle, whatever the
        // session.
        if (refusal?.code == "gifts_unavailable") {
            emptySinceMillis = clock()
            _state.update { it.copy(available = false) }
        }
        return result
    }

    /**
     * Returns null on a network error, a non-success answer, or an empty body.
     */
    suspend fun gifters(account: String): PostGiftsResponse? {
        val response =
            try {
                api.gifts(feedId = account)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("PostGifts")
                ErrorReporter.report()
                return null
            }
        return try {
            val payload = response.takeIf { it.isSuccessful }?.body() ?: return null
            // Unlike request, this total update does not check activeKey.
            _state.update { state ->
                state.copy(totals = state.totals + (account to payload.giftCoins))
            }
            payload
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("PostGifts")
            ErrorReporter.report()
            null
        }
    }

    /**
     * Returns null when there is no error body or it cannot be decoded.
     */
    private fun parseRefusalCode(response: Response<*>): String? =
        runCatching {
                response.errorBody()?.string()?.let {
                    json.decodeFromString<PostGiftRefusal>(it)
                }?.code
            }
            .getOrNull()

    // Gifts known to be available, or found unavailable within the last ten minutes.
    private fun isRefreshThrottled(): Boolean =
        when (_state.value.available) {
            true -> true
            // For example, with emptySince at t=0, a refresh at 9 minutes is throttled and one at
            // 600,000 ms is not. With no recorded time, it is not throttled.
            false ->
                emptySinceMillis?.let { emptySince ->
                    clock() - emptySince < 10 * 60_000L
                } ?: false
            // Gifts never loaded, so refresh always proceeds.
            null -> false
        }

    /**
     * Maps each account and gift pair to the idempotency key kept for retries. The map is also the
     * lock object for the pending maps and the activeKey reads.
     */
    val pendingJobs: LinkedHashMap<Pair<String, String>, String> = linkedMapOf()
    /**
     * Holds the in-flight request for each pair while it runs, so concurrent sends can share it.
     */
    private val pendingDeferreds: LinkedHashMap<Pair<String, String>, Deferred<PostGiftStatus>> =
        linkedMapOf()
    private val clock: () -> Long = { System.currentTimeMillis() }
    private val newIdempotencyKey: () -> String = { UUID.randomUUID().toString() }
}

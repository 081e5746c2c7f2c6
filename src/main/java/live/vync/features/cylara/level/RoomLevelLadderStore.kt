package live.vync.features.cylara.level

import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.NetworkSuccess
import live.vync.features.wallet.data.WalletRepository

/**
 * Single source for the room level ladder: load once, cache, tolerate failure
 * (a failed load returns null and is retried on the next call).
 */
@Singleton
public class RoomLevelLadderStore @Inject constructor(wallet: WalletRepository) {
    private val loader: suspend () -> RoomLevelLadder? = {
        (wallet.roomLevelLadder() as? NetworkSuccess<*>)?.value as RoomLevelLadder?
    }

    @Volatile
    private var cached: RoomLevelLadder? = null

    /** The ladder loaded so far, without loading it; null before the first successful load. */
    public val cachedLadder: RoomLevelLadder? get() = cached

    /** Returns the ladder, loading it on first call. Null on failure. */
    public suspend fun getLadder(): RoomLevelLadder? {
        cached?.let { return it }
        val fresh = try {
            loader()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being treated as a failed
            // load.
            throw e
        } catch (_: Throwable) {
            null
        }
        // Only non-null results are cached, so a failure leaves the cache empty and the next call
        // loads again.
        if (fresh != null) cached = fresh
        return fresh
    }
}

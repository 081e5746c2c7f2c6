package androidx.room

import androidx.fragment.app.m0_2
import androidx.lifecycle.g0_2
import blocking.SuspendRunner
import app.chat.support.CoroutineLauncher
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import queries.QueryPerformer

/**
 * LiveData-style holder that re-runs block through QueryPerformer whenever computePending is set,
 * posting at most one value per drain.
 */
class y0_2<T>(
    val database: RoomDatabase,
    val container: m0_2,
    val inTransaction: Boolean,
    tableNames: Array<out String>,
    val block: (Any?) -> T
) : g0_2<T>() {
    val observer: g1_2 = g1_2(tableNames, this)

    /**
     * A flag indicating whether there is a pending result to be dispatched to the observers.
     */
    val computePending = AtomicBoolean(true)

    val computing = AtomicBoolean(false)

    val observing = AtomicBoolean(false)

    /**
     * In compatibility mode the refresh runs on the database's transaction or query context;
     * otherwise the launch keeps the coroutine scope's own context.
     */
    val context: CoroutineContext = if (database.inCompatibilityMode()) {
        if (inTransaction) {
            this.database.transactionContext
        } else {
            this.database.queryContext
        }
    } else {
        EmptyCoroutineContext
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun refresh() {
        // Registers the observer with the invalidation tracker on the first run only.
        if (observing.compareAndSet(false, true)) {
            val tracker = this.database.invalidationTracker
            if (tracker.a(y1_2(tracker, this.observer))) {
                SuspendRunner.run(k_2(tracker, null, 0))
            }
        }
        var computed: Boolean
        // Repeats after releasing computing. A caller that fails the compareAndSet returns at
        // once, so a flag set during this pass is picked up here.
        do {
            computed = false
            if (computing.compareAndSet(false, true)) {
                try {
                    var value: Any? = null
                    // Several invalidations set the same flag, so they merge into one query and
                    // only the last value is posted.
                    while (computePending.compareAndSet(true, false)) {
                        computed = true
                        value = try {
                            QueryPerformer.perform(database, true, inTransaction, block)
                        } catch (e: Exception) {
                            throw RuntimeException("Exception while computing database live data.", e)
                        }
                    }
                    // Nothing is posted when another run already cleared the flag.
                    if (computed) {
                        this.i(value as T)
                    }
                } finally {
                    // The end of this round is signalled even if nothing was computed.
                    computing.set(false)
                }
            }
        } while (computed && computePending.get())
    }

    /**
     * While active, the instance stays in container.b until h() removes it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun g() {
        (container.b as MutableSet<Any?>).add(this)
        // Starts the refresh on the database scope; the mask 2 leaves the start mode at its default.
        CoroutineLauncher.launch(
            this.database.coroutineScope, this.context, null,
            f1(this, null, 1), 2
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun h() {
        (container.b as MutableSet<Any?>).remove(this)
    }
}

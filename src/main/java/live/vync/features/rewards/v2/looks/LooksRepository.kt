/*
 * Keeps one shared look state per user key and loads looks in batches: requested keys are queued,
 * and one delayed job drains the queue in chunks of 100. All shared state sits behind one lock,
 * while the network call runs outside it. A fetched or failed key rests for ten minutes, and reset
 * bumps a generation counter so answers already on the way are dropped. rememberLook collects one
 * user's state from Compose.
 */
package live.vync.features.rewards.v2.looks

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.v2.RewardsV2Repository
import app.rewards.model.AvatarLook
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LooksRepository @Inject constructor(
    private val api: RewardsV2Repository,
    remoteConfig: RemoteConfigService,
) {
    private val config = LooksFlagSupplier(remoteConfig, 0)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val clock: () -> Long = SystemClock::elapsedRealtime
    private val lock = Object()

    /**
     * Flows are created once per key and never removed, so collectors keep the same flow across
     * fetches and resets.
     */
    private val stateByKey = HashMap<String, MutableStateFlow<AvatarLook?>>()
    private val fetchTimes = HashMap<String, Long>()
    private val pendingKeys = LinkedHashSet<String>()
    private val inFlightKeys = HashSet<String>()
    private var generation = 0
    private var job: Job? = null

    fun look(firebaseUids: List<String>, now: Long = clock()) {
        synchronized(lock) {
            var scheduled = false
            for (uid in firebaseUids) {
                stateByKey.getOrPut(uid) { MutableStateFlow(null) }
                // Any loaded value, including AvatarLook.EMPTY for a key missing from the
                // response, counts as done until the TTL passes.
                val fetchedAt = fetchTimes[uid]
                // For example, a key fetched at 1,000 ms is skipped at 500,000 ms and fetched
                // again from 601,000 ms on.
                if (fetchedAt != null && now - fetchedAt < POSITIVE_TTL_MS) continue
                if (!inFlightKeys.add(uid)) continue
                if (pendingKeys.add(uid)) scheduled = true
            }
            // Only one delay-then-flush job runs at a time; keys added during the 300 ms delay
            // join the same batch.
            if (scheduled && job == null) {
                job = scope.launch { delay(BATCH_DELAY_MS); flush() }
            }
        }
    }

    /** The shared look state of [userId] (trimmed, lower-cased), queueing a fetch when due. */
    fun stateFor(userId: String): StateFlow<AvatarLook?> {
        val key = userId.trim().lowercase(Locale.ROOT)
        // A disabled flag or a blank key gets the shared constant null flow and triggers no fetch.
        if (config.invoke() != true || key.isEmpty()) return EMPTY_LOOK_STATE
        look(listOf(key))
        return synchronized(lock) { stateByKey.getValue(key).asStateFlow() }
    }

    fun reset() {
        synchronized(lock) {
            generation++
            job?.cancel()
            job = null
            pendingKeys.clear()
            inFlightKeys.clear()
            fetchTimes.clear()
            stateByKey.values.forEach { it.value = null }
        }
    }

    private suspend fun flush() {
        val (batch, requestGeneration) = synchronized(lock) {
            val keys = pendingKeys.toList()
            pendingKeys.clear()
            inFlightKeys += keys
            // Clearing job here lets the next look call schedule a new flush while this batch is
            // still fetching.
            job = null
            keys to generation
        }
        // Chunks run one after another: 250 keys become requests of 100, 100 and 50.
        batch.chunked(BATCH_SIZE).forEach { chunk -> fetch(chunk, requestGeneration) }
    }

    private suspend fun fetch(chunk: List<String>, requestGeneration: Int) {
        val result = api.looks(chunk)
        synchronized(lock) {
            // A reset during the call changed generation, so this result is dropped and its keys
            // are left unmarked.
            if (requestGeneration != generation) return
            val now = clock()
            if (result is NetworkSuccess) {
                val looks = result.data
                // Response keys are lowercased before they are matched against the requested keys.
                val normalized = looks.mapKeys { (key, _) -> key.lowercase(Locale.ROOT) }
                // Requested keys missing from the response get AvatarLook.EMPTY instead of staying
                // null.
                chunk.forEach { key -> stateByKey[key]?.value = normalized[key] ?: AvatarLook.EMPTY }
            }
            // This runs on failure too: a failed key keeps its old value and is not retried until
            // the TTL passes.
            chunk.forEach { key -> fetchTimes[key] = now; inFlightKeys.remove(key) }
        }
    }

    private companion object {
        private const val BATCH_SIZE = 100
        private const val BATCH_DELAY_MS = 300L
        /** How long a fetched (or failed) key is left alone before it is fetched again. */
        private const val POSITIVE_TTL_MS = 10 * 60 * 1000L
        private val EMPTY_LOOK_STATE: StateFlow<AvatarLook?> = MutableStateFlow<AvatarLook?>(null).asStateFlow()
    }
}

/**
 * The look of [userId], or null in previews, for a blank id, before it loads or when the
 * repository can't be had.
 */
@Composable
fun rememberLook(userId: String?): AvatarLook? {
    if (userId.isNullOrBlank() || LocalInspectionMode.current) return null
    val context = LocalContext.current
    val repo = remember(context) {
        // A failure to reach the entry point yields null, so the composable shows no look instead
        // of crashing.
        runCatching {
            EntryPointAccessors.fromApplication(context.applicationContext, LooksEntryPoint::class.java)
                .looksRepository()
        }.getOrNull()
    } ?: return null
    // Remembered per userId and repository, so recomposition reuses the flow and does not rerun
    // stateFor.
    val state = remember(userId, repo) { repo.stateFor(userId) }
    return state.collectAsState().value
}

package live.vync.features.profile.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] over the cached user profile that hands each upstream value to
 * [CachedUserProfileCollector] together with the [repository].
 */
class CachedUserProfileFlow(
    private val upstream: Flow<Any?>,
    private val repository: ProfileRepository
) : Flow<Any?> {
    /**
     * Each collect starts a fresh upstream collection, wrapping this downstream collector in a new
     * CachedUserProfileCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream values go through the mapping collector before reaching the downstream one.
        upstream.collect(CachedUserProfileCollector(collector, repository))
    }
}

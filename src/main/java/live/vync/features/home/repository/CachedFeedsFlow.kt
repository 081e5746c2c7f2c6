/*
 * Exposes a flow of feed entity lists as a flow of feed lists. Each collection subscribes to the
 * upstream flow through a fresh CachedFeedsCollector.
 */
package live.vync.features.home.repository

import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedFeedsFlow(
    private val upstream: Flow<List<FeedEntity>>,
    private val repository: FeedRepository
) : Flow<List<Feed>> {

    override suspend fun collect(collector: FlowCollector<List<Feed>>) {
        // Conversion happens lazily, per emission and per collector.
        upstream.collect(collector = CachedFeedsCollector(collector, repository))
    }
}

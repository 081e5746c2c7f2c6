/*
 * Adapts cached feed entities into feed models as they are emitted, running each entity through
 * the repository's toFeed conversion and forwarding only the results that are not null.
 */
package live.vync.features.home.repository

import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed
import kotlinx.coroutines.flow.FlowCollector

internal class CachedFeedsCollector(
    private val downstream: FlowCollector<List<Feed>>,
    private val repository: FeedRepository
) : FlowCollector<List<FeedEntity>> {

    override suspend fun emit(value: List<FeedEntity>) {
        // Entities whose conversion yields null are dropped, so the forwarded list can be shorter
        // than the received one, or empty.
        downstream.emit(
            value = value.mapNotNull { entity ->
                with(repository) { entity.toFeed() }
            },
        )
    }
}

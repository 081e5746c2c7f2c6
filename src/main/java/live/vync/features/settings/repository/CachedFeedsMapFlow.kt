/*
 * For each list the upstream emits, converts the entities through the repository and emits the
 * converted feeds.
 */
package live.vync.features.settings.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed

/**
 * Maps cached feed entities to feeds, dropping entities that cannot be converted.
 */
class CachedFeedsMapFlow(
    private val upstream: Flow<List<FeedEntity>>,
    private val repository: SettingsRepository,
) : Flow<List<Feed>> {
    override suspend fun collect(collector: FlowCollector<List<Feed>>) {
        upstream.collect { entities ->
            val feeds = ArrayList<Feed>(entities.size)
            // When toFeed returns null, that entity is skipped, so the output may be shorter than
            // the input and keeps the input order.
            entities.forEach { entity -> repository.toFeed(entity)?.let(feeds::add) }
            collector.emit(feeds)
        }
    }
}

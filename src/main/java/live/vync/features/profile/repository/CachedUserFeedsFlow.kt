/*
 * Maps each cached feed-entity list from upstream to domain feeds through the repository, drops
 * entries that map to null, and emits only the post feeds.
 */
package live.vync.features.profile.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed

class CachedUserFeedsFlow(
    private val upstream: Flow<List<FeedEntity>>,
    private val repository: ProfileRepository
) : Flow<List<Feed>> {

    override suspend fun collect(collector: FlowCollector<List<Feed>>) {
        // Each upstream list produces exactly one downstream emission.
        upstream.collect { cachedFeeds ->
            val feeds = cachedFeeds.mapNotNull(repository::toFeed)
            collector.emit(feeds.postsOnly())
        }
    }
}

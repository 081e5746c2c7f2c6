package live.vync.features.home.repository

import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed

/**
 * Maps a fetched page of feeds to cache rows.
 *
 *   - order index = startOrder + position in [feeds]
 *   - a feed whose id is in [hiddenIds] is saved as hidden
 */
internal fun FeedRepository.buildFeedEntities(
    feeds: List<Feed>,
    feedType: String,
    startOrder: Int,
    hiddenIds: HashSet<String>,
): List<FeedEntity> = feeds.mapIndexed { i, feed ->
    val entity = feed.toEntity(feedType).copy(displayOrder = startOrder + i)
    // Order is set before the hidden check, so a hidden feed keeps its slot. With startOrder 20,
    // the third feed gets order 22 either way. This never clears isHidden.
    if (feed.id in hiddenIds) entity.copy(isHidden = true) else entity
}

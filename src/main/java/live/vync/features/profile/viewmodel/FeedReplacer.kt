package live.vync.features.profile.viewmodel

import live.social.features.home.models.Feed

/**
 * Replace a feed in the list by its id, applying the given transform.
 */
fun replaceFeed(
    feeds: List<Feed>,
    feedId: String,
    transform: (Feed) -> Feed,
): List<Feed> = feeds.map { feed ->
    if (feed.id == feedId) transform(feed) else feed
}

/*
 * Immutable value that wraps one Feed, with data-class equality and copy.
 */
package live.vync.features.home.service

import live.social.features.home.models.Feed

data class FeedCreated(
    val feed: Feed,
)

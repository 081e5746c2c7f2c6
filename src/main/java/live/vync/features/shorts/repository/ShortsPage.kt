/*
 * One fetched page: mapped items, next cursor, and whether more exist.
 */
package live.vync.features.shorts.repository

import live.social.features.home.models.Feed

data class ShortsPage(
    val items: List<Feed>,
    val nextCursor: String?,
    val hasMore: Boolean,
)

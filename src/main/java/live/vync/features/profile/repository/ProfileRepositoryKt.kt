/*
 * Filters a feed list down to the entries that are not reposts, keeping their order.
 */
@file:JvmName("ProfileRepositoryKt")

package live.vync.features.profile.repository

import live.social.features.home.models.Feed
import live.social.features.home.models.isRepost

/** Drops reposts from the list. */
fun List<Feed>.postsOnly(): List<Feed> {
    return filter { !it.isRepost() }
}

/*
 * Carries a feed id, a repost flag, the repost count and a viewer id.
 */
package live.vync.features.home.service

data class FeedRepostUpdate(
    val feedId: String,
    val hasReposted: Boolean,
    val repostsCount: Int,
    val viewerId: String,
)

/*
 * Plain value, not serializable, that pairs a feed id and tab with its like, repost and quote
 * counts.
 */
package live.social.features.home.models

data class FeedActivityTarget(
    val feedId: String,
    val tab: Int,
    val likes: Int,
    val reposts: Int,
    val quotes: Int
)

/*
 * Carries a feed id, a liked flag and the like count together.
 */
package live.vync.features.home.service

data class FeedLikeUpdate(
    val feedId: String,
    val hasLiked: Boolean,
    val likesCount: Int,
)

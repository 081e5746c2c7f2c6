/*
 * Calls one of the holder's feed actions for a feed, chosen by the kind code.
 */
package communities.adapter

import live.social.features.home.models.Feed

class FeedActionCallback(
        val holder: FeedViewHolder,
        val feed: Feed,
        val kind: Int,
    ) : () -> Unit {
        override fun invoke() {
            when (kind) {
                0 -> holder.onFeedClick(feed.id)
                // A null hasLiked or isSaved is passed on as false.
                1 -> holder.onLikeToggle(feed.id, feed.hasLiked == true)
                2 -> holder.onSaveToggle(feed.id, feed.isSaved == true)
                else -> holder.onDeleteClick(feed.id)
            }
        }
    }

/*
 * Tells DiffUtil how to compare feeds: rows match by id and are equal when counters, flags, author
 * id and media count agree. The payload names which counters or flags changed, so only those parts
 * need rebinding.
 */
package communities.adapter

import androidx.recyclerview.widget.DiffUtil
import live.social.features.home.models.Feed

class FeedDiffCallback : DiffUtil.ItemCallback<Feed>() {
    override fun areItemsTheSame(oldItem: Feed, newItem: Feed): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Feed, newItem: Feed): Boolean {
        // Media is compared by count only, so replacing one item with another keeps the feed equal
        // and the row is not rebound.
        return oldItem.id == newItem.id &&
                oldItem.content == newItem.content &&
                oldItem.hasLiked == newItem.hasLiked &&
                oldItem.likes == newItem.likes &&
                oldItem.isSaved == newItem.isSaved &&
                oldItem.saves == newItem.saves &&
                oldItem.comments == newItem.comments &&
                oldItem.shares == newItem.shares &&
                oldItem.user?.id == newItem.user?.id &&
                oldItem.media?.size == newItem.media?.size
    }

    override fun getChangePayload(oldItem: Feed, newItem: Feed): Any? {
        val changes = mutableListOf<String>()
        if (oldItem.hasLiked != newItem.hasLiked) changes.add("like")
        if (oldItem.likes != newItem.likes) changes.add("likes")
        if (oldItem.isSaved != newItem.isSaved) changes.add("save")
        if (oldItem.saves != newItem.saves) changes.add("saves")
        if (oldItem.comments != newItem.comments) changes.add("comments")
        if (oldItem.shares != newItem.shares) changes.add("shares")
        // Null when only untracked fields differ, such as content or author, which DiffUtil treats
        // as a full rebind; e.g. likes 5→6 with hasLiked flipped gives ["like", "likes"].
        return changes.takeIf { it.isNotEmpty() }
    }
}

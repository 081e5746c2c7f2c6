/*
 * Pairs a GraphQL __typename with FeedFieldsFollowing fragment fields for a parent feed; toString
 * prints it under the ParentFeed label.
 */
package live.social

import app.feed.FeedFieldsFollowing

data class FollowersParentFeed(
    @JvmField val __typename: String,
    @JvmField val feedFieldsFollowing: FeedFieldsFollowing,
) {
    override fun toString(): String =
        "ParentFeed(__typename=${__typename}, feedFieldsFollowing=$feedFieldsFollowing)"
}

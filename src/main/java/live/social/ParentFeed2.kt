package live.social

import app.feed.FeedFieldsFollowing

data class ParentFeed2(
    val __typename: String,
    val feedFieldsFollowing: FeedFieldsFollowing,
) {
    /**
     * The printed name is ParentFeed, not the class name.
     */
    override fun toString(): String =
        "ParentFeed(__typename=${__typename}, feedFieldsFollowing=$feedFieldsFollowing)"
}

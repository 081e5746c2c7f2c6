package live.social

import app.feed.FeedFieldsFollowing

/**
 * Feed in the GetSingleFeed query response data
 */
data class SingleFeed(
    @JvmField val typename: String,
    /**
     * Fragment containing all necessary feed fields
     */
    @JvmField val feedFieldsFollowing: FeedFieldsFollowing
) {
    /**
     * Prints as Feed, with the GraphQL __typename field name.
     */
    override fun toString(): String = "Feed(__typename=$typename, feedFieldsFollowing=$feedFieldsFollowing)"
}

package live.social

import app.feed.FeedFieldsFollowing

/**
 * isPinned is nullable, so null must be handled separately from false.
 */
data class UserFeed(
    val __typename: String,
    val isPinned: Boolean?,
    val feedFieldsFollowing: FeedFieldsFollowing,
)

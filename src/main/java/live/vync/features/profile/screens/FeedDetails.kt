package live.vync.features.profile.screens

/** A feed (feedId, content, username) as a target of a profile screen action. */
data class FeedDetails(val feedId: String, val content: String, val username: String) : ProfileScreenMarker {
    /**
     * The label Feed replaces the class name, and content is printed in full however long it is.
     */
    override fun toString() = "Feed(feedId=$feedId, content=$content, username=$username)"
}

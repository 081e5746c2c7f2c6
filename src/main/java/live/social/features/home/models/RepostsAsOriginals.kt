package live.social.features.home.models

/**
 * Shows each repost as the post it reposts (its [Feed.parentFeed]), carrying who reposted it, the
 * repost's id and when. Posts that are not reposts, and reposts without a parent, stay as they are.
 */
fun withRepostsAsOriginals(feeds: List<Feed>): List<Feed> = feeds.map { feed ->
    val original = feed.parentFeed
    if (feed.type == "repost" && original != null) {
        original.copy(repostedBy = feed.user, repostId = feed.id, repostedAt = feed.createdAt)
    } else {
        feed
    }
}

@JvmName("withRepostsAsOriginalsOf")
fun List<Feed>.withRepostsAsOriginals(): List<Feed> = withRepostsAsOriginals(this)

package app.feed

/**
 * Only id is non-null. Counts and flags may be absent.
 */
data class ParentFeed2(
    val id: String,
    val likes: Int?,
    val comments: Int?,
    val views: Int?,
    val reposts: Int?,
    val isLiked: Boolean?,
    val isReposted: Boolean?,
    val isSaved: Boolean?,
    val title: String?,
    val content: String?,
    val createdAt: String?,
    val media: List<Any?>?,
    val isUserAnonymous: Boolean?,
    val revealAt: String?,
    val isRevealed: Boolean?,
    val revealCountdown: Int?,
    val user: User3?,
    val poll: PollDetail?,
    val language: String?,
    val community: CommunityAlt?
) {
    /**
     * This logs the label ParentFeed, not the class name. A new constructor field stays unprinted
     * until it is added here.
     */
    override fun toString(): String =
        "ParentFeed(id=$id, likes=$likes, comments=$comments, views=$views, reposts=$reposts, " +
            "isLiked=$isLiked, isReposted=$isReposted, isSaved=$isSaved, title=$title, content=$content, " +
            "createdAt=$createdAt, media=$media, isUserAnonymous=$isUserAnonymous, revealAt=$revealAt, " +
            "isRevealed=$isRevealed, revealCountdown=$revealCountdown, user=$user, poll=$poll, " +
            "language=$language, community=$community)"
}

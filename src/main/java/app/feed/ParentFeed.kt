package app.feed

/**
 * Only id and user are non-null; media holds untyped Any? elements, so callers must check types
 * before use.
 */
data class ParentFeed(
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
    val user: UserV1,
    val poll: PollV1?,
    val language: String?,
    val community: Community?
)

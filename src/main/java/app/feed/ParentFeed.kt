/*
 * Snapshot of a parent post: counters, viewer flags, text, media, anonymous-reveal state, author,
 * poll, language and community. Only id and user are non-null, so callers must default every other
 * field.
 */
package app.feed

data class ParentFeed(
    @JvmField val id: String,
    @JvmField val likes: Int?,
    @JvmField val comments: Int?,
    @JvmField val views: Int?,
    @JvmField val reposts: Int?,
    @JvmField val isLiked: Boolean?,
    @JvmField val isReposted: Boolean?,
    @JvmField val isSaved: Boolean?,
    @JvmField val title: String?,
    @JvmField val content: String?,
    @JvmField val createdAt: String?,
    @JvmField val media: List<Medium1?>?,
    @JvmField val isUserAnonymous: Boolean?,
    @JvmField val revealAt: String?,
    @JvmField val isRevealed: Boolean?,
    @JvmField val revealCountdown: Int?,
    @JvmField val user: UserV1,
    @JvmField val poll: PollV1?,
    @JvmField val language: String?,
    @JvmField val community: Community?
)

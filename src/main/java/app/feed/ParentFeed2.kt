/*
 * Holds a parent feed entry's counters, viewer flags, text, media, reveal timing, author, poll,
 * language and community, with only id guaranteed non-null. The data class still supplies equals,
 * hashCode and copy over all twenty properties, while toString is written by hand.
 */
package app.feed

data class ParentFeed2(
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
    @JvmField val media: List<Medium1>?,
    @JvmField val isUserAnonymous: Boolean?,
    @JvmField val revealAt: String?,
    @JvmField val isRevealed: Boolean?,
    @JvmField val revealCountdown: Int?,
    @JvmField val user: User3?,
    @JvmField val poll: PollDetail?,
    @JvmField val language: String?,
    @JvmField val community: CommunityAlt?
) {
    /**
     * Prints under the label ParentFeed rather than the class name, listing every property in
     * declaration order, with null values shown as null.
     */
    override fun toString(): String =
        "ParentFeed(id=$id, likes=$likes, comments=$comments, views=$views, reposts=$reposts, " +
            "isLiked=$isLiked, isReposted=$isReposted, isSaved=$isSaved, title=$title, content=$content, " +
            "createdAt=$createdAt, media=$media, isUserAnonymous=$isUserAnonymous, revealAt=$revealAt, " +
            "isRevealed=$isRevealed, revealCountdown=$revealCountdown, user=$user, poll=$poll, " +
            "language=$language, community=$community)"
}

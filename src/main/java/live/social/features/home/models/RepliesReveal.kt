package live.social.features.home.models

/**
 * Local reveal state of one comment's replies: [loaded] are the replies fetched from the server,
 * [shown] how many of them the "+" taps have revealed so far.
 */
data class RepliesReveal(
    val loaded: List<Comment> = emptyList(),
    val shown: Int = 0,
    val fetched: Boolean = false,
    val hasMore: Boolean = false,
    val nextCursor: String? = null,
    val loading: Boolean = false,
) {
    /** Loaded replies that are not already embedded in the comment ([embeddedIds]). */
    private fun extra(embeddedIds: Set<String>): List<Comment> = loaded.filter { it.id !in embeddedIds }

    /** How many loaded replies can be revealed beside the embedded ones. */
    fun revealable(embeddedIds: Set<String>): Int = extra(embeddedIds).size

    /** The revealed replies, in load order. */
    fun visible(embeddedIds: Set<String>): List<Comment> = extra(embeddedIds).take(shown)
}

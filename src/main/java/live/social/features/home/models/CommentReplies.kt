package live.social.features.home.models

/** Comment nesting depth cap. */
const val MAX_COMMENT_NESTING = 3

/** Replies revealed per local "+" tap. */
const val REPLIES_REVEAL_STEP = 3

/**
 * What the "+ N replies" control does next for a comment, from the pure reveal state:
 *  - [Reply]      — nothing left to reveal or fetch, or nesting not allowed → fall back to the reply button;
 *  - [Ignore]     — a fetch is in flight, tap does nothing;
 *  - [RevealMore] — reveal more already-held children locally;
 *  - [Fetch]      — fetch the first batch or the next page.
 *
 * Order: exhaust the held children first (no network), then the server; fetch once more only
 * while pages remain.
 */
fun repliesPlusAction(
    repliesCount: Int,
    onScreenCount: Int,
    revealableCount: Int,
    shownCount: Int,
    fetched: Boolean,
    hasMore: Boolean,
    loading: Boolean,
    canNest: Boolean,
): RepliesPlusAction =
    when {
        // The nesting cap is checked before loading, so at the cap a tap always falls back to
        // reply, even mid-fetch.
        !canNest -> RepliesPlusAction.Reply
        loading -> RepliesPlusAction.Ignore
        shownCount < revealableCount -> RepliesPlusAction.RevealMore
        // Before any fetch, go to the server only if it reports more replies than are embedded: 5
        // vs 2 gives Fetch, 2 vs 2 gives Reply.
        !fetched -> if (repliesCount > onScreenCount) RepliesPlusAction.Fetch else RepliesPlusAction.Reply
        hasMore -> RepliesPlusAction.Fetch
        else -> RepliesPlusAction.Reply
    }

/**
 * Flattens the nested comment tree into visible [CommentRow]s in display order.
 * `comment.replies` are the embedded children, the reveal state in [expanded] adds the revealed ones;
 * comments already listed are skipped. Recursion stops at [maxLevel].
 */
fun flattenCommentRows(
    roots: List<Comment>,
    expanded: Map<String, RepliesReveal>,
    maxLevel: Int = MAX_COMMENT_NESTING,
): List<CommentRow> {
    val rows = mutableListOf<CommentRow>()
    val seen = HashSet<String>()

    fun add(
        comment: Comment,
        level: Int,
        replyingTo: String?,
    ) {
        // Marking before recursing means a comment appearing both embedded and revealed gets only
        // one row.
        if (!seen.add(comment.id)) return
        rows.add(CommentRow(comment = comment, nestingLevel = level, replyingTo = replyingTo))
        // The row is added before this check, so comments at maxLevel still render but none of
        // their children do.
        if (level >= maxLevel) return
        val children = comment.replies ?: emptyList()
        val revealed = expanded[comment.id]?.visible(children.mapTo(HashSet()) { it.id }).orEmpty()
        val parentHandle = comment.profileUsername()
        // Embedded children always precede revealed ones.
        children.forEach { add(it, level + 1, parentHandle) }
        revealed.forEach { add(it, level + 1, parentHandle) }
    }

    roots.forEach { add(it, 0, null) }
    return rows
}

/** [repliesPlusAction] for one comment's current reveal state. */
fun Comment.repliesPlusAction(
    reveal: RepliesReveal?,
    canNest: Boolean,
): RepliesPlusAction {
    val onScreen = replies.orEmpty()
    return repliesPlusAction(
        repliesCount = repliesCount,
        onScreenCount = onScreen.size,
        revealableCount = reveal?.revealable(onScreen.mapTo(HashSet()) { it.id }) ?: 0,
        shownCount = reveal?.shown ?: 0,
        fetched = reveal?.fetched == true,
        hasMore = reveal?.hasMore == true,
        loading = reveal?.loading == true,
        canNest = canNest,
    )
}

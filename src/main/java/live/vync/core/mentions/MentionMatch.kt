/*
 * Holds a query with start and end indices; onTextChangedFetch passes its query to fetchMentions.
 */
package live.vync.core.mentions

data class MentionMatch(
    val query: String,
    val startIndex: Int,
    val endIndex: Int,
)

/*
 * Half-open character range [start, end) where a username appears in text.
 */
package notifications

data class ActorNameSpan(
    val start: Int,
    val end: Int,
    val username: String
)

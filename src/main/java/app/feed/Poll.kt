package app.feed

/**
 * Every field except id may be null, so readers must supply defaults.
 */
data class Poll(
    val id: String,
    val question: String?,
    val allowMultiple: Boolean?,
    val expiresAt: String?,
    val isActive: Boolean?,
    val totalVotes: Int?,
    val updatedAt: String?,
    val userHasVoted: Boolean?,
    val userVotedOptionId: String?,
    val options: List<Any?>?
)

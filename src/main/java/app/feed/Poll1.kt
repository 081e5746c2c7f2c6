package app.feed

/**
 * Only id is non-null; options holds untyped elements, so each needs a cast.
 */
data class Poll1(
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

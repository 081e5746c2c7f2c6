package app.feed

data class PollDetail(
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
) {
    /**
     * This prints the label Poll1. The generated equals, hashCode and copy still apply, but new
     * fields must be listed here by hand.
     */
    override fun toString(): String =
        "Poll1(id=$id, question=$question, allowMultiple=$allowMultiple, expiresAt=$expiresAt, " +
            "isActive=$isActive, totalVotes=$totalVotes, updatedAt=$updatedAt, userHasVoted=$userHasVoted, " +
            "userVotedOptionId=$userVotedOptionId, options=$options)"
}

package app.feed

data class Poll3(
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
     * This prints the label Poll rather than Poll3. Keep this field list in step with the
     * constructor.
     */
    override fun toString(): String =
        "Poll(id=$id, question=$question, allowMultiple=$allowMultiple, expiresAt=$expiresAt, " +
            "isActive=$isActive, totalVotes=$totalVotes, updatedAt=$updatedAt, userHasVoted=$userHasVoted, " +
            "userVotedOptionId=$userVotedOptionId, options=$options)"
}

/*
 * Holds a poll's question, settings, vote totals and the viewer's own vote, with only id required;
 * its options list, when present, holds Option items that cannot be null.
 */
package app.feed

data class Poll3(
    @JvmField val id: String,
    @JvmField val question: String?,
    @JvmField val allowMultiple: Boolean?,
    @JvmField val expiresAt: String?,
    @JvmField val isActive: Boolean?,
    @JvmField val totalVotes: Int?,
    @JvmField val updatedAt: String?,
    @JvmField val userHasVoted: Boolean?,
    @JvmField val userVotedOptionId: String?,
    @JvmField val options: List<Option>?
) {
    /**
     * Output is labelled Poll rather than Poll3.
     */
    override fun toString(): String =
        "Poll(id=$id, question=$question, allowMultiple=$allowMultiple, expiresAt=$expiresAt, " +
            "isActive=$isActive, totalVotes=$totalVotes, updatedAt=$updatedAt, userHasVoted=$userHasVoted, " +
            "userVotedOptionId=$userVotedOptionId, options=$options)"
}

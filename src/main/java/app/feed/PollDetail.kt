/*
 * Mirrors Poll3 field for field, but its options are OptionV1 items; equals and hashCode come from
 * all ten properties.
 */
package app.feed

data class PollDetail(
    @JvmField val id: String,
    @JvmField val question: String?,
    @JvmField val allowMultiple: Boolean?,
    @JvmField val expiresAt: String?,
    @JvmField val isActive: Boolean?,
    @JvmField val totalVotes: Int?,
    @JvmField val updatedAt: String?,
    @JvmField val userHasVoted: Boolean?,
    @JvmField val userVotedOptionId: String?,
    @JvmField val options: List<OptionV1>?
) {
    /**
     * Labelled Poll1, so a printed PollDetail differs from a printed Poll3 by that label and its
     * option contents.
     */
    override fun toString(): String =
        "Poll1(id=$id, question=$question, allowMultiple=$allowMultiple, expiresAt=$expiresAt, " +
            "isActive=$isActive, totalVotes=$totalVotes, updatedAt=$updatedAt, userHasVoted=$userHasVoted, " +
            "userVotedOptionId=$userVotedOptionId, options=$options)"
}

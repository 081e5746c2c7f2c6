package app.feed

/** The poll of a discovery feed's parent (ParentFeed.poll); only id is required. */
data class PollV1(
    @JvmField val id: String,
    @JvmField val question: String?,
    @JvmField val options: List<OptionV1?>?,
    @JvmField val allowMultiple: Boolean?,
    @JvmField val expiresAt: String?,
    @JvmField val isActive: Boolean?,
    @JvmField val totalVotes: Int?,
    @JvmField val updatedAt: String?,
    @JvmField val userHasVoted: Boolean?,
    @JvmField val userVotedOptionId: String?,
)

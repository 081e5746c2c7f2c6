package app.feed

/** The poll of a discovery feed (FeedFieldsDiscovery.poll); only id is required. */
data class Poll2(
    @JvmField val id: String,
    @JvmField val question: String?,
    @JvmField val options: List<Option?>?,
    @JvmField val allowMultiple: Boolean?,
    @JvmField val expiresAt: String?,
    @JvmField val isActive: Boolean?,
    @JvmField val totalVotes: Int?,
    @JvmField val updatedAt: String?,
    @JvmField val userHasVoted: Boolean?,
    @JvmField val userVotedOptionId: String?,
)

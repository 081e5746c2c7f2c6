/*
 * Has the same ten fields as Poll, but data class equality never matches a Poll1 against a Poll.
 */
package app.feed

data class Poll1(
    @JvmField val id: String,
    @JvmField val question: String?,
    @JvmField val allowMultiple: Boolean?,
    @JvmField val expiresAt: String?,
    @JvmField val isActive: Boolean?,
    @JvmField val totalVotes: Int?,
    @JvmField val updatedAt: String?,
    @JvmField val userHasVoted: Boolean?,
    @JvmField val userVotedOptionId: String?,
    @JvmField val options: List<Any?>?
)

/*
 * Holds one poll as an immutable value: only id is required, every other field may be null, and
 * options are untyped elements.
 */
package app.feed

data class Poll(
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

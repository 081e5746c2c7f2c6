/*
 * Aggregates the rewards home state: balance and held points, today's earnings against a ceiling,
 * streak, mission, invites and goal lists.
 */
package app.rewards.model

/**
 * gettingStarted, heldUntil and weekRank are nullable, so readers must handle their absence.
 */
data class RewardsHome(
    val verified: Boolean,
    val balance: Int,
    val held: Int,
    val heldUntil: String?,
    val todayEarned: Int,
    val todayCeiling: Int,
    val streak: HomeStreak,
    val mission: Mission,
    val earnToday: List<EarnItem>,
    val gettingStarted: List<Goal>?,
    val invites: InviteProgress,
    val promotionAvailable: Boolean,
    val milestones: List<Goal>,
    val weekRank: Int?,
)

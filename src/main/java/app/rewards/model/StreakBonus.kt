package app.rewards.model

/** One streak-bonus rung. */
data class StreakBonus(
    val days: Int,
    val points: Int,
    val state: StreakState,
    /** An earned rung's date (nullable). */
    val earnedOn: String?,
    val daysToGo: Int?,
)

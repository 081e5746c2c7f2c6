package app.rewards.model

// ── Streak ────────────────────────────────────────────────────────────────

data class StreakMonth(
    val current: Int,
    val longest: Int,
    val days: List<StreakDay>,
    val bonuses: ArrayList<StreakBonus>,
)

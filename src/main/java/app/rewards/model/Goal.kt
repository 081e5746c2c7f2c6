package app.rewards.model

// ── Goals ─────────────────────────────────────────────────────────────────

/** One goal card, worth [points]. */
data class Goal(
    val rule: RewardKind,
    val rawRule: String,
    val points: Int,
    val state: GoalState,
    /** Progress towards [target]; may be null. */
    val progress: Int?,
    val target: Int?,
)

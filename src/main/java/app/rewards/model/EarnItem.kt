package app.rewards.model

// ── Earn ──────────────────────────────────────────────────────────────────

data class EarnItem(
    val rule: RewardKind,
    val rawRule: String,
    val points: Int,
    val done: Int,
    val cap: Int,
    val waiting: Int,
    val progress: Int?,
    val target: Int?,
)

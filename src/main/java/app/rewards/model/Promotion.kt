package app.rewards.model

// ── Promotions ────────────────────────────────────────────────────────────

data class Promotion(
    val id: String,
    val app: PromotionApp,
    val rawApp: String,
    val status: PromotionStatus,
    val rejectionReason: RejectionReason?,
    val rewardMonth: String,
    val createdAt: String,
    val reviewedAt: String?,
)

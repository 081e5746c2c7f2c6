package app.feed

/**
 * Every field may be null; data class equality compares all three.
 */
data class VerificationBadge(
    val id: String?,
    val badgeType: String?,
    val icon: String?
)

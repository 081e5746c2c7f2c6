package app.feed

/**
 * Every field may be null; data class equality compares all three.
 */
data class VerificationBadge(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?
)

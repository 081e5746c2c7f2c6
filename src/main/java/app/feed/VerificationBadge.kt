package app.feed

/**
 * Every field may be null; data class equality compares all three.
 * Every field is nullable, so a badge may arrive with no type or icon.
 */
data class VerificationBadge(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?
)

package app.feed

/**
 * Every field is nullable, so a badge may arrive with no type or icon.
 */
data class VerificationBadge(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?
)

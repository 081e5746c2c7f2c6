package app.feed

/**
 * Every field is nullable, so a badge may arrive with no type or icon.
 */
data class VerificationBadge(
    val id: String?,
    val badgeType: String?,
    val icon: String?
)

package app.feed

/**
 * Every field may be null; data class equality compares all three.
 * Every field is nullable, so a badge may arrive with no type or icon.
 */
data class VerificationBadge(
    val id: String?,
    val badgeType: String?,
    val icon: String?
)

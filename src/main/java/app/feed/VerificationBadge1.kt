package app.feed

/**
 * All three fields are nullable, so a badge may lack an id.
 * Same fields as VerificationBadge, but equals never matches across the two types.
 */
data class VerificationBadge1(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?
)

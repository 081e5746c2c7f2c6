package app.feed

/** A badge of User2. */
data class VerificationBadge2(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?,
)

package app.feed

/** A badge of UserV1. */
data class VerificationBadgeV1(
    @JvmField val id: String?,
    @JvmField val badgeType: String?,
    @JvmField val icon: String?,
)

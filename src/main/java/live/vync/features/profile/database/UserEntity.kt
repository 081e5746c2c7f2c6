/*
 * Holds one user's profile as an immutable record. Only id and ownerUserId must be given; every
 * other field defaults to null, except emailVerified (false) and cachedAt, so a partly known
 * profile can still be built. cachedAt records the construction time in epoch milliseconds.
 */
package live.vync.features.profile.database

/**
 * As a data class, copy() keeps the existing cachedAt unless a new one is passed, so edited copies
 * keep the first timestamp, and equals() also compares cachedAt.
 */
data class UserEntity(
    val id: String,
    val ownerUserId: String,
    val email: String? = null,
    val dateOfBirth: String? = null,
    val accountStatus: String? = null,
    val avatarUrl: String? = null,
    val coverUrl: String? = null,
    val bio: String? = null,
    val dateOfBirthAlt: String? = null,
    val emailVerified: Boolean = false,
    val followersCount: Int? = null,
    val followingCount: Int? = null,
    val fullName: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val isVerified: Boolean? = null,
    val location: String? = null,
    val isPrivate: Boolean? = null,
    val language: String? = null,
    val phoneNumber: String? = null,
    val isPhoneVerified: Boolean? = null,
    val timezone: String? = null,
    val website: String? = null,
    val postsCount: Int? = null,
    val role: String? = null,
    val username: String? = null,
    val isFollowed: Boolean? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val verificationBadges: String? = null,
    val gifterLevel: Int? = null,
    val gifterBadgeTier: Int? = null,
    val hostLevel: Int? = null,
    val hostBadgeTier: Int? = null,
    val cachedAt: Long = System.currentTimeMillis()
)

/*
 * Models a user profile as decoded and encoded through kotlinx.serialization, with every property
 * given a default so that keys absent from the input fall back instead of failing. Properties
 * without a `@SerialName` use their own names as keys, which is why most are snake_case. The few
 * annotated ones map snake_case keys to camelCase properties. `dateOfBirth`, `date_of_birth` and
 * `birthday` are separate keys, each filled independently.
 */
package live.vync.features.auth.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class User(
    val id: String? = null,
    val email: String? = null,
    val dateOfBirth: String? = null,
    val account_status: String? = null,
    val avatar_url: String? = null,
    val display_avatar_url: String? = null,
    val cover_url: String? = null,
    val bio: String? = null,
    val date_of_birth: String? = null,
    val email_verified: Boolean = false,
    val followers_count: Int? = null,
    val following_count: Int? = null,
    val full_name: String? = null,
    val gender: String? = null,
    @SerialName("community_role")
    val communityRole: String? = null,
    val birthday: String? = null,
    val is_verified: Boolean? = null,
    val location: String? = null,
    val is_private: Boolean? = null,
    val language: String? = null,
    val phone_number: String? = null,
    val is_phone_verified: Boolean? = null,
    val has_usable_password: Boolean = true,
    val timezone: String? = null,
    val website: String? = null,
    val posts_count: Int? = null,
    val role: String? = null,
    val username: String? = null,
    val is_followed: Boolean? = null,
    val is_follow_pending: Boolean? = null,
    val is_following: Boolean? = null,
    val notify_posts: Boolean? = null,
    val created_at: String? = null,
    val can_message: Boolean = true,
    val updated_at: String? = null,
    val is_blocked_by_me: Boolean? = null,
    val is_blocked_by_user: Boolean? = null,
    val verification_badges: List<VerificationBadge>? = null,
    @SerialName("gifter_level")
    val gifterLevel: Int? = null,
    @SerialName("gifter_badge_tier")
    val gifterBadgeTier: Int? = null,
    @SerialName("host_level")
    val hostLevel: Int? = null,
    @SerialName("host_badge_tier")
    val hostBadgeTier: Int? = null,
    val deleted_at: String? = null,
    val is_pending_deletion: Boolean? = null,
    val days_until_permanent_deletion: Int? = null,
    @SerialName("followed_by_you_follow")
    val followedByYouFollow: FollowedByYouFollow? = null,
) {
    /** `display_avatar_url` when not blank, else `avatar_url` when not blank, else null. */
    val resolvedAvatarUrl: String?
        get() = display_avatar_url?.takeUnless { it.isBlank() }
            ?: avatar_url?.takeUnless { it.isBlank() }
}

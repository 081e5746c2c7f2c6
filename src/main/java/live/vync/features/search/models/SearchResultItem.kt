package live.vync.features.search.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One hit of the global search or trending list. [itemType] tells users, communities, feeds and
 * live rooms apart; the user fields come both plain (a user hit) and prefixed (the author of a feed).
 */
@Serializable
data class SearchResultItem(
    @SerialName("document_id") val documentId: String? = null,
    @SerialName("item_type") val itemType: String? = null,
    @SerialName("user_id") val userId: String? = null,
    @SerialName("community_id") val communityId: String? = null,
    @SerialName("feed_id") val feedId: String? = null,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val bio: String? = null,
    @SerialName("is_private") val isPrivate: Boolean? = null,
    @SerialName("is_followed") val isFollowed: Boolean? = null,
    @SerialName("user_username") val userUsername: String? = null,
    @SerialName("user_full_name") val userFullName: String? = null,
    @SerialName("user_avatar_url") val userAvatarUrl: String? = null,
    @SerialName("user_is_private") val userIsPrivate: Boolean? = null,
    @SerialName("is_user_anonymous") val isUserAnonymous: Boolean? = null,
    @SerialName("user_verification_badges") val userVerificationBadges: List<VerificationBadge>? = null,
    val title: String? = null,
    val content: String? = null,
    val body: String? = null,
    val summary: String? = null,
    @SerialName("media_urls") val mediaUrls: List<String>? = null,
    @SerialName("media_info") val mediaInfo: List<SearchMediaInfo>? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val translatedContent: String? = null,
    val isTranslating: Boolean? = null,
)

package live.vync.features.communities.repository

import live.vync.features.profile.models.Community
import live.vync.features.profile.models.CommunityMember

/**
 * Blank avatar URLs are dropped, and `memberCount` reuses `followersCount`.
 */
internal fun toCommunityFromDiscovery(
    id: String,
    name: String,
    slug: String,
    avatarUrl: String?,
    followersCount: Int?,
    isJoined: Boolean?,
    isMember: Boolean?,
    memberAvatars: List<String>?
): Community {
    // Blank avatar entries are dropped
    val memberAvatarsList = (memberAvatars ?: emptyList()).mapNotNull { avatar ->
        if (avatar.isNullOrBlank()) null else avatar
    }
    // Counts only kept avatars, so ids have no gaps: "c1" with ["a", " ", "b"] gives "c1_member_0"
    // and "c1_member_1".
    var index = 0
    val mappedAvatars: List<CommunityMember> = memberAvatarsList.map { avatarUrl2 ->
        CommunityMember(id = id + "_member_" + index, avatarUrl = avatarUrl2).also { index++ }
    }
    // A null flag counts as not joined.
    return Community(
        id = id,
        name = name,
        slug = slug,
        topAvatarUrl = avatarUrl,
        bottomAvatarUrl = avatarUrl,
        followersCount = followersCount,
        memberCount = followersCount,
        isJoined = isJoined == true || isMember == true,
        isOwner = false,
        memberAvatars = mappedAvatars
    )
}

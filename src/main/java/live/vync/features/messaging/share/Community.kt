package live.vync.features.messaging.share

/**
 * Share target for a community; name may be null and is passed on unchanged as communityName.
 */
data class Community(
    val communityId: String,
    val name: String?,
) : ShareTarget

/** The communities screens' name for a community share. */
typealias CommunityShare = Community

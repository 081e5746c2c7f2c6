package live.social.features.cylara

/**
 * Draft data for creating an audio room
 */
data class CylaRaDraft(
    val title: String,
    val description: String?,
    val communityId: String?,
    val isAnonymous: Boolean,
    val isChatEnabled: Boolean,
    val isHandRaiseEnabled: Boolean,
    val format: String
)

package live.vync.features.home.viewmodel

import live.vync.features.profile.models.Community

/**
 * Represents the currently selected community or personal feed
 */
internal data class CommunitySelection(
    val community: Community? = null,
    val isPersonalFeed: Boolean = false
)

/*
 * Holds moderation screen state: join requests, submissions, reports, the community, items being
 * worked on, and an error.
 */
package live.vync.features.communities.viewmodel

import live.vync.features.profile.models.Community

/**
 * Defaults start out loading, with nothing fetched.
 */
data class CommunityModerationState(
    val loading: Boolean = true,
    val joinRequests: List<Any> = emptyList(),
    val submissions: List<Any> = emptyList(),
    val reports: List<Any> = emptyList(),
    val community: Community? = null,
    val working: Set<Any?> = emptySet(),
    val error: String? = null
)

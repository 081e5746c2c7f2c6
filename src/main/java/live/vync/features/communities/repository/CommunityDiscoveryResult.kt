/*
 * Bundles the two community lists that discovery produces together: trending and recommended.
 */
package live.vync.features.communities.repository

import live.vync.features.profile.models.Community

data class CommunityDiscoveryResult(
    val trendingCommunities: List<Community>,
    val recommendedCommunities: List<Community>
)

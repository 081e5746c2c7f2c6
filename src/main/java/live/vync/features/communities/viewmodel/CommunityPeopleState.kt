/*
 * Holds people screen state: the query, role filter, loaded members, the viewer's role and id, the
 * paging cursor and loading flags.
 */
package live.vync.features.communities.viewmodel

import app.feed.reports.CommunityRole
import app.feed.reports.PeopleFilter
import live.vync.features.auth.models.User

data class CommunityPeopleState(
    val loading: Boolean = true,
    val query: String = "",
    val filter: PeopleFilter = PeopleFilter.ALL,
    val members: List<User> = emptyList(),
    val myRole: CommunityRole? = null,
    val myId: String? = null,
    val working: Set<Any> = emptySet(),
    val serverOwnerCount: Int? = null,
    val serverMemberCount: Int? = null,
    val nextCursor: String? = null,
    val loadingMore: Boolean = false,
    val reloading: Boolean = false,
    val error: String? = null
) {
    /**
     * Prefers serverOwnerCount. When that is null, it counts loaded members whose parsed role is
     * OWNER, so two such members give 2.
     */
    val countServerOwners: Int get() = serverOwnerCount ?: members.count { CommunityRole.parseRole(it.communityRole) == CommunityRole.OWNER }
}

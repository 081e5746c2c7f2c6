/*
 * Holds community search state: the query, the selected tab, matching people and posts, a loading
 * flag and an optional error message.
 */
package live.vync.features.communities.viewmodel

import live.social.features.home.models.Feed
import live.vync.features.auth.models.User
import live.vync.features.communities.presentation.CommunitySearchTab

data class CommunitySearchState(
    val query: String,
    val tab: CommunitySearchTab,
    val people: List<User>,
    val posts: List<Feed>,
    val loading: Boolean,
    val error: String?
)

/*
 * UiState holding one loaded community, set by settings loads, updates and refetches.
 */
package live.vync.features.communities.viewmodel

import live.vync.features.profile.models.Community

data class CommunitySuccess(val community: Community) : UiState() {
    override fun toString(): String = "Success(community=$community)"
}

/*
 * UiState carrying a successfully loaded list of communities.
 */
package live.vync.features.communities.viewmodel

import live.vync.features.profile.models.Community

data class CommunitiesSuccess(val communities: List<Community>) : UiState() {
    /**
     * Labels itself Success rather than the class name.
     */
    override fun toString(): String = "Success(communities=$communities)"
}

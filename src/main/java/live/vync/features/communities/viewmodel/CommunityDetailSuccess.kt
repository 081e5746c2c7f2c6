/*
 * Success state holding a loaded `Community`; it prints as "Success(...)" without the class name.
 */
package live.vync.features.communities.viewmodel

import live.vync.features.profile.models.Community

data class CommunityDetailSuccess(val community: Community) : ResultState() {
    override fun toString(): String = "Success(community=$community)"
}

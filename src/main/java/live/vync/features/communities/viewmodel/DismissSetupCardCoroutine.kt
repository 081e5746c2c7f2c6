/*
 * Records this community's id in a stored comma-separated list of dismissed setup cards; the set
 * drops blanks and duplicates before saving.
 */
package live.vync.features.communities.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun CommunityDetailViewModel.dismissSetupCard() {
    val current = storageManager.getStringFlow("dismissed_setup_cards").first() ?: ""
    val ids = current.split(",").filter { it.isNotBlank() }.toMutableSet()
    ids.add(communityId)
    storageManager.saveStringToStore("dismissed_setup_cards", ids.joinToString(","))
}

/*
 * Trims the explore state maps to ids still in the followed sets: user maps against
 * followedUserIds and counts against followedCommunityIds.
 */
package live.vync.features.explore.screens

import androidx.compose.runtime.MutableState
import live.vync.features.explore.models.ExploreResponse

// Drops cached per-item state whose keys are no longer in the current id sets.
private suspend fun pruneExploreMaps(
    data: ExploreResponse?,
    followStates: MutableState<Map<String, Boolean>>,
    followedUserIds: MutableState<Set<String>>,
    userFollowOverrides: MutableState<Map<String, Boolean>>,
    communityCounts: MutableState<Map<String, Int>>,
    followedCommunityIds: MutableState<Set<String>>
) {
    // A null response leaves every map untouched.
    if (data != null) {
        // With followed ids {a}, the map {a=true, b=false} becomes {a=true}.
        followStates.value = followStates.value.filterKeys { it in followedUserIds.value }
        userFollowOverrides.value = userFollowOverrides.value.filterKeys { it in followedUserIds.value }
        communityCounts.value = communityCounts.value.filterKeys { it in followedCommunityIds.value }
    }
}

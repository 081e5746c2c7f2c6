/*
 * Reloads the profile and, when profileUserId is set, the feeds and communities, without showing a
 * loading state.
 */
package live.vync.features.profile.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ProfileViewModel.silentRefreshIfStaleTask() {
    // Reload profile, feeds and communities without showing a loading state
    loadProfile(newFeedIdFromCreation = false)
    val userId = profileUserId
    if (userId != null) {
        loadUserFeeds(username = userId, refresh = true, showLoadingState = false)
        // Cancels any earlier communities job so that only the newest one, stored in eventFlow,
        // keeps running.
        eventFlow?.cancel()
        eventFlow = viewModelScope.launch {
            loadCommunities(userId)
        }
    }
}

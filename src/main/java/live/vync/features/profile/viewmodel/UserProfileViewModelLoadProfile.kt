/*
 * Collects the profile stream for the view model's username. Each successful result is copied into
 * field-level state flows, hidden and repost flags are derived from it, and a success state is
 * published. After that, mutual-follow data and the one-time details may be loaded. An error
 * result replaces the profile state with its message.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess

/**
 * Load user profile.
 */
internal suspend fun UserProfileViewModel.loadProfile(loadAll: Boolean) {
    // A full reload shows loading only when no profile is displayed yet, so a refresh keeps the
    // current content visible.
    if (loadAll) {
        if (_profileState.value !is ProfileSuccess) {
            _profileState.value = LoadingState
        }
    }

    userProfileRepository.getUserProfile(username).collect { result ->
        when (result) {
            is NetworkSuccess -> {
                val profile = result.data
                val currentAppUserId = currentUserId

                // Update field-level state from profile
                _splashImageUrlState.value = profile.splashImageState
                _badgeUrlState.value = profile.badgeUrlState
                tier = profile.tier
                _countryState.value = profile.country
                _phoneVerifiedState.value = profile.phoneVerified
                _photoVerifiedState.value = profile.photoVerified
                _isBlockedState.value = profile.blocked
                _statusState.value = profile.statusState
                _isPrivateState.value = profile.isPrivate
                _socialUsernameState.value = profile.socialNames

                // A server-provided isHidden wins. Otherwise the profile is hidden when blocked,
                // or when it is not followed, not pending and not self. For example, blocked,
                // isFollowing, pending and isSelf all false gives hidden true.
                val isActuallyHidden = if (profile.isHidden != null) {
                    profile.isHidden
                } else {
                    profile.blocked || (!profile.isFollowing && !profile.followRequestPendingState && !profile.isSelf)
                }
                _isHiddenState.value = isActuallyHidden

                // Repost is true for a non-empty assist link, or when the media type maps to
                // strategy 9.
                val isActuallyRepost = profile.assistLinkState?.isNotEmpty() == true ||
                    (profile.mediaType != null && mediaTypeUrlToBitmapStrategy(profile.mediaType) == 9)
                _isRepostState.value = isActuallyRepost

                _profileState.value = ProfileSuccess(user = profile)

                // Lazy-load "Followed by You Follow" when the backend didn't inline the
                // payload and the target is not self and not already followed.
                if (
                    profile.followedByYouFollow == null &&
                    currentAppUserId.isNotBlank() &&
                    profile.id != null &&
                    profile.id != currentAppUserId &&
                    !profile.isFollowing
                ) {
                    loadFollowedByYouFollow(profile.id)
                }

                // Smart preload details (only once)
                if (!_detailsLoadedState.value) {
                    val isOwn = profile.id == currentAppUserId
                    loadDetails(isOwn)
                }
            }
            is ApiError -> {
                // An error replaces any profile already shown, including one shown before a
                // refresh.
                _profileState.value = ProfileError(result.message ?: "Failed to load profile")
            }
        }
    }
}

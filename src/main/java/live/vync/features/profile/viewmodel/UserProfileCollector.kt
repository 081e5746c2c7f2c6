/*
 * Drives UserProfileViewModel state from several flows chosen by caseIndex: 0 for the viewed
 * profile's user result, 1 to 5 for feed update events, and any other index for the signed-in
 * user's result. A profile success first stores profileUserId, which every later step reads. It
 * then copies relationship flags into state flows, decides whether the profile is the viewer's
 * own, and starts follow lookups for other users. Feeds load only when neither block flag is set.
 * A failure becomes a ProfileError, and the signed-in user's id is passed to loadCurrentUserState.
 */
package live.vync.features.profile.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User
import live.vync.features.home.service.FeedEdited
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
class UserProfileCollector(
    val viewModel: UserProfileViewModel,
    val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val result = value as BaseResult<User>
                when (result) {
                    is NetworkSuccess -> {
                        val user = result.data
                        // A missing id is stored as an empty string. Every check below needs a
                        // non-empty id, so such a user gets the state flags but no self check, no
                        // lookups and no feed load.
                        viewModel.profileUserId = user.id ?: ""
                        val blockedMeState = viewModel.repostState
                        val blockedByUserState = viewModel.hiddenState
                        val loadingState = viewModel.followerUpdateState
                        // loadingState becomes true when the viewer's id equals the profile id;
                        // while the viewer's id is still null it keeps its previous value.
                        val currentUserId = viewModel.currentUserIdValue.value
                        if (currentUserId != null && viewModel.profileUserId.isNotEmpty()) {
                            loadingState.value = currentUserId == viewModel.profileUserId
                        }
                        // Nullable flags default to false; can_message is copied as given.
                        viewModel.followState.value = user.is_followed ?: false
                        viewModel.savingState.value = user.is_following ?: false
                        viewModel.notificationsEnabledState.value = user.notify_posts ?: false
                        viewModel.followInProgressState.value = user.is_follow_pending ?: false
                        viewModel.blockedState.value = user.can_message
                        viewModel.selectedPostIdState.value = viewModel.profileUserId
                        // The block flags are only ever set to true here, never back to false, so
                        // a true left by an earlier load stays.
                        if (user.is_blocked_by_me == true) {
                            blockedByUserState.value = true
                        }
                        if (user.is_blocked_by_user == true) {
                            blockedMeState.value = true
                        }
                        // The view model's fetched value wins. The user's own field is used only
                        // while that value is null, for example on a first success before the
                        // lookup below has finished.
                        val followedByYouFollow = viewModel.followedByYouFollow ?: user.followedByYouFollow
                        viewModel.profileState.value = ProfileSuccess(user.copy(followedByYouFollow = followedByYouFollow))
                        // Both lookups run only for someone else's profile; loadingState true
                        // means the viewer is looking at their own profile.
                        if (viewModel.profileUserId.isNotEmpty() && !loadingState.value) {
                            val userId = viewModel.profileUserId
                            val existingJob = viewModel.followedByYouJob
                            // Start only when no load is already running
                            if (existingJob == null || !existingJob.isActive) {
                                // The result is stored in followedByYouFollow, which the next
                                // profile success merges into the user at the step above.
                                viewModel.followedByYouJob = viewModel.viewModelScope.launch {
                                    viewModel.followedByYouFollow =
                                        viewModel.blockUserRepository.getFollowedByYouFollow(userId)
                                }
                            }
                        }
                        if (viewModel.profileUserId.isNotEmpty() && !loadingState.value) {
                            val userId = viewModel.profileUserId
                            // Unlike the lookup above, this one launches on every success without
                            // checking for a call already running.
                            viewModel.viewModelScope.launch {
                                viewModel.blockUserRepository.checkWhoFollowsMe(userId)
                            }
                        }
                        // Posts load only when the id is non-empty and neither block flag is true.
                        if (viewModel.profileUserId.isNotEmpty() && !blockedByUserState.value && !blockedMeState.value) {
                            viewModel.loadUserFeeds(viewModel.profileUserId, forceRefresh = true, false)
                        }
                        return
                    }
                    is ApiError2 -> {
                        viewModel.profileState.value = ProfileError(
                            message = result.message ?: "Failed to load profile",
                            isNotFound = result.errorCode == "user_not_found"
                        )
                        return
                    }
                    is EmptyResult -> {
                        return
                    }
                }
            }
            1 -> {
                val event = value as FeedLikeUpdate
                // Cases 1 to 5 map the feed lists through updateFeedStates. Only the item with the
                // matching id changes; the other items and their order stay as they are.
                viewModel.updateFeedStates { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            item.copy(
                                hasLiked = event.hasLiked,
                                likesCount = event.likesCount,
                                userEngagement = item.userEngagement?.copy(hasLiked = event.hasLiked)
                            )
                        } else {
                            item
                        }
                    }
                }
            }
            2 -> {
                val event = value as FeedEdited
                val feedId = event.feed.id
                viewModel.updateFeedStates { feeds ->
                    feeds.map { item ->
                        if (item.id == feedId) {
                            item.copy(title = event.feed.title, description = event.feed.description)
                        } else {
                            item
                        }
                    }
                }
            }
            3 -> {
                val event = value as FeedSaveUpdate
                viewModel.updateFeedStates { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            // This event's isSaved field sets hasSaved, and a null userEngagement
                            // stays null.
                            item.copy(userEngagement = item.userEngagement?.copy(hasSaved = event.isSaved))
                        } else {
                            item
                        }
                    }
                }
            }
            4 -> {
                val event = value as FeedHideUpdate
                viewModel.updateFeedStates { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            item.copy(userEngagement = item.userEngagement?.copy(hasHidden = event.isHidden))
                        } else {
                            item
                        }
                    }
                }
            }
            5 -> {
                val event = value as FeedRepostUpdate
                viewModel.updateFeedStates { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            item.copy(
                                repostsCount = event.repostsCount,
                                userEngagement = item.userEngagement?.copy(hasReposted = event.hasReposted)
                            )
                        } else {
                            item
                        }
                    }
                }
            }
            else -> {
                // Any index above 5 expects the signed-in user's result; only a success with a
                // non-null id reaches loadCurrentUserState.
                val result = value as BaseResult<User>
                when (result) {
                    is NetworkSuccess -> {
                        val id = result.data.id
                        if (id != null) {
                            UserProfileViewModel.loadCurrentUserState(viewModel, id)
                        }
                    }
                    is ApiError2 -> {
                        Timber.tag("UserProfileViewModel")
                        // On failure the message and code are reported, and no state changes.
                        ErrorReporter.report("Failed to load current user:", result.message, result.errorCode)
                    }
                    is EmptyResult -> {}
                }
            }
        }
    }
}

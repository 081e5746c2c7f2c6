/*
 * Prepares the composer by resetting the web link policy and filling the current user from the
 * cached profile. It loads a quoted post once per id and preselects the requested community if the
 * user belongs to it. finishInitialization runs last on every path that does not throw.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import kotlinx.coroutines.flow.first

internal suspend fun FeedComposerViewModel.initializeFeed(quotedPostId: String?, communityId: String?) {
        webLinkPolicy.value = WebLinkPolicy.None
        // Only the first cached value is read; with no cached user, the existing user fields keep
        // their values.
        val cachedUser = profileRepository.getCachedUserProfile().first()
        if (cachedUser != null) {
            currentUser.value = cachedUser
            currentUserAvatarUrl.value = cachedUser.resolvedAvatarUrl
        }

        // Comparing with loadedQuotedPostId stops repeated calls with the same id from loading the
        // quote again.
        if (quotedPostId != null && quotedPostId != loadedQuotedPostId) {
            loadedQuotedPostId = quotedPostId
            postType.value = "quote"
            loadQuotedPost(quotedPostId)
        }

        if (communityId != null) {
            // The cached profile is read again, and a null user or id skips the community lookup.
            val currentUser = profileRepository.getCachedUserProfile().first()
            val userId = currentUser?.id

            if (userId != null) {
                when (val communitiesResponse = communityRepository.getUserCommunities(userId = userId)) {
                    is NetworkSuccess -> {
                        val communities = communitiesResponse.data
                        // An unknown id or a failed request leaves selectedCommunity unchanged.
                        val targetCommunity = communities.find { it.id == communityId }
                        if (targetCommunity != null) {
                            selectedCommunity.value = CommunitySelection(targetCommunity)
                        }
                    }
                    is ApiError2 -> {
                        // Failed to load communities
                    }
                    is EmptyResult -> {}
                }
            }
        }

        finishInitialization()
    }

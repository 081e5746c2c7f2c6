/*
 * Fetches one cursor-based page of a community's feeds and merges it into feedsState. feedsLoading
 * keeps a second non-refresh load from starting while one runs, and feedsCursor carries the
 * next-page cursor from one call to the next. A refresh clears the cursor and replaces the list,
 * while a plain call appends only items whose ids are not already shown. A failure is shown only
 * while the state is still EmptyState.
 */
package live.vync.features.communities.viewmodel

import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals

/**
 * Load feeds for a community
 */
suspend fun CommunityDetailViewModel.loadCommunityFeeds(communityId: String, refresh: Boolean, showMainLoader: Boolean) {
    // A refresh always goes ahead, even while another load is running.
    if (feedsLoading && !refresh) return
    
    feedsLoading = true
    if (refresh) {
        // A null cursor asks the repository for the first page.
        feedsCursor = null
        // Show the loading state only when asked to and no feeds are shown yet
        if (showMainLoader && feedsState.value !is FeedsSuccess) {
            feedsState.value = EmptyState.INSTANCE
        }
    }
    
    when (val result = communitiesRepository.getCommunityFeeds(
        communityId = communityId,
        cursor = feedsCursor
    )) {
        is NetworkSuccess -> {
            val response = result.value
            // Missing pagination leaves the cursor null, so the next call starts from the first
            // page again.
            feedsCursor = response.pagination?.nextCursor
            
            val newFeeds = response.results.orEmpty().withRepostsAsOriginals()
            val hasMore = response.pagination?.hasNext ?: false
            
            feedsState.update { currentState ->
                if (currentState is FeedsSuccess) {
                    if (refresh) {
                        FeedsSuccess(
                            cursor = feedsCursor,
                            feeds = newFeeds,
                            hasMore = hasMore
                        )
                    } else {
                        // Append new feeds to existing list
                        val existingFeeds = currentState.feeds
                        // Duplicates are dropped by id: with existing ids {a, b} and a page [b,
                        // c], the list becomes [a, b, c].
                        val existingIds = existingFeeds.map { it.id }.toSet()
                        val uniqueNewFeeds = newFeeds.filter { it.id !in existingIds }
                        
                        FeedsSuccess(
                            cursor = feedsCursor,
                            feeds = existingFeeds + uniqueNewFeeds,
                            hasMore = hasMore
                        )
                    }
                } else {
                    // Any other state, such as the loader or an error, is replaced by this page
                    // whether or not this is a refresh.
                    FeedsSuccess(
                        cursor = feedsCursor,
                        feeds = newFeeds,
                        hasMore = hasMore
                    )
                }
            }
        }
        is ApiError -> {
            // Only show error if we don't already have data
            if (feedsState.value is EmptyState) {
                // A list that is already shown stays in place when a later page fails.
                feedsState.value = FeedErrorState(result.message ?: "Failed to load feeds")
            }
        }
        is EmptyResult -> {
            // Empty result, do nothing
        }
    }
    
    feedsLoading = false
}

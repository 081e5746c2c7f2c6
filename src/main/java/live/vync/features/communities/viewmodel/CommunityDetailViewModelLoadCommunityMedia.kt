/*
 * Fetches one cursor-based page of a community's media into mediaState, following the same steps
 * as loadCommunityFeeds but with mediaLoading and mediaCursor. Unlike the feeds loader, it does
 * not deduplicate appended pages and uses the results exactly as returned. A refresh sets
 * SuccessState.INSTANCE before the request, and an error replaces the state only while it is still
 * SuccessState.
 */
package live.vync.features.communities.viewmodel

import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess

/**
 * Load media for a community
 */
suspend fun CommunityDetailViewModel.loadCommunityMedia(communityId: String, refresh: Boolean, showMainLoader: Boolean) {
    // Only a refresh may start while mediaLoading is set.
    if (mediaLoading && !refresh) return
    
    mediaLoading = true
    if (refresh) {
        mediaCursor = null
        // Show the loading state only when asked to and no media is shown yet
        if (showMainLoader && mediaState.value !is CommunityMediaSuccess) {
            // This is the placeholder state that the error branch below checks for.
            mediaState.value = SuccessState.INSTANCE
        }
    }
    
    when (val result = communitiesRepository.getCommunityMedia(
        communityId = communityId,
        cursor = mediaCursor
    )) {
        is NetworkSuccess -> {
            val response = result.value
            mediaCursor = response.pagination?.nextCursor
            
            val newMedia = response.results
            val hasMore = response.pagination?.hasNext ?: false
            
            mediaState.update { currentState ->
                if (currentState is CommunityMediaSuccess) {
                    if (refresh) {
                        CommunityMediaSuccess(
                            cursor = mediaCursor,
                            media = newMedia,
                            hasMore = hasMore
                        )
                    } else {
                        // Items are joined with no id check, so an item returned in two pages
                        // appears twice.
                        CommunityMediaSuccess(
                            cursor = mediaCursor,
                            media = currentState.media + newMedia,
                            hasMore = hasMore
                        )
                    }
                } else {
                    CommunityMediaSuccess(
                        cursor = mediaCursor,
                        media = newMedia,
                        hasMore = hasMore
                    )
                }
            }
        }
        is ApiError -> {
            // Only show error if we don't already have data
            if (mediaState.value is SuccessState) {
                // A media list that is already shown stays on screen when a later page fails.
                mediaState.value = CommunityErrorState(result.message ?: "Failed to load media")
            }
        }
        is EmptyResult -> {
            // Empty result, do nothing
        }
    }
    
    // Cleared after every branch of the result, including EmptyResult.
    mediaLoading = false
}

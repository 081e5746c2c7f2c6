/*
 * Fetches the user's communities into communities, setting isLoadingCommunities and
 * communitiesError for the UI.
 */
package live.vync.features.home.viewmodel

import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FeedComposerViewModel.loadCommunities() {
        isLoadingCommunities.value = true
        // The previous error is cleared first so a retry does not show a stale failure.
        communitiesError.value = null

        try {
            // Every branch turns the loading flag off; EmptyResult leaves communities and the
            // error untouched.
            when (val response = communityRepository.getMyCommunities()) {
                is NetworkSuccess -> {
                    communities.value = response.data
                    isLoadingCommunities.value = false
                }
                is ApiError2 -> {
                    communitiesError.value = response.message ?: "Failed to load communities"
                    isLoadingCommunities.value = false
                }
                is EmptyResult -> {
                    isLoadingCommunities.value = false
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates; no error message is set for it.
            isLoadingCommunities.value = false
            throw e
        } catch (e: Exception) {
            // An exception without a message gets the same fallback text as an API error without
            // one.
            communitiesError.value = e.message ?: "Failed to load communities"
            isLoadingCommunities.value = false
        }
    }

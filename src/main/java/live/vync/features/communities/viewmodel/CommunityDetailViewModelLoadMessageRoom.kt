/*
 * Gets or creates the messaging room for a community and publishes it to roomState. roomState is
 * set to FeedState.INSTANCE before the request. It is then replaced either by ConversationSuccess,
 * holding the conversation and its status, or by DetailErrorState, holding the API message or a
 * fallback text. ErrorReporter is notified on both success and failure.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.repository.getOrCreateCommunityRoom
/**
 * Load message room for a community
 */
suspend fun CommunityDetailViewModel.loadMessageRoom(communityId: String) {
    // This is set before the request. An EmptyResult leaves the room loading.
    roomState.value = FeedState.INSTANCE
    
    when (val result = messagingRepository.getOrCreateCommunityRoom(communityId)) {
        is NetworkSuccess -> {
            val response = result.value
            Timber.tag("CommunityDetailViewModel")
            response.status
            response.conversation.id
            ErrorReporter.onRoomLoaded()
            roomState.value = ConversationSuccess(
                conversation = response.conversation,
                status = response.status
            )
        }
        is ApiError -> {
            Timber.tag("CommunityDetailViewModel")
            val message = result.message
            ErrorReporter.onRoomLoadFailed()
            // A null API message falls back to the fixed text.
            roomState.value = DetailErrorState(message ?: "Failed to load message room")
        }
        is EmptyResult -> {
            // Empty result, do nothing
        }
    }
}

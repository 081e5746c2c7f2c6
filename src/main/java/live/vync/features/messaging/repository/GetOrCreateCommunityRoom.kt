package live.vync.features.messaging.repository

import live.vync.core.network.BaseResult
import live.vync.core.network.safeApiCall
import live.vync.features.messaging.api.CommunityRoomResponse

/**
 * The message room of a community; the server creates it the first time it is asked for and
 * answers with the room's conversation and the caller's status in it.
 */
suspend fun MessagingRepository.getOrCreateCommunityRoom(communityId: String): BaseResult<CommunityRoomResponse> =
    safeApiCall { messagingApi.getOrCreateCommunityRoom(communityId) }

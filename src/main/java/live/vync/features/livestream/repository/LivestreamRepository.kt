/*
 * Wraps each livestream endpoint of LivestreamApi in RetrofitCalls.safeApiCall and hands callers a
 * BaseResult, which here is always a NetworkSuccess, ApiError or EmptyResult. Most methods return
 * that result unchanged. A few reshape a success instead: createRoom and addParticipant reduce the
 * body to a non-empty id, getConnectionToken strips characters from the token, getScheduledRooms
 * decodes and filters rooms, and subscribeToScheduledRoom digs an optional id out of raw JSON. The
 * class keeps no state besides the injected API, so calls need no set order. The participant id
 * that addParticipant returns is the kind of value getConnectionToken takes.
 */
package live.vync.features.livestream.repository

import timber.log.Timber
import reporting.ErrorReporter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.ErrorParser
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.home.api.ReportRequest
import live.social.features.livestream.api.AddParticipantRequest
import live.social.features.cylara.api.ChatHistoryResponse
import live.social.features.livestream.api.CreateRoomRequest
import live.social.features.livestream.api.LivekitInfoResponse
import live.social.features.livestream.api.LivestreamApi
import live.social.features.livestream.api.LivestreamRoomDetail
import live.social.features.cylara.api.RoomSettings
import live.social.features.livestream.api.RoomSubscriptionRequest
import live.social.features.livestream.api.SendComboGiftRequest
import live.social.features.livestream.api.SendComboGiftResponse
import live.social.features.livestream.api.SendGiftRequest
import live.social.features.livestream.api.SendGiftResponse
import live.social.features.cylara.api.SendMessageRequest
import live.social.features.livestream.api.SendReactionsRequest
import live.social.features.livestream.api.SendReactionsResponse
import live.social.features.livestream.api.TrendingRoomsResponse
import live.vync.features.livestream.models.ParticipantRole
import live.vync.features.livestream.models.ScheduledRoom
import live.vync.features.livestream.models.ScheduledRoomDecoder
/**
 * Repository for livestream-related API calls.
 */
@Singleton
class LivestreamRepository @Inject constructor(
    private val livestreamApi: LivestreamApi
) {
    /**
     * Create a new LiveKit room
     */
    suspend fun createRoom(
        name: String? = null,
        description: String? = null,
        isPublic: Boolean = true,
        communityId: String? = null,
        isPanel: Boolean = false
    ): BaseResult<String> {
        Timber.tag(TAG)
        ErrorReporter.logDebug()
        val result = RetrofitCalls.safeApiCall {
            // These room settings are fixed here: every room gets chat and raise-hand enabled,
            // 5 co-hosts and 10 speakers, whatever the caller passes.
            val settings = RoomSettings(
                isChatEnabled = true,
                isHandRaiseEnabled = true,
                maxCoHosts = 5,
                maxSpeakers = 10
            )
            // Title and name both come from the same name argument. A blank communityId such as "
            // " is sent as null rather than as an empty string. isPanel false is also sent as
            // null, so only a panel room carries the field.
            val request = CreateRoomRequest(
                type = "LIVESTREAM",
                cohostsCanKick = false,
                title = name,
                name = name,
                description = description,
                settings = settings,
                community = communityId?.takeIf { it.isNotBlank() },
                isPanel = if (isPanel) true else null
            )
            Timber.tag(TAG)
            ErrorReporter.logDebug()
            val response = livestreamApi.createRoom(request)
            Timber.tag(TAG)
            ErrorReporter.logDebug()
            // A failed response is still returned from the block, so safeApiCall, not this code,
            // decides which result it becomes.
            if (!response.isSuccessful) {
                Timber.tag(TAG)
                response.errorBody()?.string()
                ErrorReporter.logError()
            }
            response
        }
        Timber.tag(TAG)
        ErrorReporter.logDebug()
        return when (result) {
            is NetworkSuccess -> {
                val roomData = result.data
                // Extract room ID - prefer roomId, fallback to id
                val roomId = roomData.roomId?.takeIf { it.isNotEmpty() } ?: roomData.id
                // If both ids are empty, the success is turned into an ApiError, so callers never
                // receive a NetworkSuccess holding an empty room id.
                if (roomId.isNotEmpty()) {
                    NetworkSuccess(roomId)
                } else {
                    ApiError(
                        message = "Failed to create room: Invalid response",
                        cause = Exception("Room ID is empty")
                    )
                }
            }
            is ApiError -> result
            is EmptyResult -> result
        }
    }

    /**
     * Add participant to a room
     */
    suspend fun addParticipant(roomId: String, role: ParticipantRole): BaseResult<String> {
        val result = RetrofitCalls.safeApiCall {
            // role is sent as the enum constant's name.
            val request = AddParticipantRequest(
                roomId = roomId,
                role = role.name
            )
            livestreamApi.addParticipant(request)
        }
        
        return when (result) {
            is NetworkSuccess -> {
                // An empty participant id becomes an ApiError, the same way an empty room id does
                // in createRoom.
                val participantId = result.data.id
                if (participantId.isNotEmpty()) {
                    NetworkSuccess(participantId)
                } else {
                    ApiError(
                        message = "Failed to add participant: Invalid response",
                        cause = Exception("Participant ID is empty")
                    )
                }
            }
            is ApiError -> result
            is EmptyResult -> result
        }
    }

    /**
     * Get connection token for a participant
     */
    suspend fun getConnectionToken(participantId: String): BaseResult<String> {
        val result = RetrofitCalls.safeApiCall {
            livestreamApi.getConnectionToken(participantId)
        }
        
        return when (result) {
            is NetworkSuccess -> {
                // Clean token string by removing backslashes and quotes
                val cleanToken = result.data.token
                // Every backslash and double quote is removed, wherever it appears, not only at
                // the ends. A body token of "ab\"c" (quotes included) traces to ab"c" after the
                // first replace and to abc after the second.
                val token = cleanToken
                    .replace("\\", "")
                    .replace("\"", "")
                NetworkSuccess(token)
            }
            is ApiError -> result
            is EmptyResult -> result
        }
    }

    /**
     * Get scheduled livestream rooms
     */
    suspend fun getScheduledRooms(page: Int = 1): BaseResult<List<ScheduledRoom>> {
        // page defaults to 1 and is passed to the API unchanged.
        val result = RetrofitCalls.safeApiCall {
            livestreamApi.getScheduledRooms(page)
        }
        
        return when (result) {
            is NetworkSuccess -> {
                // Decode and drop cancelled rooms
                val activeRooms = ScheduledRoomDecoder.decodeList(result.data)
                    .filter { !it.isCancelled }
                NetworkSuccess(activeRooms)
            }
            is ApiError -> result
            is EmptyResult -> EmptyResult.EMPTY
        }
    }

    /**
     * Send reactions to a room
     */
    suspend fun sendReactions(roomId: String, reactions: Map<String, Int>): BaseResult<SendReactionsResponse> {
        // The reactions map goes into the request as given, and the API result is returned without
        // reshaping.
        return RetrofitCalls.safeApiCall {
            val request = SendReactionsRequest(reactions = reactions)
            livestreamApi.sendReactions(roomId, request)
        }
    }

    /**
     * Subscribe to a scheduled room
     * 
     * @return Result with subscription ID (nullable) or error
     */
    suspend fun subscribeToScheduledRoom(scheduledRoomId: Long): BaseResult<String?> {
        val result = RetrofitCalls.safeApiCall {
            val request = RoomSubscriptionRequest(scheduledRoomId)
            livestreamApi.subscribeToScheduledRoom(request)
        }
        
        return when (result) {
            is NetworkSuccess -> {
                // An id is read only when the body is a JSON object whose "id" is a primitive that
                // is not blank. A number such as 42 becomes "42" through content. Any other body
                // still yields a success, but with a null id, which leaves no id to pass later to
                // unsubscribeFromScheduledRoom.
                val subscriptionId = when (val data = result.data) {
                    is JsonObject -> {
                        (data["id"] as? JsonPrimitive)
                            ?.content
                            ?.takeIf { it.isNotBlank() }
                    }
                    else -> null
                }
                NetworkSuccess(subscriptionId)
            }
            is ApiError -> result
            is EmptyResult -> EmptyResult.EMPTY
        }
    }

    /**
     * Unsubscribe from a scheduled room
     * 
     * @param subscriptionId The subscription ID to delete
     * @return Result with the API response on success or error
     */
    suspend fun unsubscribeFromScheduledRoom(subscriptionId: String): BaseResult<Unit> {
        return RetrofitCalls.safeApiCall {
            // This takes the id returned by subscribeToScheduledRoom, not the scheduled room id.
            livestreamApi.unsubscribeFromScheduledRoom(subscriptionId)
        }
    }

    /**
     * Get room details by room ID
     */
    suspend fun getRoom(roomId: String): BaseResult<LivestreamRoomDetail> {
        return RetrofitCalls.safeApiCall {
            livestreamApi.getRoom(roomId)
        }
    }

    /**
     * Send gift to a room
     */
    suspend fun sendGift(
        roomId: String,
        giftId: String,
        idempotencyKey: String? = null,
        side: String? = null,
        receiverIds: List<String>? = null
    ): BaseResult<SendGiftResponse> {
        return RetrofitCalls.safeApiCall {
            // The arguments are positional, so their order must match the SendGiftRequest
            // constructor. The optional idempotencyKey, side and receiverIds pass through even
            // when null.
            val request = SendGiftRequest(giftId, idempotencyKey, side, receiverIds)
            livestreamApi.sendGift(roomId, request)
        }
    }
    
    /**
     * Send combo gift (continuous mode)
     */
    suspend fun sendComboGift(
        roomId: String,
        giftId: String,
        comboId: String,
        batchSeq: Int,
        count: Int,
        side: String?,
        receiverIds: List<String>? = null
    ): BaseResult<SendComboGiftResponse> {
        return RetrofitCalls.safeApiCall {
            // These arguments are also positional and must follow the SendComboGiftRequest
            // constructor order. batchSeq and count are sent without any checks.
            val request = SendComboGiftRequest(giftId, comboId, batchSeq, count, side, receiverIds)
            livestreamApi.sendComboGift(roomId, request)
        }.let { result ->
            when (result) {
                is ApiError -> {
                    // Ensure errorCode is set from response body if available
                    val errorCode = ErrorParser.extractErrorCode(result.errorBody)
                        ?: result.errorCode
                    // copy changes only errorCode and leaves the message, cause and body of the
                    // error as they were.
                    result.copy(errorCode = errorCode)
                }
                else -> result
            }
        }
    }

    /**
     * Get LiveKit room info
     */
    suspend fun getLivekitInfo(roomId: String): BaseResult<LivekitInfoResponse> {
        return RetrofitCalls.safeApiCall {
            livestreamApi.getLivekitInfo(roomId)
        }
    }

    /**
     * Get chat history for a room
     */
    suspend fun getChatHistory(roomId: String, limit: Int = 50): BaseResult<ChatHistoryResponse> {
        return RetrofitCalls.safeApiCall {
            // limit defaults to 50 and is forwarded unchanged.
            livestreamApi.getChatHistory(roomId, limit)
        }
    }

    /**
     * Send chat message
     */
    suspend fun sendMessage(roomId: String, message: String): BaseResult<Unit> {
        val result = RetrofitCalls.safeApiCall {
            livestreamApi.sendMessage(
                SendMessageRequest(
                    roomId = roomId,
                    message = message
                )
            )
        }
        
        // The response body of a successful send is dropped, so callers learn only that the send
        // succeeded.
        return when (result) {
            is NetworkSuccess -> NetworkSuccess(Unit)
            is ApiError -> result
            is EmptyResult -> result
        }
    }

    /**
     * Report chat message
     */
    suspend fun reportChatMessage(
        roomId: String,
        messageId: String,
        category: String,
        reason: String,
        additionalContext: String
    ): BaseResult<Unit> {
        return RetrofitCalls.safeApiCall {
            val request = ReportRequest(category, reason, additionalContext)
            // The API takes messageId before roomId, the reverse of this method's parameter order,
            // so swapping them here would target the wrong resource.
            livestreamApi.reportChatMessage(messageId, roomId, request)
        }
    }

    /**
     * Delete chat message
     */
    suspend fun deleteChatMessage(roomId: String, messageId: String): BaseResult<Unit> {
        return RetrofitCalls.safeApiCall {
            // As in reportChatMessage, messageId comes first in the API call.
            livestreamApi.deleteChatMessage(messageId, roomId)
        }
    }

    /**
     * Get trending livestream rooms
     */
    suspend fun getTrendingRooms(page: Int = 1): BaseResult<TrendingRoomsResponse> {
        return RetrofitCalls.safeApiCall {
            // Unlike getScheduledRooms, this returns the response as is, with no decoding or
            // filtering.
            livestreamApi.getTrendingRooms(page)
        }
    }

    companion object {
        /**
         * Used only by the Timber.tag calls in createRoom.
         */
        private const val TAG = "LivestreamRepository"
    }
}

/*
 * Wraps the calling API so each network outcome becomes a Kotlin Result. Every method sends its
 * request through RetrofitCalls.safeApiCall and maps the outcome. NetworkSuccess becomes success,
 * ApiError2 becomes a failure carrying its message (or the cause's message when that is null), and
 * Loading becomes a failure with the message "Loading". The class keeps no state besides the
 * injected api. startCall forwards to startDirectCall, and that method and startGroupCall each
 * fill a StartCallRequest in their own way.
 */
package live.vync.features.calling.repository

import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkLoading as Loading
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.calling.api.ActiveCallResponse
import live.vync.features.calling.api.CallParticipantsResponse
import live.vync.features.calling.api.CallResponse
import live.vync.features.calling.api.CallingApi
import live.vync.features.calling.api.JoinCallRequest
import live.vync.features.calling.api.StartCallRequest
import live.vync.features.calling.models.CallNotAllowedException
import live.vync.features.calling.models.CallRefusal
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CallRepository @Inject constructor(
    private val api: CallingApi
) {
    /**
     * The response body is discarded, so callers learn only whether the request succeeded.
     */
    suspend fun cancelCall(callId: String): Result<Unit> =
        when (val r = RetrofitCalls.safeApiCall { api.cancelCall(callId) }) {
            is NetworkSuccess -> Result.success(Unit)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }

    suspend fun declineCall(callId: String): Result<Unit> =
        when (val r = RetrofitCalls.safeApiCall { api.declineCall(callId) }) {
            is NetworkSuccess -> Result.success(Unit)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }

    /**
     * Like cancelCall and declineCall, this reports only success or failure as Unit.
     */
    suspend fun endCall(callId: String): Result<Unit> =
        when (val r = RetrofitCalls.safeApiCall { api.endCall(callId) }) {
            is NetworkSuccess -> Result.success(Unit)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }

    // A 404 means there is no active call, which is not an error
    suspend fun getActiveCall(conversationId: String): Result<ActiveCallResponse?> =
        when (val r = RetrofitCalls.safeApiCall { api.getActiveCall(conversationId) }) {
            is NetworkSuccess -> Result.success(r.data)
            is ApiError2 -> {
                // A cause that is not an HttpException, such as an I/O error, casts to null here
                // and so always ends up as a failure.
                val http = r.cause as? HttpException
                // Only status 404 becomes success(null); any other HTTP code, for example 500,
                // still yields a failure.
                if (http != null && http.code() == 404) Result.success(null)
                else Result.failure(Exception(r.message ?: r.cause.message))
            }
            is Loading -> Result.failure(Exception("Loading"))
        }

    suspend fun getCallParticipants(callId: String): Result<CallParticipantsResponse> =
        when (val r = RetrofitCalls.safeApiCall { api.getCallParticipants(callId) }) {
            is NetworkSuccess -> Result.success(r.data)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }

    suspend fun joinCall(callId: String): Result<CallResponse> {
        // The id is wrapped in a JoinCallRequest body, while the other per-call methods pass
        // callId to the api directly.
        val request = JoinCallRequest(callId)
        return when (val r = RetrofitCalls.safeApiCall { api.joinCall(request) }) {
            is NetworkSuccess -> Result.success(r.data)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }
    }

    suspend fun leaveCall(callId: String): Result<Unit> =
        when (val r = RetrofitCalls.safeApiCall { api.leaveCall(callId) }) {
            is NetworkSuccess -> Result.success(Unit)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }

    /**
     * The three arguments are forwarded unchanged, so both entry points behave identically.
     */
    suspend fun startCall(targetUserId: String, isVideo: Boolean, conversationId: String? = null): Result<CallResponse> =
        startDirectCall(targetUserId = targetUserId, isVideo = isVideo, conversationId = conversationId)

    suspend fun startDirectCall(targetUserId: String, isVideo: Boolean, conversationId: String? = null): Result<CallResponse> {
        // conversation_id may be null for a direct call, and participant_ids is not set here.
        val body = StartCallRequest(
            target_user_id = targetUserId,
            type = if (isVideo) "video" else "audio",
            conversation_id = conversationId
        )
        return when (val r = RetrofitCalls.safeApiCall { api.startCall(body) }) {
            is NetworkSuccess -> Result.success(r.data)
            is ApiError2 -> {
                // When CallRefusal.from returns a value, the failure is a CallNotAllowedException
                // holding the refusal and the possibly null message. Callers can then tell a
                // refused call apart from other errors by its type.
                val refusal = CallRefusal.from(r)
                val msg = r.message
                Result.failure(
                    if (refusal != null) CallNotAllowedException(refusal, msg)
                    else Exception(msg ?: r.cause.message)
                )
            }

            is Loading -> Result.failure(Exception("Loading"))
        }
    }

    suspend fun startGroupCall(
        conversationId: String,
        isVideo: Boolean,
        participantIds: List<String>? = null
    ): Result<CallResponse> {

        // Duplicates are dropped keeping first-seen order, and an empty list becomes null. For
        // example, ["a","b","a"] becomes ["a","b"], and [] is sent the same way as no list at all.
        val distinctIds: List<String>? =
            participantIds?.distinct()?.takeIf { it.isNotEmpty() }

        // A group call names no target user. The required conversationId and the optional
        // participant list address it instead.
        val body = StartCallRequest(
            target_user_id = null,
            participant_ids = distinctIds,
            type = if (isVideo) "video" else "audio",
            conversation_id = conversationId
        )

        // Unlike startDirectCall, there is no refusal check, so every error here is a plain
        // Exception.
        return when (val r = RetrofitCalls.safeApiCall { api.startCall(body) }) {
            is NetworkSuccess -> Result.success(r.data)
            is ApiError2 -> Result.failure(Exception(r.message ?: r.cause.message))
            is Loading -> Result.failure(Exception("Loading"))
        }
    }

}

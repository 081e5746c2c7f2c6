package live.vync.features.calling.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CallingApi {

    @GET("calls/active")
    suspend fun getActiveCall(
        @Query("conversation_id") conversationId: String
    ): Response<ActiveCallResponse>

    @GET("calls/{call_id}/participants")
    suspend fun getCallParticipants(
        @Path("call_id") callId: String
    ): Response<CallParticipantsResponse>

    /** Start a new call. Returns the call details including the room token. */
    @POST("calls/start")
    suspend fun startCall(@Body request: StartCallRequest): Response<CallResponse>

    /** Join an existing call. Returns the call details including the room token. */
    @POST("calls/join")
    suspend fun joinCall(@Body request: JoinCallRequest): Response<CallResponse>

    /** Decline a call. */
    @POST("calls/{call_id}/decline")
    suspend fun declineCall(@Path("call_id") callId: String): Response<Unit>

    /** Cancel a call. */
    @POST("calls/{call_id}/cancel")
    suspend fun cancelCall(@Path("call_id") callId: String): Response<Unit>

    /** Leave a call. */
    @POST("calls/{call_id}/leave")
    suspend fun leaveCall(@Path("call_id") callId: String): Response<Unit>

    @POST("calls/{call_id}/end")
    suspend fun endCall(@Path("call_id") callId: String): Response<Unit>
}

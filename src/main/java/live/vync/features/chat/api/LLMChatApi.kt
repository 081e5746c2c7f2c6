/*
 * Declares the Retrofit endpoints for assistant chat conversations: list, create, title
 * generation, message paging, sending text or audio, and updates. The list and message endpoints
 * page with a limit and an opaque cursor, where a null cursor asks for the first page. Every call
 * is a suspend function returning Response, so callers check the HTTP status and body themselves
 * instead of catching an exception for error codes. Text and audio messages post to the same
 * messages path and differ only in the request body type.
 */
package live.vync.features.chat.api

import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.models.Conversation
import live.vync.features.chat.models.ConversationTitleResponse
import live.vync.features.chat.models.CreateConversationRequest
import live.vync.features.chat.models.CreateConversationResponse
import live.vync.features.chat.models.PaginatedResponse
import live.vync.features.chat.models.SendAudioMessageRequest
import live.vync.features.chat.models.SendMessageRequest
import live.vync.features.chat.models.SendMessageResponse
import live.vync.features.chat.models.UpdateConversationRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All paths are relative, so they resolve against the base URL of whichever Retrofit instance
 * creates this interface. The {id} segments come from the conversationId parameters.
 */
interface LLMChatApi {

    /**
     * List user's conversations (paginated)
     */
    @GET("llm/conversations")
    suspend fun listConversations(
        @Query("limit") limit: Int = 20,
        @Query("cursor") cursor: String? = null
    ): Response<PaginatedResponse<Conversation>>

    /**
     * Create a new conversation.
     */
    @POST("llm/conversations")
    suspend fun createConversation(
        @Body request: CreateConversationRequest
    ): Response<CreateConversationResponse>

    /**
     * Generate a title for a conversation using AI.
     */
    @POST("llm/conversations/{id}/title")
    suspend fun generateConversationTitle(
        @Path("id") conversationId: String
    ): Response<ConversationTitleResponse>

    /**
     * Get messages in a conversation (paginated)
     */
    @GET("llm/conversations/{id}/messages")
    suspend fun getMessages(
        @Path("id") conversationId: String,
        @Query("limit") limit: Int = 50,
        @Query("cursor") cursor: String? = null
    ): Response<PaginatedResponse<ChatMessage>>

    /**
     * Send a text message or question to the AI assistant
     */
    @POST("llm/conversations/{id}/messages")
    suspend fun sendMessage(
        @Path("id") conversationId: String,
        @Body request: SendMessageRequest
    ): Response<SendMessageResponse>

    /**
     * Update a conversation
     */
    @PATCH("llm/conversations/{id}")
    suspend fun updateConversation(
        @Path("id") conversationId: String,
        @Body request: UpdateConversationRequest
    ): Response<Conversation>

    /**
     * Send an audio message
     */
    @POST("llm/conversations/{id}/messages")
    suspend fun sendAudioMessage(
        @Path("id") conversationId: String,
        @Body request: SendAudioMessageRequest
    ): Response<SendMessageResponse>

}

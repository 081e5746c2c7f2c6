/*
 * Bridges a realtime client and a REST chat API for assistant conversations. From construction,
 * JSON strings from the client's llmEvent stream are decoded into LLMEvent values and pushed into
 * one shared flow, which emitEvent also feeds with locally made events. REST calls go through
 * safeApiCall; text and audio sends and conversation creation return a ChatMessage or Conversation
 * built locally from the reply id and the caller's input. An audio send runs four steps in order
 * (prepare the file, request an upload URL, upload, confirm) before the LLM backend receives the
 * audio's URL. Channel subscribe and unsubscribe compute the same "llm:conv:" channel name from a
 * conversation id.
 */
package live.vync.features.chat.repository

import timber.log.Timber
import reporting.ErrorReporter
import android.net.Uri
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.chat.api.LLMChatApi
import live.vync.features.chat.models.AudioMediaMetadata
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.models.Conversation
import live.vync.features.chat.models.ConversationTitleResponse
import live.vync.features.chat.models.CreateConversationRequest
import live.vync.features.chat.models.LLMEvent
import live.vync.features.chat.models.PaginatedResponse
import live.vync.features.chat.models.SendAudioMessageRequest
import live.vync.features.chat.models.SendMessageRequest
import live.vync.features.chat.models.UpdateConversationRequest
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.ConfirmAsset
import live.vync.features.home.repository.MediaRepository
import live.vync.features.messaging.api.MessagingApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.features.profile.repository.ProfileRepository
/**
 * As a singleton, one instance owns the event collector and the shared flow, so every collector of
 * llmEvents sees the same stream.
 */
@Singleton
class LLMChatRepository @Inject constructor(
    private val chatApi: LLMChatApi,
    private val galvatoClient: VyncGalvatoClient,
    private val messagingApi: MessagingApi,
    private val profileRepository: ProfileRepository,
    private val mediaRepository: MediaRepository
) {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope; nothing here cancels the
     * scope, so the event collector runs as long as the instance.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Fields in event JSON that LLMEvent does not declare are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * There is no replay, so a collector that subscribes later misses earlier events; emit
     * suspends once 64 events wait for a slow collector, and with no collectors an emitted event
     * is lost.
     */
    private val _llmEvents = MutableSharedFlow<LLMEvent>(extraBufferCapacity = 64)
    val llmEvents: Flow<LLMEvent> = _llmEvents.asSharedFlow()

    init {
        // Starting collection here means events are read from the moment the repository is built,
        // before connectToGalvato is called.
        observeGalvatoEvents()
    }

    private fun observeGalvatoEvents() {
        scope.launch {
            galvatoClient.llmEvent.collect { jsonStr ->
                try {
                    val event = json.decodeFromString(LLMEvent.serializer(), jsonStr)
                    _llmEvents.emit(event)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Events that fail to parse are dropped
                    Timber.tag("LLMChatRepository")
                    ErrorReporter.reportError()
                }
            }
        }
    }

    /**
     * Connect to Galvato for the current user.
     */
    suspend fun connectToGalvato() {
        try {
            // Suspends until the profile flow yields a success; if the flow ends without one,
            // first throws NoSuchElementException, which the generic catch reports.
            val userResult = profileRepository.getCurrentUserProfile(false)
                .filter { it is NetworkSuccess }
                .first()

            // The cast cannot fail after the filter; a profile with a null id ends the call
            // without connecting or reporting.
            val userId = (userResult as? NetworkSuccess)?.value?.id ?: return

            // The token is fetched only once a user id is known, and the client connects only on a
            // successful token result.
            when (val tokenResult = safeApiCall { messagingApi.getGalvatoToken() }) {
                is NetworkSuccess -> {
                    galvatoClient.connect(tokenResult.value.token, userId)
                }
                else -> {
                    Timber.tag("LLMChatRepository")
                    ErrorReporter.reportError()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("LLMChatRepository")
            ErrorReporter.reportError()
        }
    }

    /**
     * Create a new conversation.
     */
    suspend fun createConversation(title: String? = null): BaseResult<Conversation> {
        // On success the returned Conversation uses the caller's title (which may be null) and the
        // current UTC time in ISO offset form, ending in "Z", and not server values.
        return when (val result = safeApiCall { chatApi.createConversation(CreateConversationRequest(title)) }) {
            is NetworkSuccess -> NetworkSuccess(
                Conversation(
                    id = result.value.id,
                    title = title,
                    updatedAt = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                )
            )
            is ApiError2 -> ApiError2(message = result.message, cause = result.cause)
            is EmptyResult -> EmptyResult
        }
    }

    /**
     * List conversations.
     */
    suspend fun listConversations(
        limit: Int = 20,
        cursor: String? = null
    ): BaseResult<PaginatedResponse<Conversation>> {
        return safeApiCall { chatApi.listConversations(limit, cursor) }
    }

    /**
     * Fetch messages for a conversation.
     */
    suspend fun getMessages(
        conversationId: String,
        limit: Int = 50,
        cursor: String? = null
    ): BaseResult<PaginatedResponse<ChatMessage>> {
        return safeApiCall { chatApi.getMessages(conversationId, limit, cursor) }
    }

    /**
     * Send a text message.
     */
    suspend fun sendMessage(
        conversationId: String,
        content: String
    ): BaseResult<ChatMessage> {
        // Each call creates a new requestId, so calling again after a failure sends a different
        // id; the returned message echoes the caller's content with role "user".
        return when (val result = safeApiCall {
            chatApi.sendMessage(
                conversationId,
                SendMessageRequest(
                    content = content,
                    requestId = UUID.randomUUID().toString()
                )
            )
        }) {
            is NetworkSuccess -> NetworkSuccess(
                ChatMessage(
                    id = result.value.messageId,
                    role = "user",
                    content = content,
                    createdAt = ""
                )
            )
            is ApiError2 -> ApiError2(message = result.message, cause = result.cause)
            is EmptyResult -> EmptyResult
        }
    }

    /**
     * Send an audio message. Uploads audio as media asset, then sends metadata to LLM backend.
     */
    suspend fun sendAudioMessage(
        conversationId: String,
        localAudioUri: String,
        durationSeconds: Double,
        mimeType: String = "audio/mp4"
    ): BaseResult<ChatMessage> {
        // Any exception thrown by the steps below becomes an ApiError2, using its message when it
        // has one.
        return try {
            val uri = Uri.parse(localAudioUri)
            // "audio/mp4" gives "mp4"; a mimeType without a slash gives "m4a". The extension is
            // used only in the fallback name.
            val extension = mimeType.substringAfter('/', "m4a")
            val displayName = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
                ?: "assistant_audio_${System.currentTimeMillis()}.$extension"
            // dateAdded is in seconds and duration in milliseconds, so 2.5 seconds becomes 2500.
            val mediaFile = MediaFile(
                uri = uri,
                type = MediaType2.FILE,
                displayName = displayName,
                size = 0L,
                dateAdded = System.currentTimeMillis() / 1000,
                duration = (durationSeconds * 1000).toLong(),
                mimeType = mimeType
            )

            val preparedFile = mediaRepository.prepareFile(mediaFile)
            // The random prefix keeps upload names distinct when two recordings share a display
            // name.
            val uploadFileName = "${UUID.randomUUID()}_$displayName"
            val uploadDetailsResult = mediaRepository.getUploadUrls(
                files = listOf(BulkUploadFile(filename = uploadFileName, fileType = "audio", contentType = mimeType))
            )
            // A success with no entries and an EmptyResult both count as failure here.
            if (uploadDetailsResult !is NetworkSuccess || uploadDetailsResult.value.results.isEmpty()) {
                return ApiError2(
                    message = "Failed to upload audio",
                    cause = Exception("Failed to get upload URL")
                )
            }

            // One file was requested, so only the first entry is used.
            val uploadInfo = uploadDetailsResult.value.results.first()
            val uploadResult = mediaRepository.uploadToS3(
                url = uploadInfo.url,
                fields = uploadInfo.fields,
                file = preparedFile,
                fileType = "audio",
                onProgress = null
            )
            // Only ApiError2 stops the send; any other upload result goes on to confirmation.
            if (uploadResult is ApiError2) {
                return ApiError2(message = uploadResult.message ?: "Audio upload failed", cause = uploadResult.cause)
            }

            // Unlike the upload URL step, EmptyResult from confirmation is treated as success.
            when (val confirmResult = mediaRepository.confirmUploads(
                listOf(ConfirmAsset(assetId = uploadInfo.assetId, fileType = "audio"))
            )) {
                is NetworkSuccess -> Unit
                is ApiError2 -> return ApiError2(
                    message = confirmResult.message ?: "Audio upload confirm failed",
                    cause = confirmResult.cause
                )
                is EmptyResult -> Unit
            }

            // The audio URL is built from the upload key of the confirmed asset and passed through
            // ServerAddress.resolve.
            val audioUrl = live.vync.core.network.ServerAddress.resolve("https://cdn.media.example/${uploadInfo.key}")

            // Send metadata to LLM backend
            when (val sendResult = safeApiCall {
                // The request carries the duration in seconds, unlike MediaFile's milliseconds; on
                // success the local message has blank text, type "audio", and a createdAt that is
                // epoch milliseconds as a string.
                chatApi.sendAudioMessage(
                    conversationId,
                    SendAudioMessageRequest(
                        requestId = UUID.randomUUID().toString(),
                        mediaMetadata = AudioMediaMetadata(
                            url = audioUrl,
                            duration = durationSeconds,
                            mimeType = mimeType
                        )
                    )
                )
            }) {
                is NetworkSuccess -> NetworkSuccess(
                    ChatMessage(
                        id = sendResult.value.messageId,
                        role = "user",
                        content = "",
                        messageType = "audio",
                        mediaMetadata = AudioMediaMetadata(
                            url = audioUrl,
                            duration = durationSeconds,
                            mimeType = mimeType
                        ),
                        createdAt = System.currentTimeMillis().toString()
                    )
                )
                is ApiError2 -> ApiError2(message = sendResult.message, cause = sendResult.cause)
                is EmptyResult -> EmptyResult
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors from the pipeline carry the thrown exception as cause, with a fixed message
            // when it has none.
            ApiError2(message = e.message ?: "Failed to send audio message", cause = e)
        }
    }

    /**
     * Subscribe to Galvato LLM conversation channel for real-time events.
     */
    fun subscribeToConversation(conversationId: String) {
        // The name must match the one unsubscribeFromConversation computes, or an unsubscribe
        // would leave this channel open.
        val channel = if (conversationId.startsWith("llm:conv:")) {
            conversationId
        } else {
            "llm:conv:$conversationId"
        }

        val fullChannel = if (channel.startsWith("llm:")) {
            channel
        } else {
            "conversation:$channel"
        }

        // The client receives the full "llm:conv:" channel name.
        galvatoClient.subscribe(fullChannel)
    }

    /**
     * Unsubscribe from LLM conversation channel.
     */
    fun unsubscribeFromConversation(conversationId: String) {
        // The same channel subscribeToConversation names: a bare id "abc" becomes "llm:conv:abc",
        // an id already carrying that prefix is used unchanged.
        val fullChannel = if (conversationId.startsWith("llm:conv:")) {
            conversationId
        } else {
            "llm:conv:$conversationId"
        }

        galvatoClient.unsubscribe(fullChannel)
    }

    /**
     * Generate a title for a conversation.
     */
    suspend fun generateConversationTitle(conversationId: String): BaseResult<ConversationTitleResponse> {
        // Returns the API reply unchanged, errors included.
        return safeApiCall { chatApi.generateConversationTitle(conversationId) }
    }

    /**
     * Rename a conversation.
     */
    suspend fun renameConversation(
        conversationId: String,
        title: String
    ): BaseResult<Conversation> {
        // Unlike createConversation, the Conversation returned here comes from the server reply
        // itself.
        return safeApiCall { chatApi.updateConversation(conversationId, UpdateConversationRequest(title)) }
    }

    /**
     * Emit an LLMEvent directly.
     */
    suspend fun emitEvent(event: LLMEvent) {
        // Shares the flow fed by Galvato events, so collectors cannot tell local events from
        // remote ones. It can suspend when the buffer is full.
        _llmEvents.emit(event)
    }
}

/*
 * Holds the chat screen's state and runs its actions against the chat and feed repositories. On
 * creation it connects through the chat repository, loads the conversation list and picks the
 * first conversation if none is active. From then on, the repository's event stream is passed to
 * an LLMEventCollector built with this view model. Durable screen data is kept in one StateFlow
 * that is changed only through copies of the Content state. One-off signals such as errors,
 * navigation and share requests go out on a separate SharedFlow. Public actions return at once and
 * do their network work in viewModelScope, so results can arrive after the user has moved on.
 */
package live.vync.features.chat.viewmodel

import timber.log.Timber
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.NetworkResult
import live.vync.features.chat.components.VibeCheckData
import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.models.AudioMediaMetadata
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.repository.LLMChatRepository
import live.social.features.home.models.FeedCreateRequest
import live.vync.features.home.repository.FeedRepository
@HiltViewModel
class ChatViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: LLMChatRepository,
    private val feedRepository: FeedRepository,
    remoteConfigService: RemoteConfigService,
) : ViewModel() {

    /**
     * Passes the remote config service's liveVoiceFlow through unchanged for the UI to read.
     */
    val remoteConfig = remoteConfigService.liveVoiceFlow

    /**
     * Starts as Loading. Every mutator below edits it only when it is Content and returns any
     * other state untouched, so Loading and Error are replaced only by the init load or by
     * selecting or creating a conversation.
     */
    internal val _uiState = MutableStateFlow<ChatUiState>(ChatUiState.Loading)
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    // Time source for the end time of thinking blocks.
    internal val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Has no replay and no buffer. An event emitted while nothing collects is dropped, and emit
     * suspends until all current collectors take it, which is why every emit runs inside a
     * launched coroutine.
     */
    internal val _events = MutableSharedFlow<ChatEvent>()
    val events = _events.asSharedFlow()

    /**
     * Three independent coroutines start here, and none waits for another: the connection, the
     * first conversation list load, and the collection of repository events.
     */
    init {
        viewModelScope.launch {
            repository.connectToGalvato()
        }
        // Show the loading state unless conversations are already displayed.
        _uiState.value.let {
            // The state is always Loading on a fresh instance, so this branch leaves it Loading.
            // The check only keeps an already shown, non-empty Content as it is.
            if (it !is Content || it.conversations.isEmpty()) {
                _uiState.value = ChatUiState.Loading
            }
        }
        viewModelScope.launch {
            when (val result = repository.listConversations()) {
                is NetworkResult.Success -> {
                    val conversations = result.data.items
                    // Keeps any other Content fields, such as an active conversation, and replaces
                    // only the list.
                    _uiState.update { state ->
                        if (state is Content) {
                            state.copy(conversations = conversations)
                        } else {
                            Content(conversations = conversations)
                        }
                    }
                    // Auto-selection happens only when the list has items and nothing is active
                    // yet. For example, items [a, b] with no active id calls
                    // selectConversation("a"). An empty list leaves the screen as Content with no
                    // active conversation.
                    if (conversations.isNotEmpty() && (_uiState.value as? Content)?.activeConversationId == null) {
                        selectConversation(conversations.first().id)
                    }
                }
                is NetworkResult.ApiError -> {
                    // A failure while still Loading becomes the Error screen. Once content is
                    // shown, the failure is only reported as a ShowError event and the shown data
                    // stays.
                    if (_uiState.value is ChatUiState.Loading) {
                        _uiState.value = Error(result.message ?: "Failed to load conversations")
                    } else {
                        _events.emit(ShowError(result.message ?: "Failed to refresh conversations"))
                    }
                }
                is NetworkResult.EmptyResult -> {}
            }
        }

        viewModelScope.launch {
            // Runs for the life of viewModelScope, and each repository event is handed to the
            // collector together with this view model.
            repository.llmEvents.collect(LLMEventCollector(this@ChatViewModel))
        }
    }

    /**
     * Switches the active conversation. It unsubscribes from the previous one, clears the message
     * list and thinking blocks, restores the default suggestions, then fetches messages in a
     * nested coroutine. The state change happens before the fetch starts, so the UI shows an empty
     * conversation until messages arrive.
     */
    fun selectConversation(conversationId: String) {
        viewModelScope.launch {
            // Unsubscribe from the previous conversation
            (_uiState.value as? Content)?.activeConversationId?.let { prevId ->
                repository.unsubscribeFromConversation(prevId)
            }

            _uiState.update { currentState ->
                if (currentState is Content) {
                    currentState.copy(
                        activeConversationId = conversationId,
                        messages = emptyList(),
                        suggestions = getSuggestions(),
                        thinking = emptyMap(),
                    )
                } else {
                    Content(
                        activeConversationId = conversationId,
                        suggestions = getSuggestions(),
                    )
                }
            }

            // Load the new conversation's messages, then subscribe to its galvato channel
            viewModelScope.launch {
                // The outer coroutine does not wait for this nested one, so fetches for several
                // quick selections can overlap.
                when (val result = repository.getMessages(conversationId)) {
                    is NetworkResult.Success -> {
                        // Drops a stale response. If the user selects A and then B, and A's
                        // messages arrive after B is active, they are discarded and A is not
                        // subscribed to.
                        if ((_uiState.value as? Content)?.activeConversationId != conversationId) return@launch
                        _uiState.update { state ->
                            if (state is Content) {
                                // The fetched list replaces messages while this conversation is
                                // still the active one.
                                state.copy(messages = result.data.items)
                            } else {
                                state
                            }
                        }

                        // Subscription happens only after a successful fetch. On ApiError or
                        // EmptyResult the conversation stays active but unsubscribed.
                        repository.subscribeToConversation(conversationId)
                    }
                    is NetworkResult.ApiError -> _events.emit(ShowError(result.message ?: "Failed to load messages"))
                    is NetworkResult.EmptyResult -> {}
                }
            }
        }
    }

    fun createConversation() {
        viewModelScope.launch {
            // The previous conversation is unsubscribed only after the server has created the new
            // one, so a failed create leaves the current conversation and its subscription
            // untouched.
            when (val result = repository.createConversation(null)) {
                is NetworkResult.Success -> {
                    val newConversation = result.data
                    (_uiState.value as? Content)?.activeConversationId?.let { prevId ->
                        repository.unsubscribeFromConversation(prevId)
                    }
                    _uiState.update { state ->
                        if (state is Content) {
                            // The new conversation goes to the front. For example, [a, b] becomes
                            // [new, a, b]. No messages are fetched, because the list starts empty.
                            state.copy(
                                conversations = listOf(newConversation) + state.conversations,
                                activeConversationId = newConversation.id,
                                messages = emptyList(),
                                suggestions = getSuggestions(),
                                thinking = emptyMap(),
                            )
                        } else {
                            Content(
                                conversations = listOf(newConversation),
                                activeConversationId = newConversation.id,
                                suggestions = getSuggestions(),
                            )
                        }
                    }

                    repository.subscribeToConversation(newConversation.id)
                }
                is NetworkResult.ApiError -> _events.emit(ShowError(result.message ?: "Failed to create conversation"))
                is NetworkResult.EmptyResult -> {}
            }
        }
    }

    /**
     * The state and active id are read before launching. The message therefore goes to the
     * conversation that was active at call time, and with no Content or no active id nothing
     * happens.
     */
    fun sendMessage(content: String) {
        val currentState = _uiState.value
        if (currentState !is Content) return
        val conversationId = currentState.activeConversationId ?: return

        viewModelScope.launch {
            // 1. Add user message to UI immediately
            val userMessage = ChatMessage(
                id = "temp_" + System.currentTimeMillis(),
                role = "user",
                content = content,
                createdAt = "",
            )
            // The optimistic message has a "temp_" id built from the current millisecond and an
            // empty createdAt. isTyping turns on and suggestions are cleared, and on success this
            // method leaves isTyping set.
            _uiState.update { state ->
                if (state is Content) {
                    state.copy(
                        messages = state.messages + userMessage,
                        isTyping = true,
                        suggestions = emptyList(),
                    )
                } else {
                    state
                }
            }

            // 2. Send to backend
            when (val result = repository.sendMessage(conversationId, content)) {
                is NetworkResult.Success -> {
                    // message sent successfully, waiting for reply via galvato
                }
                is NetworkResult.ApiError -> {
                    // Only the typing flag is reset on failure. The optimistic message stays in
                    // the list.
                    _events.emit(ShowError(result.message ?: "Failed to send message"))

                    // Stop the typing indicator after a failed send
                    _uiState.update { state ->
                        if (state is Content) {
                            state.copy(isTyping = false)
                        } else {
                            state
                        }
                    }
                }
                is NetworkResult.EmptyResult -> {}
            }
        }
    }

    /**
     * Like sendMessage, the target conversation is fixed before launching, and a missing Content
     * state or active id makes this a no-op.
     */
    fun sendAudioMessage(localFilePath: String, durationSeconds: Double) {
        val currentState = _uiState.value
        if (currentState !is Content) return
        val conversationId = currentState.activeConversationId ?: return

        viewModelScope.launch {
            // 1. Optimistic UI update with local file path
            val userMessage = ChatMessage(
                id = "temp_audio_" + System.currentTimeMillis(),
                role = "user",
                content = "",
                messageType = "audio",
                mediaMetadata = AudioMediaMetadata(
                    url = localFilePath,
                    duration = durationSeconds,
                    mimeType = "audio/mp4",
                ),
                createdAt = System.currentTimeMillis().toString(),
            )

            // The optimistic audio message points its metadata url at the local file path and
            // takes "audio/mp4" as its type, which is also the type sent with the upload.
            _uiState.update { state ->
                if (state is Content) {
                    state.copy(
                        messages = state.messages + userMessage,
                        isTyping = true,
                        suggestions = emptyList(),
                    )
                } else {
                    state
                }
            }

            // 2. Send to backend
            when (val result = repository.sendAudioMessage(conversationId, localFilePath, durationSeconds, "audio/mp4")) {
                is NetworkResult.Success -> {
                    // Message sent successfully
                }
                is NetworkResult.ApiError -> {
                    // On failure the optimistic audio message is kept and only isTyping is
                    // cleared.
                    _events.emit(ShowError(result.message ?: "Failed to send audio"))

                    _uiState.update { state ->
                        if (state is Content) {
                            state.copy(isTyping = false)
                        } else {
                            state
                        }
                    }
                }
                is NetworkResult.EmptyResult -> {}
            }
        }
    }

    /**
     * Resends the nearest earlier user message as a new message. For messages [u1, a1, u2, a2],
     * resending a2 (index 3) takes [u1, a1, u2], picks u2 and calls sendMessage with its text. An
     * unknown id, or no user message before the index, does nothing.
     */
    fun resendFromMessage(messageId: String) {
        val state = _uiState.value as? Content ?: return
        val messageIndex = state.messages.indexOfFirst { it.id == messageId }
        if (messageIndex == -1) return

        // Find the most recent user message before this message
        val previousUserMessage = state.messages
            .take(messageIndex)
            .lastOrNull { it.role == "user" } ?: return

        // Goes through sendMessage, so a new optimistic message is appended rather than the old
        // one being replaced.
        sendMessage(previousUserMessage.content)
    }

    fun shareVibeCheck(data: VibeCheckData) {
        viewModelScope.launch {
            // Launched so that emit, which may suspend until collectors receive it, does not block
            // the caller.
            _events.emit(ShareVibeCheck(data))
        }
    }

    /**
     * Resolves four strings from the application context on each call, so they follow the current
     * locale. Selecting and creating conversations reset suggestions to this list.
     */
    fun getSuggestions(): List<String> {
        return listOf(
            context.getString(R.string.assistant_suggestion_vibe_check),
            context.getString(R.string.assistant_suggestion_write_post),
            context.getString(R.string.assistant_suggestion_post_ideas),
            context.getString(R.string.assistant_suggestion_engagement),
        )
    }

    /**
     * True when no conversation is active yet or [conversationId] is the active one.
     */
    fun isActiveConversation(conversationId: String): Boolean {
        // The active id is also null when the state is not Content, so every id counts as active
        // then.
        val active = (_uiState.value as? Content)?.activeConversationId
        return active == null || active == conversationId
    }

    /**
     * Ask the UI to open the editor prefilled with [prefillContent].
     */
    fun navigateToEditor(prefillContent: String) {
        viewModelScope.launch {
            // Emitted on the event flow and dropped if no collector is active.
            _events.emit(NavigateToEditor(prefillContent))
        }
    }

    /**
     * Discard a draft (ghost-writer). Performs no backend call.
     * The draft is added to [Content.discardedDraftMessageIds] and
     * [DraftDiscarded] is emitted.
     */
    fun discardDraft(messageId: String) {
        // The state change is synchronous, and only the event emission is launched.
        _uiState.update { state ->
            if (state is Content) {
                state.copy(discardedDraftMessageIds = state.discardedDraftMessageIds + messageId)
            } else {
                state
            }
        }
        viewModelScope.launch {
            _events.emit(DraftDiscarded(messageId))
        }
    }

    /**
     * Stamp the end time on the thinking block of [messageId], or on every block
     * when [messageId] is null. Returns [thinking] unchanged if the block is missing.
     */
    fun closeThinking(
        messageId: String?,
        thinking: Map<String, AssistantThinking>,
    ): Map<String, AssistantThinking> {
        // One clock reading is shared, so closing all blocks gives each the same end time. For
        // blocks {m1, m2}, a null messageId maps both through endedAt(now), while "m3" returns the
        // map unchanged. _uiState is not touched; the caller must store the result.
        val now = clock()
        if (messageId == null) {
            return thinking.mapValues { it.value.endedAt(now) }
        }
        val block = thinking[messageId] ?: return thinking
        // Replaces only the entry for messageId and keeps the rest of the map.
        return thinking + (messageId to block.endedAt(now))
    }

    /**
     * Post content directly to the feed.
     * With a draft message id, tracks the draft's posting state and emits DraftPosted;
     * otherwise emits PostContent.
     */
    fun postContent(content: String, draftMessageId: String? = null) {
        viewModelScope.launch {
            // Mark the draft as posting before the network call.
            if (draftMessageId != null) {
                // The draft is marked as posting before the request, so the UI can show progress
                // while the feed call is in flight.
                _uiState.update { state ->
                    if (state is Content) {
                        state.copy(postingDraftMessageIds = state.postingDraftMessageIds + draftMessageId)
                    } else {
                        state
                    }
                }
            }

            // Every post is sent with type "post" and visibility "public"; only the content
            // varies.
            val request = FeedCreateRequest(
                content = content,
                type = "post",
                visibility = "public",
            )
            when (val result = feedRepository.createFeed(request)) {
                is NetworkResult.Success -> {
                    Timber.d("Posted content to feed: ${result.data.id}")
                    // With a draft id, success moves it from posting to posted and emits
                    // DraftPosted. Without one, PostContent is emitted with the posted text.
                    if (draftMessageId != null) {
                        // Mark the draft posted and clear its in-flight flag.
                        _uiState.update { state ->
                            if (state is Content) {
                                state.copy(
                                    postedDraftMessageIds = state.postedDraftMessageIds + draftMessageId,
                                    postingDraftMessageIds = state.postingDraftMessageIds - draftMessageId,
                                )
                            } else {
                                state
                            }
                        }
                        _events.emit(DraftPosted(draftMessageId))
                    } else {
                        _events.emit(PostContent(content))
                    }
                }
                is NetworkResult.ApiError -> {
                    Timber.w("Failed to post content: ${result.message}")
                    if (draftMessageId != null) {
                        // On failure the draft only leaves the posting set and is not added to
                        // posted. The error text falls back to a string resource when the server
                        // gives none.
                        _uiState.update { state ->
                            if (state is Content) {
                                state.copy(postingDraftMessageIds = state.postingDraftMessageIds - draftMessageId)
                            } else {
                                state
                            }
                        }
                    }
                    _events.emit(
                        ShowError(
                            result.message ?: context.getString(R.string.ghost_writer_post_failed),
                        ),
                    )
                }
                is NetworkResult.EmptyResult -> {}
            }
        }
    }

    /**
     * Generate titles for the given conversations that are still untitled.
     * No-op if nothing is eligible or a naming run is already in flight. Runs
     * sequentially, applies each title as it arrives, and emits a single error
     * if any request failed.
     */
    fun nameUntitledConversations(conversationIds: List<String>) {
        val state = _uiState.value as? Content ?: return
        // The check reads isNamingUntitled before this call sets it. The flag is set only inside
        // the launched coroutine.
        if (state.isNamingUntitled) return
        // Keeps only known conversations that were asked for and have a null or blank title. For
        // ids [a, b, c], where a is titled "Trip", b has no title and c is not in the list, the
        // targets are [b].
        val targets = state.conversations
            .filter { it.id in conversationIds && it.title.isNullOrBlank() }
            .map { it.id }
        if (targets.isEmpty()) return

        viewModelScope.launch {
            // The flag stays true for the whole run and is cleared after the loop, whatever the
            // results.
            _uiState.update { currentState ->
                if (currentState is Content) {
                    currentState.copy(isNamingUntitled = true)
                } else {
                    currentState
                }
            }
            var failedCount = 0
            // Requests run one after another. Each title is applied as it arrives, so the list
            // updates one by one.
            for (conversationId in targets) {
                when (val result = repository.generateConversationTitle(conversationId)) {
                    is NetworkResult.Success -> {
                        val title = result.data.title
                        // A blank generated title is skipped and is not counted as a failure. Only
                        // ApiError adds to failedCount.
                        if (title.isNotBlank()) {
                            updateConversationTitle(conversationId, title)
                        }
                    }
                    is NetworkResult.ApiError -> failedCount++
                    is NetworkResult.EmptyResult -> {}
                }
            }
            _uiState.update { currentState ->
                if (currentState is Content) {
                    currentState.copy(isNamingUntitled = false)
                } else {
                    currentState
                }
            }
            // One error event is sent for any number of failures. For example, two failed targets
            // out of three still produce a single ShowError.
            if (failedCount > 0) {
                _events.emit(ShowError(context.getString(R.string.ai_drawer_name_them_failed)))
            }
        }
    }

    /**
     * Apply a title to the matching conversation in the UI state without refetching.
     */
    internal fun updateConversationTitle(conversationId: String, title: String) {
        // Only the matching conversation is copied with the new title. An id that is not in the
        // list leaves the list unchanged.
        _uiState.update { state ->
            if (state is Content) {
                state.copy(
                    conversations = state.conversations.map {
                        if (it.id == conversationId) it.copy(title = title) else it
                    },
                )
            } else {
                state
            }
        }
    }

    /**
     * Rename a conversation. Marks it as renaming, persists the new title to the
     * backend, applies the server's title on success and emits an error event on failure.
     * No-op if the trimmed title is empty.
     */
    fun renameConversation(conversationId: String, newTitle: String) {
        // Surrounding whitespace is removed before the check and before sending, so "  Trip  " is
        // sent as "Trip" and "   " does nothing.
        val trimmed = newTitle.trim()
        if (trimmed.isEmpty()) return
        viewModelScope.launch {
            _uiState.update { currentState ->
                if (currentState is Content) {
                    // Only one id is tracked. A second rename started before the first ends
                    // replaces it, and whichever finishes first sets it back to null.
                    currentState.copy(renamingConversationId = conversationId)
                } else {
                    currentState
                }
            }
            when (val result = repository.renameConversation(conversationId, trimmed)) {
                is NetworkResult.Success -> {
                    // The server's title wins unless it is null or blank, in which case the
                    // trimmed input is shown.
                    val serverTitle = result.data.title?.takeIf { it.isNotBlank() } ?: trimmed
                    updateConversationTitle(conversationId, serverTitle)
                }
                is NetworkResult.ApiError -> {
                    _events.emit(
                        ShowError(
                            result.message ?: context.getString(R.string.ai_drawer_rename_failed),
                        ),
                    )
                }
                is NetworkResult.EmptyResult -> {}
            }
            // Cleared after every outcome, including EmptyResult, so the renaming marker never
            // outlives the request.
            _uiState.update { currentState ->
                if (currentState is Content) {
                    currentState.copy(renamingConversationId = null)
                } else {
                    currentState
                }
            }
        }
    }
}

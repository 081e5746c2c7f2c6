/*
 * Holds the loaded conversation for a chat settings screen and sends each setting change to the
 * server through MessagingRepository, reverting or correcting local state from the response.
 * loadSettings must succeed first, since most mutators return early unless uiState is a
 * ConversationSuccessState. Permission changes are applied locally before the request and then
 * replaced by the server's value or rolled back on ApiError. Every request sets loadingFlow to
 * true while it runs, and outcomes that need user feedback are emitted once on eventsFlow. Media
 * uploads go through MediaRepository before the resulting CDN URL is saved as the group icon.
 */
package live.vync.features.messaging.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.translation.AutoTranslateChats
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.repository.uploadViaPresigned
import live.vync.features.messaging.api.UpdateRoomSettingsRequest
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.RoomRulesView
import live.vync.features.messaging.repository.MessagingRepository
import app.chat.model.GroupSettings

@HiltViewModel
class ChatSettingsViewModel @Inject constructor(
    private val messagingRepository: MessagingRepository,
    private val mediaRepository: MediaRepository,
    private val autoTranslateChats: AutoTranslateChats
) : ViewModel() {

    /**
     * Starts idle and becomes a ConversationSuccessState or UnavailableErrorState once
     * loadSettings finishes; the permission, icon and setting methods read it as their
     * precondition.
     */
    private val _uiState = MutableStateFlow<MessageListState>(MessageListIdle.INSTANCE)
    val uiState: StateFlow<MessageListState> = _uiState.asStateFlow()

    /**
     * Set to true at the start of each network coroutine and back to false after its result is
     * handled, so overlapping calls can clear it while another is still running.
     */
    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _events = MutableSharedFlow<Any>()
    val eventsFlow = _events.asSharedFlow()

    /** Whether auto-translation is on for [conversationId], as [setAutoTranslate] stores it. */
    fun autoTranslate(conversationId: String): Flow<Boolean> = autoTranslateChats.observe(conversationId)

    /**
     * Saves under a key built from the id, e.g. conversation "c1" is stored as
     * "auto_translate_c1".
     */
    fun setAutoTranslate(conversationId: String, enabled: Boolean) {
        viewModelScope.launch {
            autoTranslateChats.storageManager.saveBooleanFlow("auto_translate_$conversationId", enabled)
        }
    }

    fun updatePostPermission(conversationId: String, postPermission: String) {
        // Does nothing until a conversation has loaded successfully.
        val current = _uiState.value as? ConversationSuccessState ?: return
        val conversation = current.conversation ?: return
        val rules = conversation.roomRules ?: RoomRulesView()
        // A missing rule counts as "all_members", so a request for "all_members" on a room without
        // rules returns here without a network call.
        val existing = rules.postPermission ?: "all_members"
        if (existing == postPermission) return

        // The UI shows the new value before the server answers.
        updateLocalPostPermission(postPermission)

        viewModelScope.launch {
            _loading.value = true
            when (val result = messagingRepository.updateRoomRules(conversationId, UpdateRoomSettingsRequest(postPermission = postPermission))) {
                is NetworkSuccess -> {
                    val response = result.value
                    // The server's value wins; the requested value is used only if the response
                    // omits it.
                    updateLocalPostPermission(response.postPermission ?: postPermission)
                }
                is ApiError -> {
                    // Restores the value captured before the optimistic write, which may be null
                    // rather than "all_members".
                    updateLocalPostPermission(rules.postPermission)
                    _events.emit(ShowMessageUiEvent(result.message ?: "Couldn't update who can post"))
                }
                is EmptyResult -> {}
            }
            _loading.value = false
        }
    }

    // Writes the post permission into the loaded conversation's room rules
    private fun updateLocalPostPermission(postPermission: String?) {
        // Does nothing when no conversation is loaded, so late responses after a reload failure
        // change nothing.
        val current = _uiState.value as? ConversationSuccessState ?: return
        val conversation = current.conversation ?: return
        _uiState.value = current.copy(
            conversation = conversation.copy(
                roomRules = (conversation.roomRules ?: RoomRulesView()).copy(postPermission = postPermission)
            )
        )
    }

    fun updateMediaPermission(conversationId: String, mediaPermission: String) {
        val current = _uiState.value as? ConversationSuccessState ?: return
        val conversation = current.conversation ?: return
        val previous = conversation.mediaPermission
        // The stored value goes through GroupSettings.normalizePostPermission before the
        // comparison, while the raw previous value is kept for rollback.
        val normalized = GroupSettings.normalizePostPermission(previous)
        if (normalized == mediaPermission) return

        // Optimistic local update
        _uiState.value = current.copy(
            conversation = conversation.copy(mediaPermission = mediaPermission)
        )

        viewModelScope.launch {
            _loading.value = true
            when (val result = messagingRepository.updateRoomMediaPermission(conversationId, mediaPermission)) {
                is NetworkSuccess -> {
                    // Applied to whatever state is current when the response arrives, not the
                    // snapshot taken before the request.
                    val effective = result.value.mediaPermission ?: mediaPermission
                    (_uiState.value as? ConversationSuccessState)?.let { state ->
                        state.conversation?.let { currentConv ->
                            _uiState.value = state.copy(
                                conversation = currentConv.copy(mediaPermission = effective)
                            )
                        }
                    }
                }
                is ApiError -> {
                    (_uiState.value as? ConversationSuccessState)?.let { state ->
                        state.conversation?.let { currentConv ->
                            _uiState.value = state.copy(
                                conversation = currentConv.copy(mediaPermission = previous)
                            )
                        }
                    }
                    // The rollback above restores the raw previous value before this message is
                    // shown.
                    _events.emit(ShowMessageUiEvent(result.message ?: "Couldn't update who can send media"))
                }
                is EmptyResult -> {}
            }
            _loading.value = false
        }
    }

    fun loadSettings(conversationId: String, silent: Boolean) {
        val alreadyLoaded = _uiState.value as? ConversationSuccessState
        // A silent reload is honoured only when a conversation is already loaded; otherwise it
        // behaves like a full load.
        val isSilent = silent && alreadyLoaded != null
        
        viewModelScope.launch {
            if (!isSilent) {
                // A full load clears the screen back to idle while the request runs.
                _uiState.value = MessageListIdle.INSTANCE
            }
            when (val result = messagingRepository.getConversation(conversationId)) {
                is NetworkSuccess -> {
                    val conv = result.value
                    
                    // A silent refresh replaces only the conversation and settings, keeping the
                    // role flags from the earlier load, and keeps the old settings if the response
                    // has none.
                    if (isSilent) {
                        val current = _uiState.value as? ConversationSuccessState
                        if (current != null) {
                            _uiState.value = current.copy(
                                conversation = conv,
                                settings = conv.settings ?: current.settings
                            )
                        }
                        return@launch
                    }

                    val settings = conv.settings ?: ConversationSettings()
                    
                    // Non-group chats keep these defaults: leaving is allowed and the role counts
                    // as unresolved.
                    var canLeaveGroup = true
                    var isGroupOwnerResolved = false
                    var isGroupRoleResolved = false
                    if (conv.conversationType == ConversationType.GROUP) {
                        when (val participants = messagingRepository.getConversationParticipants(conversationId)) {
                            is NetworkSuccess -> {
                                // Any role containing "owner" counts; e.g. role "owner" gives
                                // isGroupOwnerResolved true, canLeaveGroup false, canEditGroupIcon
                                // true.
                                isGroupOwnerResolved = participants.value.currentUserRole?.contains("owner") == true
                                canLeaveGroup = !isGroupOwnerResolved
                                isGroupRoleResolved = true
                            }
                            is ApiError -> {
                                // When the role can't be fetched, leaving stays allowed and
                                // isGroupRoleResolved stays false, so uploadGroupIcon will not
                                // block the user.
                                canLeaveGroup = true
                            }
                            is EmptyResult -> {
                                canLeaveGroup = true
                            }
                        }
                    }
                    _uiState.value = ConversationSuccessState(
                        settings = settings,
                        conversation = conv,
                        canLeaveGroup = canLeaveGroup,
                        canEditGroupIcon = isGroupOwnerResolved,
                        isGroupRoleResolved = isGroupRoleResolved
                    )
                }
                is ApiError -> {
                    // A failed silent refresh leaves the loaded state untouched.
                    if (!isSilent) {
                        val msg = result.message ?: "Failed to load settings"
                        // HTTP 403 or 404 marks the conversation as unavailable; other errors,
                        // e.g. 500, pass false.
                        val isUnavailable = result.httpStatus == 403 || result.httpStatus == 404
                        _uiState.value = UnavailableErrorState(msg, isUnavailable)
                    }
                }
                is EmptyResult -> {}
            }
        }
    }

    fun renameGroup(conversationId: String, name: String) {
        // Surrounding whitespace is dropped before both the check and the request, so "  Team " is
        // sent as "Team".
        val trimmed = name.trim()
        if (trimmed.isBlank()) {
            viewModelScope.launch { _events.emit(ShowMessageUiEvent("Group name is required")) }
            return
        }
        viewModelScope.launch {
            _loading.value = true
            when (val result = messagingRepository.renameGroup(conversationId, trimmed)) {
                is NetworkSuccess -> {
                    val current = _uiState.value as? ConversationSuccessState
                    // Role flags and settings carry over from the loaded state; with nothing
                    // loaded, the response's settings and the defaults (can leave, cannot edit
                    // icon, role unresolved) are used.
                    _uiState.value = ConversationSuccessState(
                        settings = current?.settings ?: result.value.settings ?: ConversationSettings(),
                        conversation = result.value,
                        canLeaveGroup = current?.canLeaveGroup ?: true,
                        canEditGroupIcon = current?.canEditGroupIcon ?: false,
                        isGroupRoleResolved = current?.isGroupRoleResolved ?: false
                    )
                    _events.emit(ShowMessageUiEvent("Group renamed"))
                }
                is ApiError -> _events.emit(ShowMessageUiEvent(result.message ?: "Failed to rename group"))
                is EmptyResult -> {}
            }
            _loading.value = false
        }
    }

    fun uploadGroupIcon(uri: Uri, conversationId: String) {
        val current = _uiState.value as? ConversationSuccessState ?: return
        // Only a resolved non-owner role is refused; if the role lookup failed, the upload is
        // attempted and the server decides.
        if (current.isGroupRoleResolved && !current.canEditGroupIcon) {
            viewModelScope.launch {
                _events.emit(ShowMessageUiEvent("Only group owner can update group icon"))
            }
            return
        }
        viewModelScope.launch {
            _loading.value = true
            // runCatching turns any exception from the upload into the onFailure branch instead of
            // ending the coroutine.
            val upload = runCatching {
                mediaRepository.uploadViaPresigned(listOf(MediaFile(uri = uri, type = MediaType.IMAGE, displayName = "group_icon.jpg", size = 0L, dateAdded = 0L)))
            }
            upload.fold(
                onSuccess = { uploaded ->
                    val url = uploaded.firstOrNull()?.let { MediaRepository.CDN_BASE_URL + it.key }
                    if (url != null) {
                        when (val result = messagingRepository.updateGroupProfile(conversationId, profilePic = url)) {
                            is NetworkSuccess -> {
                                // Falls back to the snapshot taken before the upload if the state
                                // stopped being a loaded conversation meanwhile.
                                val baseState = (_uiState.value as? ConversationSuccessState) ?: current
                                _uiState.value = baseState.copy(conversation = result.value)
                                _events.emit(ShowMessageUiEvent("Group icon updated"))
                            }
                            is ApiError -> _events.emit(ShowMessageUiEvent(result.message ?: "Failed to update group icon"))
                            is EmptyResult -> {}
                        }
                    } else {
                        _events.emit(ShowMessageUiEvent("Could not upload image"))
                    }
                },
                onFailure = {
                    _events.emit(ShowMessageUiEvent(it.message ?: "Failed to upload image"))
                }
            )
            // Reached on every path, including upload failure, because runCatching keeps
            // exceptions inside the fold.
            _loading.value = false
        }
    }

    fun leaveGroup(conversationId: String) {
        val currentState = _uiState.value
        // Only blocks when a loaded state says the user can't leave; from idle or error states the
        // request is still sent.
        if (currentState is ConversationSuccessState && !currentState.canLeaveGroup) {
            viewModelScope.launch { _events.emit(ShowMessageUiEvent("Group owner cannot leave the group")) }
            return
        }

        viewModelScope.launch {
            _loading.value = true
            when (val result = messagingRepository.leaveConversation(conversationId)) {
                is NetworkSuccess -> _events.emit(SearchIdle.INSTANCE)
                is ApiError -> _events.emit(ShowMessageUiEvent(result.message ?: "Failed to leave group"))
                is EmptyResult -> {}
            }
            _loading.value = false
        }
    }

    fun updateSetting(conversationId: String, key: ChatSettingKey, value: Any) {
        // Works from the state captured here; both the success and error branches copy this
        // snapshot, not the state current when the response arrives.
        val currentState = _uiState.value as? ConversationSuccessState ?: return
        
        viewModelScope.launch {
            _loading.value = true
            
            // Kept as the value to restore on ApiError, since no optimistic change is made to
            // settings before the request.
            val newSettings = currentState.settings
            var isPinned: Boolean? = null
            var isMuted: Boolean? = null
            var isArchived: Boolean? = null
            var autoDeleteEnabled: Boolean? = null
            var notificationPreference: String? = null
            var readReceipts: Boolean? = null
            var allowCalls: Boolean? = null
            
            // Only the field matching the key is set and every other field stays null; the value
            // must be a Boolean, or a String for NOTIFICATION_PREFERENCE, otherwise the cast
            // throws ClassCastException.
            when (key) {
                ChatSettingKey.PIN -> isPinned = value as Boolean
                ChatSettingKey.MUTE -> isMuted = value as Boolean
                ChatSettingKey.ARCHIVE -> isArchived = value as Boolean
                ChatSettingKey.AUTO_DELETE -> autoDeleteEnabled = value as Boolean
                ChatSettingKey.NOTIFICATION_PREFERENCE -> notificationPreference = value as String
                ChatSettingKey.READ_RECEIPTS -> readReceipts = value as Boolean
                ChatSettingKey.ALLOW_CALLS -> allowCalls = value as Boolean
            }

            // The mute flag is derived from the key, e.g. NOTIFICATION_PREFERENCE "mute" sends
            // isMuted true, "all" sends false, and PIN sends null.
            val isMutedFromPreference = when {
                key == ChatSettingKey.MUTE -> isMuted
                key == ChatSettingKey.NOTIFICATION_PREFERENCE -> notificationPreference == "mute"
                else -> null
            }
            
            when (val result = messagingRepository.updateConversationSettings(
                conversationId = conversationId,
                isPinned = isPinned,
                isMuted = isMutedFromPreference,
                isArchived = isArchived,
                autoDeleteEnabled = autoDeleteEnabled,
                notificationPreference = notificationPreference,
                readReceipts = readReceipts,
                allowCalls = allowCalls
            )) {
                is NetworkSuccess -> {
                    // The settings returned by the server replace the local ones wholesale.
                    _uiState.value = currentState.copy(settings = result.value)
                }
                is ApiError -> {
                    // Revert on error
                    _uiState.value = currentState.copy(settings = newSettings)
                }
                is EmptyResult -> {}
            }
            
            _loading.value = false
        }
    }
}

package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.vync.features.messaging.repository.MessagingRepository
import app.chat.model.ModerationPermissions
/**
 * Tracks which participants of a group conversation hold a privileged role.
 */
class ChatPrivilegedRoles @Inject constructor(
    private val repository: MessagingRepository,
) {
    private val _roles = MutableStateFlow<Map<String, String>>(emptyMap())

    /** userId → role for the current conversation. */
    val roles: StateFlow<Map<String, String>> = _roles.asStateFlow()

    private var conversationId: String? = null

    /** Bumped per refresh so a superseded fetch can't overwrite a newer one. */
    private var refreshGeneration = 0

    /**
     * Fetches the participants' roles, but only in group chats where the
     * viewer can delete messages or mute without being able to manage
     * moderators; otherwise the map is cleared.
     *
     * Switching to another conversation clears the map first. The
     * per-refresh generation stops a superseded fetch from overwriting the
     * result of a newer one.
     */
    suspend fun refresh(conversation: Conversation) {
        // Taken before any suspension, so a later call bumps the counter while this one waits on
        // the network.
        val generation = ++refreshGeneration
        // Leaving another conversation's roles visible while this fetch runs would show them
        // against the wrong participants.
        if (conversationId != conversation.id) {
            conversationId = conversation.id
            _roles.value = emptyMap()
        }
        // A null viewerPermissions counts as not allowed.
        val canSeeRoles = conversation.conversationType != ConversationType.INDIVIDUAL &&
            (conversation.viewerPermissions?.let { perms ->
                !perms.canManageModerators &&
                    (perms.canDeleteMessages || perms.canMute)
            } ?: false)
        // The clear runs before any suspension, so a newer refresh always overwrites it.
        if (!canSeeRoles) {
            _roles.value = emptyMap()
            return
        }

        // The result is applied only if no refresh started while this fetch was pending.
        when (val result = repository.getConversationParticipants(conversation.id)) {
            is NetworkSuccess -> if (generation == refreshGeneration) {
                _roles.value =
                    ModerationPermissions.rolesByUserId(result.data.participants)
            }
            is ApiError -> {
                // Roles are only a hint: on error the map is left as it is.
                Timber.tag(TAG)
                ErrorReporter.report(result.message)
            }
            is EmptyResult -> Unit
        }
    }

    /** Forgets the roles of the conversation being left; a fetch still running is ignored. */
    fun clear() {
        refreshGeneration++
        conversationId = null
        _roles.value = emptyMap()
    }

    private companion object {
        private const val TAG = "ChatPrivilegedRoles"
    }
}

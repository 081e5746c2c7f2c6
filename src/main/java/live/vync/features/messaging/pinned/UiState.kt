package live.vync.features.messaging.pinned

import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.ModerationRefusal
import live.social.features.messaging.models.PinnedMessage
import live.social.features.messaging.models.ViewerPermissions
import app.chat.model.RoleChecks

/**
 * UI state of the pinned-messages sub-screen.
 */
internal data class UiState(
    val pins: List<PinnedMessage> = emptyList(),
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false,
    val failure: FailureKind? = null,
    val failureFromLoad: Boolean = false,
    val currentUserRole: String? = null,
    val viewerPermissions: ViewerPermissions? = null,
    val refusal: ModerationRefusal? = null,
    val conversationType: ConversationType = ConversationType.UNKNOWN,
    val conversationId: String? = null,
) {
    /**
     * Null when there are no pins.
     */
    val firstPin: PinnedMessage? get() = pins.firstOrNull()

    /**
     * DMs always allow pinning; elsewhere the viewer permissions decide, and without them
     * groups and community rooms fall back to the user's role.
     */
    fun canPin(): Boolean = when {
        // Checked before the permissions, so a DM allows pinning whatever they say.
        conversationType == ConversationType.INDIVIDUAL -> true
        // When permissions are present they decide, even if they say no. The role is then ignored.
        viewerPermissions != null -> viewerPermissions.canPin
        else -> when (conversationType) {
            ConversationType.INDIVIDUAL -> true
            ConversationType.GROUP, ConversationType.COMMUNITY_ROOM -> RoleChecks.isPrivilegedRole(currentUserRole)
            // Without permissions, channels and unknown types never allow pinning.
            ConversationType.CHANNEL, ConversationType.UNKNOWN -> false
        }
    }
}

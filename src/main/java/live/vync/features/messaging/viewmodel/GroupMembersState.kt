/*
 * Immutable state for a group's member screen, holding participants, the viewer's role and
 * permissions, and a search query that drives the filtered list and the empty-result flag.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.Participant
import live.social.features.messaging.models.ViewerPermissions

data class GroupMembersState(
    val isLoading: Boolean = false,
    val isActionInProgress: Boolean = false,
    val participants: List<Participant> = emptyList(),
    val currentUserRole: String? = null,
    val currentUserId: String? = null,
    val errorMessage: String? = null,
    val mutedUserIds: Set<String> = emptySet(),
    // True for community chat rooms.
    val isCommunityRoom: Boolean = false,
    val viewerPermissions: ViewerPermissions? = null,
    val conversationType: ConversationType = ConversationType.GROUP,
    val searchQuery: String = ""
) {
    /**
     * A group with 200 or more participants counts as full.
     */
    val isAtMemberLimit: Boolean get() = participants.size >= 200

    fun filterParticipants(): List<Participant> {
        // A blank query returns every participant; otherwise this is a case-sensitive substring
        // match, and a null name or username never matches.
        val query = searchQuery.trim()
        if (query.isEmpty()) return participants
        return participants.filter {
            it.fullName?.contains(query) == true ||
                it.username?.contains(query) == true
        }
    }

    /**
     * Needs a non-empty member list, so an empty group never shows a no-results state.
     */
    val hasNoSearchResults: Boolean
        get() = searchQuery.isNotBlank() && participants.isNotEmpty() && filterParticipants().isEmpty()

    // Falls back to the role when the server sent no viewer permissions.
    val canAddMembers: Boolean
        get() = viewerPermissions?.canAddMembers ?: (currentUserRole == "owner" || currentUserRole == "admin")
}

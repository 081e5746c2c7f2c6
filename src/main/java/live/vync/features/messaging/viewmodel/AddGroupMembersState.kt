/*
 * Immutable state for picking users to add to a group; the only derived value narrows the loaded
 * users by the search text.
 */
package live.vync.features.messaging.viewmodel

data class AddGroupMembersState(
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val isSubmitting: Boolean = false,
    val users: List<GroupCandidateUser> = emptyList(),
    val selectedUserIds: Set<String> = emptySet(),
    val searchQuery: String = "",
    val hasMore: Boolean = false,
    val currentMemberCount: Int = 0,
    val availableSlots: Int = 0,
    val errorMessage: String? = null,
    val bannedUserIds: Set<String> = emptySet()
) {
    /**
     * Case-sensitive match on the trimmed query: "Ann " finds "Annabel" but not "anna".
     */
    val filterUsers: List<GroupCandidateUser>
        get() = if (searchQuery.isBlank()) users
        else users.filter { it.fullName.contains(searchQuery.trim()) || it.username?.contains(searchQuery.trim()) == true }
}

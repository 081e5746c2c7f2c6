/*
 * Holds create-group screen input, loading flags, candidate users, the selected ids and any error
 * message.
 */
package live.vync.features.messaging.viewmodel

data class CreateGroupState(
    val groupName: String,
    val searchQuery: String,
    val isLoading: Boolean,
    val isSearching: Boolean,
    val isCreating: Boolean,
    val users: List<GroupCandidateUser>,
    val selectedUserIds: Set<String>,
    val hasMore: Boolean,
    val errorMessage: String?,
) {
    fun filteredUsers(): List<GroupCandidateUser> {
        if (searchQuery.isBlank()) {
            return users
        }
        // A blank query returns every user; otherwise the trimmed query matches full name or
        // username ignoring case, so " an " matches "Anna", and a null username never matches.
        return users.filter { user ->
            val q = searchQuery.trim()
            (user.fullName.contains(q, ignoreCase = true) == true)
                || (user.username?.contains(q, ignoreCase = true) == true)
        }
    }
}

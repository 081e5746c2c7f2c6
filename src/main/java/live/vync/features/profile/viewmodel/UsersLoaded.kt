/*
 * A user-list page with a flag for more pages; its text form is labelled Success.
 */
package live.vync.features.profile.viewmodel

import live.vync.features.auth.models.User

data class UsersLoaded(val users: List<User>, val hasMore: Boolean) : UserListState() {
    override fun toString(): String = "Success(users=$users, hasMore=$hasMore)"
}

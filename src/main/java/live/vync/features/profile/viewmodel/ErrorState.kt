/*
 * List failure state; its text form leaves out the error code.
 */
package live.vync.features.profile.viewmodel

data class ErrorState(val message: String, val errorCode: String? = null) : UserListState() {
    override fun toString(): String = "Error(message=$message)"
}

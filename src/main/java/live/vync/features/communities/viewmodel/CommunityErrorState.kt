/*
 * `DataState` error holding a message; it prints as "Error(message=...)" without the class name.
 */
package live.vync.features.communities.viewmodel

data class CommunityErrorState(val message: String) : DataState() {
    override fun toString(): String = "Error(message=$message)"
}

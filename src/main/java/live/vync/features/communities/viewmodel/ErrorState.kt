/*
 * `ResultState` error holding a message; it prints as "Error(message=...)" without the class name.
 */
package live.vync.features.communities.viewmodel

data class ErrorState(val message: String) : ResultState() {
    override fun toString(): String = "Error(message=$message)"
}

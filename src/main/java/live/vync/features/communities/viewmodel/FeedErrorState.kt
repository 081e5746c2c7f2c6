/*
 * `ViewState` error holding a message; it prints as "Error(message=...)" without the class name.
 */
package live.vync.features.communities.viewmodel

data class FeedErrorState(val message: String) : ViewState() {
    override fun toString(): String = "Error(message=$message)"
}

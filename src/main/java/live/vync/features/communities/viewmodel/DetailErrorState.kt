/*
 * `FeedBase` error holding a message; it prints as "Error(message=...)" without the class name.
 */
package live.vync.features.communities.viewmodel

data class DetailErrorState(val message: String) : FeedBase() {
    override fun toString(): String = "Error(message=$message)"
}

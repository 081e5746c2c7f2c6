/*
 * Explore screen state for a failed load, set only while no content is shown.
 */
package live.vync.features.explore.viewmodel

data class ErrorState(
    val message: String,
) : ExploreStateBase() {
    override fun toString(): String = "Error(message=$message)"
}

package live.vync.features.communities.viewmodel

/**
 * The community detail state while no community has been loaded yet.
 */
object LoadingState3 : ResultState() {
    override fun toString(): String = "Loading"
}

package live.vync.features.communities.viewmodel

/**
 * The community detail state while no community has been loaded yet.
 */
object CommunityDetailLoading : ResultState() {
    override fun toString(): String = "Loading"
}

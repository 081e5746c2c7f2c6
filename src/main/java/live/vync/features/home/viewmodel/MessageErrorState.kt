package live.vync.features.home.viewmodel

/**
 * Same Error(message=...) string form as ErrorState, under CommentsState.
 */
data class MessageErrorState(val message: String) : CommentsState() {
    override fun toString(): String = "Error(message=$message)"
}

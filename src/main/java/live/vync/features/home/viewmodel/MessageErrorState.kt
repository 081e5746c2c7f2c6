package live.vync.features.home.viewmodel

/**
 * Same Error(message=...) string form as ErrorState, under AlertDismissLambda.
 */
data class MessageErrorState(val message: String) : AlertDismissLambda() {
    override fun toString(): String = "Error(message=$message)"
}

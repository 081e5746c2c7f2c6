package live.vync.features.profile.viewmodel

/**
 * toString reports the type as Error, not ErrorState.
 */
data class ErrorState(val message: String, val errorCode: String? = null) : ErrorState2() {
    override fun toString(): String = "Error(message=$message)"
}

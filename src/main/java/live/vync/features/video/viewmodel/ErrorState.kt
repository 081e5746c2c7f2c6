package live.vync.features.video.viewmodel

/** Error state - contains error message */
data class ErrorState(val message: String) : VideoUiState() {
    /**
     * Prints as Error rather than as the class name ErrorState.
     */
    override fun toString(): String = "Error(message=$message)"
}

package live.vync.features.communities.viewmodel

data class ErrorState3(val message: String): UiState(), ViewModelTag {
    /**
     * Prints as Error(message=...) rather than the class name ErrorState3.
     */
    override fun toString(): String = "Error(message=$message)"
}

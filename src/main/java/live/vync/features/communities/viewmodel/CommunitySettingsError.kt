package live.vync.features.communities.viewmodel

data class CommunitySettingsError(val message: String): UiState(), ViewModelTag {
    /**
     * Prints as Error(message=...) rather than the class name CommunitySettingsError.
     */
    override fun toString(): String = "Error(message=$message)"
}

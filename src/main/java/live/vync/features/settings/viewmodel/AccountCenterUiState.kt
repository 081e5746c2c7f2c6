package live.vync.features.settings.viewmodel

/** The account center has a single state: its content is shown. */
sealed interface AccountCenterUiState {
    data object Content : AccountCenterUiState
}

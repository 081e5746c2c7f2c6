package live.vync.features.chat.viewmodel

/** Chat screen state: [Loading] until conversations load, then [Content], or [Error]. */
sealed interface ChatUiState {
    data object Loading : ChatUiState
}

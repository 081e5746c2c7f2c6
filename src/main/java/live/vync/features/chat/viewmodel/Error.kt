/*
 * Chat UI state that holds only an error message, instead of Content.
 */
package live.vync.features.chat.viewmodel

data class Error(val message: String) : ChatUiState

/*
 * One-off event asking to open the editor with prefilled text.
 */
package live.vync.features.chat.viewmodel

data class NavigateToEditor(val prefillContent: String) : UiEvent

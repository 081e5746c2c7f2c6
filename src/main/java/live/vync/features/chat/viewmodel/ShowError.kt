/*
 * One-off event that carries an error message for display.
 */
package live.vync.features.chat.viewmodel

data class ShowError(val message: String) : UiEvent

/*
 * Search state carrying one message string, printed as ShowMessage(message=...).
 */
package live.vync.features.messaging.viewmodel

internal data class ShowMessageUiEvent(val message: String) : SearchState() {
    override fun toString(): String = "ShowMessage(message=$message)"
}

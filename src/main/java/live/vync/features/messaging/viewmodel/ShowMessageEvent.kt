/*
 * View state carrying a message text, printed as ShowMessage(message=...).
 */
package live.vync.features.messaging.viewmodel

internal data class ShowMessageEvent(val message: String) : ViewState() {
    override fun toString(): String = "ShowMessage(message=$message)"
}

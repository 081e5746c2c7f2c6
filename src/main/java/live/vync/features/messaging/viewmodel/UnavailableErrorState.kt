/*
 * Message list error state with a text and an unavailable flag, both of which toString prints.
 */
package live.vync.features.messaging.viewmodel

internal data class UnavailableErrorState(val message: String, val unavailable: Boolean) : MessageListState() {
    override fun toString(): String = "Error(message=$message, unavailable=$unavailable)"
}

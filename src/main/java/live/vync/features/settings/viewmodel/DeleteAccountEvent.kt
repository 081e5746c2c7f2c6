/*
 * States that an account-deletion request moves through, where Error carries the message to show.
 */
package live.vync.features.settings.viewmodel

/** Progress of an account-deletion request. */
sealed interface DeleteAccountEvent {
    data object Idle : DeleteAccountEvent
    data object Loading : DeleteAccountEvent
    data object Success : DeleteAccountEvent
    data class Error(val message: String) : DeleteAccountEvent
}

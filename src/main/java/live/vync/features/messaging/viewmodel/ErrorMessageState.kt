/*
 * Reaction state carrying an error text, printed as Error(message=...).
 */
package live.vync.features.messaging.viewmodel

internal data class ErrorMessageState(val message: String) : ReactionState() {
    override fun toString(): String = "Error(message=$message)"
}

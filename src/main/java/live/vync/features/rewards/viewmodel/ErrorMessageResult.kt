/*
 * Error result carrying a message; toString prints it as Error(message=...).
 */
package live.vync.features.rewards.viewmodel

data class ErrorMessageResult(val message: String) : MarkerBase() {
    override fun toString(): String = "Error(message=$message)"
}

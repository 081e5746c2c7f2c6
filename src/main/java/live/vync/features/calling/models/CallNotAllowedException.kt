/*
 * Exception that carries a CallRefusal.Reason, with an optional message passed to Exception.
 */
package live.vync.features.calling.models

class CallNotAllowedException(
    val reason: CallRefusal.Reason,
    message: String?,
) : Exception(message)

package live.vync.core.voice

/** Session state carrying an error message. */
data class ErrorState(val message: String) : SessionState {
    /**
     * Renders as Error(message=...) instead of the default ErrorState(...) form.
     */
    override fun toString(): String = "Error(message=$message)"
}

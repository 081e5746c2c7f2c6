package live.vync.core.voice

/** Emitted when the session state changes. */
data class StateChangedEvent(val state: SessionState) : VoiceEvent {
    /**
     * Prints as State(state=...) rather than the default StateChangedEvent(...) form.
     */
    override fun toString(): String = "State(state=$state)"
}

package live.vync.core.voice

/** The voice call's state as the call screen shows it: the session's [SessionState]. */
typealias VoiceCallState = SessionState

/** No call has started yet. */
data object IdleState : SessionState {
    override fun toString(): String = "Idle"
}

/** The call was ended on this side. */
data object VoiceCallStateEnded : SessionState {
    override fun toString(): String = "Ended"
}

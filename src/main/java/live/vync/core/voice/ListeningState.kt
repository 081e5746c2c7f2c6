package live.vync.core.voice

/** The assistant is listening to the user. */
data object ListeningState : SessionState {
    override fun toString(): String = "Listening"
}

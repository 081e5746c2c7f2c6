package live.vync.core.voice

/** The assistant has started speaking its reply. */
data object ResponseStartedState : SessionState {
    override fun toString(): String = "Speaking"
}

package live.vync.core.voice

/** The user has not consented to AI voice yet; the session ends. */
data object ConsentRequiredState : SessionState

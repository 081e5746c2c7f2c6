package live.vync.core.voice

/** The voice budget is used up; the session ends. */
data object BudgetExhaustedState : SessionState

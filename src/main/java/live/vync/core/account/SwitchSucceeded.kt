package live.vync.core.account

/** The switch finished: the target account's session is active. */
data object SwitchSucceeded : AccountSwitchResult

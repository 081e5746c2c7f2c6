package ghost

/** A room joined as a ghost that was persisted so it can be closed later; the account id may be absent. */
data class GhostSession(val roomId: String, val accountId: String?)

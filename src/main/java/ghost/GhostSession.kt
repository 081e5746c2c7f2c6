package ghost

/** A ghost room session left persisted by a room joined as a ghost: the room, and the account that joined it. */
data class GhostSession(val roomId: String, val accountId: String?)

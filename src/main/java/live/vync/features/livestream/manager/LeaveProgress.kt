package live.vync.features.livestream.manager

/** A leave in flight: its id and whether its callbacks have run. */
data class LeaveProgress(val leaveId: String, val done: Boolean)

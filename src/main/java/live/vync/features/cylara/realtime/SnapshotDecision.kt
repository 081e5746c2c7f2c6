package live.vync.features.cylara.realtime

/** What the client should do in response to a room snapshot and the pending buffered events. */
data class SnapshotDecision<M>(
    val replaceRoster: Boolean,
    val drain: List<M>,
    val needsResync: Boolean
)

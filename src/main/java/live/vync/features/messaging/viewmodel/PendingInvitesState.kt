package live.vync.features.messaging.viewmodel

/**
 * Equality compares the whole items list and the in-progress flag.
 */
data class PendingInvitesState(
    val items: List<PendingRequestUI>,
    val isActionInProgress: Boolean
)

/*
 * Holds the list of pending group invites and whether an action is running.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.PendingGroupInvite

data class PendingInvitesState(
    val items: List<PendingGroupInvite>,
    val isActionInProgress: Boolean
)

package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.GroupInvite

/** The group invites list: its rows, whether it is loading or failed, and a group just joined to open. */
data class GroupInvitesState(
    val isLoading: Boolean = true,
    val items: List<GroupInvite> = emptyList(),
    val loadFailed: Boolean = false,
    val joinedGroup: JoinedGroup? = null
)

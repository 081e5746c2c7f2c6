/*
 * Holds the decoded list of pending group invites; an absent items field decodes as empty.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupInviteListResponse(
    val items: List<GroupInvite> = emptyList(),
)

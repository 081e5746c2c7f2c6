/*
 * Decodes the pending group invite list; a missing items key gives an empty list.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable
data class PendingGroupInviteListResponse(val items: List<PendingGroupInvite> = emptyList())

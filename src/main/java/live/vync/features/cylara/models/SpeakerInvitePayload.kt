/*
 * A serializable speaker invite that names the invited user as well as the inviter.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.Serializable

@Serializable
data class SpeakerInvitePayload(
    val targetUserId: String,
    val inviterUserId: String,
    val inviterName: String,
    val roomId: String,
    val timestamp: Long
)

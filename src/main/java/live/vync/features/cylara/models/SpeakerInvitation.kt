/*
 * Holds a speaker invite: the inviter, the room and the time it was sent.
 */
package live.vync.features.cylara.models

data class SpeakerInvitation(
    val inviterUserId: String,
    val inviterName: String,
    val roomId: String,
    val timestamp: Long
)

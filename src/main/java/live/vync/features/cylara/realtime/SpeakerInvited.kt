/*
 * Realtime event carrying target and inviter user ids plus an inviter name that may be null.
 */
package live.vync.features.cylara.realtime

data class SpeakerInvited(
    override val seq: Int,
    val targetUserId: String,
    val inviterUserId: String,
    val inviterName: String?
) : RealtimeEvent()

/*
 * Realtime event for a joining user, where only seq, userId and role are non-null and every
 * profile and gifter field may be null.
 */
package live.vync.features.cylara.realtime

data class ParticipantJoined(
    override val seq: Int,
    val userId: String,
    val participantId: String?,
    val username: String?,
    val avatarUrl: String?,
    val role: String,
    val verificationBadges: List<Any?>?,
    val gifterLevel: Int?,
    val gifterBadgeTier: Int?,
    val gifterStyleOff: Boolean?,
) : RealtimeEvent()

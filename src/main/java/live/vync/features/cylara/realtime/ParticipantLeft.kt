/*
 * Realtime event holding only a sequence number and a non-null user id.
 */
package live.vync.features.cylara.realtime

data class ParticipantLeft(
    override val seq: Int,
    val userId: String,
) : RealtimeEvent()

/*
 * Wraps a kick payload as a realtime message; the type is declared in the body, so equals and copy
 * ignore it.
 */
package live.vync.features.cylara.models

data class ParticipantKickedRealtimeMessage(
    val payload: ParticipantKickedPayload
) : CylaRaRealtimeMessage {
    override val type: String = CylaRaRealtimeType.PARTICIPANT_KICKED.value
}

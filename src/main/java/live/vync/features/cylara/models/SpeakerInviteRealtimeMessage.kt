/*
 * Realtime message that carries a speaker invite payload.
 */
package live.vync.features.cylara.models

data class SpeakerInviteRealtimeMessage(
    val payload: SpeakerInvitePayload
) : CylaRaRealtimeMessage {
    /**
     * Declared in the body, so the data class's equals, copy and toString ignore it.
     */
    override val type: String = CylaRaRealtimeType.SPEAKER_INVITE.value
}

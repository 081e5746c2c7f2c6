/*
 * Wraps a hand-raise payload as a realtime message with the fixed hand-raise type.
 */
package live.vync.features.cylara.models

data class HandRaiseRealtimeMessage(
    val payload: HandRaisePayload
) : CylaRaRealtimeMessage {
    override val type: String = CylaRaRealtimeType.HAND_RAISE.value
}

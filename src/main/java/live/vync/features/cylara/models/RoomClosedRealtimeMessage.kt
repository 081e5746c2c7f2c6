package live.vync.features.cylara.models

/**
 * Concrete message for ROOM_CLOSED events.
 */
data class RoomClosedRealtimeMessage(
    val payload: RoomClosedPayload,
) : CylaRaRealtimeMessage {
    /**
     * Taken from the enum's value, so this type string always matches ROOM_CLOSED.
     */
    override val type = CylaRaRealtimeType.ROOM_CLOSED.value
}

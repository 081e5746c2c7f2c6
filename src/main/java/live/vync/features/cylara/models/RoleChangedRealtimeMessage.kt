package live.vync.features.cylara.models

/**
 * Concrete message for ROLE_CHANGED events.
 */
data class RoleChangedRealtimeMessage(
    val payload: RoleChangedPayload,
) : CylaRaRealtimeMessage {
    /**
     * Taken from the enum's value, so this type string always matches ROLE_CHANGED.
     */
    override val type = CylaRaRealtimeType.ROLE_CHANGED.value
}

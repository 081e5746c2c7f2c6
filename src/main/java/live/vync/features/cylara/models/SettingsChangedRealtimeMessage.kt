/*
 * Wraps a settings payload as a realtime message typed SETTINGS_CHANGED.
 */
package live.vync.features.cylara.models

data class SettingsChangedRealtimeMessage(
    val payload: SettingsChangedPayload,
) : CylaRaRealtimeMessage {
    override val type: String = CylaRaRealtimeType.SETTINGS_CHANGED.value
}

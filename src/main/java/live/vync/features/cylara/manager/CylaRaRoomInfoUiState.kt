package live.vync.features.cylara.manager

/**
 * UI state holding an audio room's info.
 */
data class CylaRaRoomInfoUiState(
    val roomId: String?,
    val roomName: String?,
    val roomTopic: String?,
    val isCommentsEnabled: Boolean,
    val isHandRaiseEnabled: Boolean,
    /** Whether cohosts may kick; null when not set. */
    val cohostsCanKick: Boolean?,
    val hostLevel: Int?,
    val hostBadgeTier: Int?,
    val hostStyleOff: Boolean?,
)

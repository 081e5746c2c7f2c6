package live.vync.features.cylara.manager

// ---------------------------------------------------------------------------
// Granular UI-state data classes
// ---------------------------------------------------------------------------

/**
 * Participant-related part of the audio room UI state.
 */
public data class CylaRaParticipantsUiState(
    val participants: List<ParticipantUiModel>,
    val participantCount: Int,
    val handRaisedUsers: List<Int>,
    val handRaisedAt: Map<Int, Long>,
)

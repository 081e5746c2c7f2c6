package live.vync.features.cylara.models

/**
 * The gifter tier whose speaking decor a participant wears on stage: null when the participant
 * turned the style off or the tier is below the first decor (2), so the plain speaking ring shows.
 */
fun getSpeakingStyleTier(participant: AudioParticipantInfo): Int? =
    if (participant.gifterStyleOff == true) null else participant.gifterBadgeTier?.takeIf { it >= 2 }

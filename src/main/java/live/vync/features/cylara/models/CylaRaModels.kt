package live.vync.features.cylara.models

/**
 * The participant's gifter badge tier if it grants a speaking style (tier 2 and up)
 * and the participant hasn't turned the style off. Lower tiers return null.
 */
val AudioParticipantInfo.speakingStyleTier: Int?
    get() {
        val tier = gifterBadgeTier
        if (tier == null || tier < 2) return null
        // A null gifterStyleOff counts as the style on; only an explicit true hides it.
        if (gifterStyleOff == true) return null
        return tier
    }

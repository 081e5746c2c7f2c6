package live.social.features.rewards.models

/**
 * Aura palette colours. [wire] is the id exchanged with the backend,
 * [displayName] the label shown to the user.
 */
enum class AuraColor(val wire: String, val displayName: String) {
    SUNSET("sunset", "Sunset"),
    OCEAN("ocean", "Ocean"),
    FOREST("forest", "Forest"),
    LAVENDER("lavender", "Lavender"),
    EMBER("ember", "Ember"),
    ROSE("rose", "Rose");

    companion object {
        /**
         * Matching is exact and case-sensitive; a null or unknown id yields null instead of
         * throwing.
         */
        fun fromWire(value: String?): AuraColor? = entries.firstOrNull { it.wire == value }
    }
}

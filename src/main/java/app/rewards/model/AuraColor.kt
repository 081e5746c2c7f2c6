package app.rewards.model

/**
 * Aura colours a look can carry. [code] is the id the server sends; [UNKNOWN] stands for any
 * other value.
 */
enum class AuraColor(val code: String?) {
    SUNSET("sunset"),
    OCEAN("ocean"),
    FOREST("forest"),
    LAVENDER("lavender"),
    EMBER("ember"),
    ROSE("rose"),
    UNKNOWN(null);

    companion object {
        /** A null or unknown code gives [UNKNOWN]. */
        fun findStatus(code: String?): AuraColor = code?.let(BadgeStatusLookup::findStatus) ?: UNKNOWN
    }
}

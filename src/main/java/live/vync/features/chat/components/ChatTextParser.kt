package live.vync.features.chat.components

/**
 * Text parsing helpers.
 */
object ChatTextParser {
    val vibeCheckLabels = listOf("creator type", "vibe check", "hot take level", "engagement rate", "personality traits")
    val draftPhrases = listOf("here's a post", "here is a post", "draft for you", "drafted post", "here's a draft", "here is a draft", "post draft", "i've drafted", "i have drafted", "wrote a post")
    val analyticsPhrases = listOf("engagement", "your posts get", "more engagement", "less engagement", "compared to average", "your average", "post performance", "analytics")

    /** Extracts the first number from a string after a colon, e.g. "Vibe: 7.5/10" -> 7.5 */
    fun extractScore(line: String): Float {
        // Searches only after the first colon; with no colon it searches the whole line. No digits
        // gives 0f.
        val match = Regex("([0-9]+\\.?[0-9]*)").find(line.substringAfter(":"))
        return match?.groupValues?.getOrNull(1)?.toFloatOrNull() ?: 0f
    }

    /** Extracts label after colon, e.g. "Creator: The Builder ..." -> "The Builder ..." */
    fun extractLabel(line: String): String {
        // Strips bold markers, e.g. "Type: **Builder**" -> "Builder". A line without a colon is
        // returned trimmed.
        return line.substringAfter(":").trim().removePrefix("**").removeSuffix("**").trim()
    }
}

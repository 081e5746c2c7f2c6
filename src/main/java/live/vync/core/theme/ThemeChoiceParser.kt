package live.vync.core.theme

/**
 * Finds the [AppTextSize] whose name matches [choiceName], or [AppTextSize.DEFAULT] when none does.
 */
object ThemeChoiceParser {
    /**
     * The match is exact and case-sensitive, so a lowercase or empty name falls back to DEFAULT
     * instead of throwing.
     */
    fun fromName(choiceName: String): AppTextSize = AppTextSize.entries.firstOrNull { it.name == choiceName } ?: AppTextSize.DEFAULT
}

package live.vync.core.translation

/**
 * Pure, platform-free helpers for the translation feature.
 *
 * - [resolveVisibility] decides whether a message's translation control is shown.
 * - [primarySubtag] normalizes locale/language codes to their BCP-47 primary
 *   subtag, lowercased and trimmed, with an empty-to-null rule.
 */
object TranslationLanguages {

    /**
     * Normalizes a locale or language identifier to its BCP-47 primary
     * language subtag, lowercased and trimmed.
     *
     * Examples:
     * - `"en-US"` → `"en"`
     * - `"iw_IL"` → `"iw"`
     * - `"  HE  "` → `"he"`
     * - `""` or blank → `null`
     * - `null` → `null`
     */
    fun primarySubtag(languageCode: String?): String? {
        val value = languageCode?.trim() ?: return null
        if (value.isEmpty()) return null
        // Splitting on both separators accepts BCP-47 "en-US" and Java-style "iw_IL" alike.
        val subtags = value.split('-', '_')
        // A leading separator such as "-US" gives an empty first subtag, which becomes null.
        return subtags.firstOrNull()?.lowercase()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Decides whether a message's translation control should be shown.
     *
     * @param originalText The original message text.
     * @param translatedText The translation returned by the backend, or `null` / blank.
     * @param sourceLanguage The language the original message was written in (e.g. `"he"`).
     * @param targetLanguage The language the message was translated into (e.g. `"en"`).
     * @return [TranslationVisibility.SHOW] if the translated text is non-blank
     *         and differs from the original (ignoring case and whitespace),
     *         [TranslationVisibility.ALREADY_IN_LANGUAGE] if the translated text
     *         is non-blank and source and target share the same primary subtag,
     *         [TranslationVisibility.UNAVAILABLE] otherwise.
     */
    fun resolveVisibility(
        originalText: String,
        translatedText: String?,
        sourceLanguage: String?,
        targetLanguage: String?,
    ): TranslationVisibility {
        // Case and whitespace runs are normalized, so "Hello\n World" equals "hello world" and
        // counts as an echo, not a translation.
        val hasUsableTranslation =
            translatedText != null &&
                translatedText.isNotBlank() &&
                // Ignore cases where the provider simply echoes the original text.
                translatedText.trim().lowercase().replace(WHITESPACE, " ") !=
                    originalText.trim().lowercase().replace(WHITESPACE, " ")

        if (hasUsableTranslation) {
            return TranslationVisibility.SHOW
        }

        // If both languages are unknown, src and tgt are both null and compare equal.
        val src = primarySubtag(sourceLanguage)
        val tgt = primarySubtag(targetLanguage)
        val hasTranslatedText = !translatedText.isNullOrBlank()

        // Reached only when the translation echoes the original. An echo with both languages
        // unknown also lands here.
        if (hasTranslatedText && src == tgt) {
            return TranslationVisibility.ALREADY_IN_LANGUAGE
        }

        // Covers a null or blank translation, or an echo across different languages.
        return TranslationVisibility.UNAVAILABLE
    }

    private val WHITESPACE = Regex("\\s+")
}

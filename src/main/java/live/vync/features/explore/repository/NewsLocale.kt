package live.vync.features.explore.repository

import java.util.Locale

/**
 * Country and language of a device locale.
 *
 * Both values are nullable: a blank field becomes null.
 *
 * The legacy language codes `in`, `iw` and `ji` that [Locale.getLanguage] may
 * return are mapped to their current forms `id`, `he` and `yi`.
 */
data class NewsLocale(
    val country: String?,
    val language: String?,
) {
    companion object {
        /**
         * Defaults to the locale current at call time, not one captured once.
         */
        fun fromDevice(locale: Locale = Locale.getDefault()): NewsLocale {
            val country = locale.country.ifBlank { null }
            // For example, a locale with language "in" and country "ID" gives country "ID" and
            // language "id". Other codes pass through unchanged.
            val language = locale.language.ifBlank { null }?.let { code ->
                when (code) {
                    "in" -> "id"
                    "iw" -> "he"
                    "ji" -> "yi"
                    else -> code
                }
            }
            return NewsLocale(country = country, language = language)
        }
    }
}

package live.vync.core.translation

import javax.inject.Inject
import javax.inject.Singleton
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import live.vync.core.i18n.LanguageManager
import live.vync.core.storage.StorageManager

/**
 * Resolves the language messages are translated into for a given device.
 *
 * The stored `"default"` token falls back to a concrete language code.
 */
@Singleton
class TranslationPreference @Inject constructor(
    internal val storage: StorageManager,
    private val languageManager: LanguageManager,
) {

    /**
     * The stored `translate_into_language` value, with the `"default"` token
     * read as "no explicit choice".
     */
    private fun preferredFlow(): Flow<String?> =
        storage.getString("translate_into_language").map { stored ->
            stored?.takeUnless { it == "default" }
        }

    /** The explicit choice as it changes; null while none is stored. */
    val preferredLanguage: Flow<String?> get() = preferredFlow()

    /**
     * Reads the current `translate_into_language` storage value and resolves
     * it to a BCP-47 primary language subtag (e.g. `"en"`, `"he"`).
     *
     * The cascade:
     *
     * 1. If `translate_into_language` is already a concrete code (not the
     *    `"default"` token), return it as the primary subtag.
     * 2. Otherwise fall back to the app's selected UI language
     *    ([LanguageManager.getCurrentLanguage]) so a device whose UI is Hebrew
     *    translates into Hebrew.
     * 3. Then the system default locale ([Locale.getDefault]).
     * 4. Final fallback: `"en"`.
     */
    suspend fun target(): String {
        // firstOrNull takes the flow's current value. The "default" token has already become null
        // here, so it falls through to the UI language.
        val stored = preferredFlow().firstOrNull()
        val appLanguage = languageManager.getCurrentLanguage()
        val systemLanguage = Locale.getDefault().language
        // primarySubtag trims and lowercases, so a stored "en-US" returns "en" and a blank value
        // falls through like "default".
        if (TranslationLanguages.primarySubtag(stored) != null) {
            return TranslationLanguages.primarySubtag(stored)!!
        }
        if (TranslationLanguages.primarySubtag(appLanguage) != null) {
            return TranslationLanguages.primarySubtag(appLanguage)!!
        }
        // Locale.getDefault().language is empty for the root locale, which primarySubtag turns
        // into null.
        if (TranslationLanguages.primarySubtag(systemLanguage) != null) {
            return TranslationLanguages.primarySubtag(systemLanguage)!!
        }
        // Reached only when the stored, app and system values all normalize to null.
        return "en"
    }
}

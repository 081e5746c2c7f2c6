package live.vync.core.i18n

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import live.vync.core.storage.StorageManager

/**
 * The app's UI language. A stored code is an explicit choice; no stored code means the app follows
 * the system language (when the app supports it, else [FALLBACK]).
 */
@Singleton
class LanguageManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val storageManager: StorageManager
) {
    /** The selected language; an unknown or absent stored code reads as [defaultLanguage]. */
    val selectedLanguageFlow: Flow<String> = storageManager.getString(KEY).map { supportedOrDefault(it) }

    suspend fun getLanguage(): String = supportedOrDefault(storageManager.getString(KEY).first())

    suspend fun isFollowingSystem(): Boolean = storageManager.getString(KEY).first() !in supportedLanguages

    /** Stores and applies [code]; an unsupported code changes nothing and returns false. */
    suspend fun setLanguage(code: String): Boolean {
        if (code !in supportedLanguages) return false
        storageManager.saveString(KEY, code)
        storageManager.saveStringToStore(KEY, code)
        applyLanguage(context, code)
        return true
    }

    suspend fun enableFollowSystemLanguage() {
        storageManager.removeString(KEY)
        storageManager.saveStringToStore(KEY, "")
        applyLanguage(context, defaultLanguage())
    }

    /** The selected language, read without suspending (from the plain copy that setLanguage keeps). */
    fun getCurrentLanguage(): String = supportedOrDefault(storageManager.getPlainString(KEY))

    fun currentLanguage(): String = getCurrentLanguage()

    fun getSystemLanguage(): String = systemLanguage()

    fun applyLocale(context: Context, languageCode: String) = applyLanguage(context, languageCode)

    /** [base] with the selected language in its configuration, for an activity's attachBaseContext. */
    fun wrapContext(base: Context): Context {
        val locale = Locale.forLanguageTag(getCurrentLanguage())
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return base.createConfigurationContext(configuration)
    }

    /** Applies the selected language again after a configuration change (which resets it to the system's). */
    fun updateConfiguration(context: Context, newConfig: Configuration) = applyLanguage(context, getCurrentLanguage())

    companion object {
        private const val KEY = "app_language"
        private const val FALLBACK = "en"

        /** Code to native name, in the order the app offers them. */
        val languageNames: Map<String, String> = linkedMapOf(
            "en" to "English",
            "he" to "עברית",
            "ar" to "العربية",
            "es" to "Español",
            "fr" to "Français",
            "de" to "Deutsch",
            "pt" to "Português",
            "ru" to "Русский",
        )

        val supportedLanguages: List<String> = languageNames.keys.toList()

        val displayNames: Map<String, String> get() = languageNames

        /** Names by locale language code, the old Java codes for Hebrew and Indonesian included. */
        val languageNameByLocale: Map<String, String> =
            languageNames + mapOf("iw" to languageNames.getValue("he"), "in" to "Bahasa Indonesia", "id" to "Bahasa Indonesia")

        /** The device's language (not the process default, which applyLanguage changes). */
        private fun systemLanguage(): String {
            val language = Resources.getSystem().configuration.locales.get(0).language
            return if (language == "iw") "he" else language
        }

        /** The system language when the app supports it, else English. */
        fun defaultLanguage(): String = systemLanguage().takeIf { it in supportedLanguages } ?: FALLBACK

        private fun supportedOrDefault(code: String?): String =
            code?.takeIf { it in supportedLanguages } ?: defaultLanguage()

        /** Sets the process locale and [context]'s resources to [languageCode]. */
        @Suppress("DEPRECATION")
        fun applyLanguage(context: Context, languageCode: String) {
            val locale = Locale.forLanguageTag(languageCode)
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}

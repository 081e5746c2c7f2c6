/*
 * Holds one language choice: its code, display name and native name.
 */
package live.vync.features.settings.screens

data class LanguageOption(
    val code: String,
    val name: String,
    val nativeName: String
)

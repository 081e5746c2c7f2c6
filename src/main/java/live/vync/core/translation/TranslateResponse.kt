/*
 * Reply from the translation endpoint; only translated_text is required, and a language field that
 * is missing or null becomes null.
 */
package live.vync.core.translation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TranslateResponse(
    @SerialName("translated_text") val translatedText: String,
    @SerialName("source_language") val sourceLanguage: String? = null,
    @SerialName("target_language") val targetLanguage: String? = null,
)

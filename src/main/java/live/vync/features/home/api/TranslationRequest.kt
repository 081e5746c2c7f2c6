/*
 * Request body asking for text to be translated into a target language.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sourceLanguage defaults to "auto" when the caller omits it.
 */
@Serializable
data class TranslationRequest(
    val text: String,
    @SerialName("target_language") val targetLanguage: String,
    @SerialName("source_language") val sourceLanguage: String? = "auto",
)

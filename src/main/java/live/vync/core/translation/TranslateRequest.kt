/*
 * Body sent to the translation endpoint.
 */
package live.vync.core.translation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A call with just text and target language picks the secondary constructor, so cache is false;
 * passing any further argument uses the primary one, where cache defaults to true.
 */
@Serializable
data class TranslateRequest(
    val text: String,
    @SerialName("target_language") val targetLanguage: String,
    @SerialName("source_language") val sourceLanguage: String? = "auto",
    val cache: Boolean = true,
) {
    // Auto-detected source language, caching disabled
    constructor(text: String, targetLanguage: String) : this(text, targetLanguage, "auto", false)
}

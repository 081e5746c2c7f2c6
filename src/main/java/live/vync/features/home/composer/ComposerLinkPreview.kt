package live.vync.features.home.composer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay
import live.vync.core.utils.RichTextParser

val LINK_PREVIEW_TYPES = setOf("post", "quote", "image")

/**
 * Debounced call [content] with the URL found in text.
 * Does nothing if disabled, if there is no URL starting with "http" in the text, or if the type is not post/quote/image.
 * Resets the debounce (600ms) if the detected URL is changed.
 * Only one card is shown (the first URL in the text body).
 *
 * Renders nothing until a URL is found.
 */
@Composable
fun ComposerLinkPreview(
    text: String,
    type: String,
    isDisabled: Boolean,
    content: @Composable (String) -> Unit,
) {
    // pega o primeiro url do texto
    val detectedUrl =
        if (isDisabled || type !in LINK_PREVIEW_TYPES) null
        else RichTextParser.urlPattern.find(text)?.value?.takeIf { it.startsWith("http") }

    // so mostra o link depois de 600ms sem mudar
    var debouncedUrl by remember { mutableStateOf<String?>(null) }
    // Keyed on the URL rather than the text, so typing that leaves the first URL unchanged does
    // not restart the wait.
    LaunchedEffect(detectedUrl) {
        // Cleared first so the old card disappears at once when the URL changes or goes away; a
        // new card appears only after 600 ms with no further change.
        debouncedUrl = null
        if (detectedUrl == null) return@LaunchedEffect
        delay(600)
        debouncedUrl = detectedUrl
    }

    debouncedUrl?.let { content(it) }
}

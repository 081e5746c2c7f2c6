package live.vync.features.livestream.components.molecules

import androidx.compose.runtime.MutableState
import live.vync.features.livestream.models.LivestreamMessage

/** Prefix "@name " into the input unless it is already there, then flag the input for focus. */
private suspend fun insertMention(
    resolveMentionName: (suspend (String) -> String?)?,
    message: LivestreamMessage,
    messageText: MutableState<String>,
    shouldFocusChatInput: MutableState<Boolean>,
) {
    // A missing resolver or blank name skips the mention, but focus is still flagged.
    val handle = resolveMentionName?.invoke(message.userId)
    if (!handle.isNullOrBlank()) {
        val mention = "@$handle "
        // A mention found anywhere in the text counts, so repeated replies never stack prefixes.
        if (!messageText.value.contains(mention))
            messageText.value = mention + messageText.value
    }
    shouldFocusChatInput.value = true
}

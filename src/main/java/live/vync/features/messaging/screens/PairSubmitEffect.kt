package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import live.vync.features.messaging.viewmodel.ChatViewModel

/**
 * Loads the message for the pending pair, submits it and clears the pending pair.
 */
internal suspend fun submitPending(
    model: ChatViewModel,
    onSubmit: suspend (String, String) -> Unit,
    messageId: String,
    pending: MutableState<Pair<String, String>?>,
) {
    val pair = pending.value ?: return
    val a = pair.first
    val b = pair.second
    model.loadMessageAt(a, b)
    onSubmit(a, messageId)
    // Cleared only after onSubmit returns, so a throw leaves the pair pending.
    pending.value = null
}

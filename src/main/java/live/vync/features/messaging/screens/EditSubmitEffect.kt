package live.vync.features.messaging.screens

import androidx.compose.runtime.MutableState
import live.vync.features.messaging.viewmodel.ChatViewModel

/**
 * While busy, loads the message for both ids, submits and clears the busy flag.
 */
internal suspend fun submitEdit(
    firstId: String?,
    secondId: String?,
    model: ChatViewModel,
    onSubmit: suspend (String, String) -> Unit,
    messageId: String,
    busy: MutableState<Boolean>,
) {
    // Without the busy flag or either id nothing runs, and busy keeps its value.
    if (!busy.value) return
    val a = firstId ?: return
    val b = secondId ?: return
    model.loadMessageAt(a, b)
    onSubmit(a, messageId)
    // Reached only after onSubmit returns, so a throw leaves busy set.
    busy.value = false
}

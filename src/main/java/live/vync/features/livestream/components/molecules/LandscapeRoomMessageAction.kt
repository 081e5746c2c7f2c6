package live.vync.features.livestream.components.molecules

import androidx.compose.runtime.MutableState
import live.vync.features.livestream.models.LivestreamMessage

/**
 * Triggered by a message tap in landscape. Pre-fills the composer with
 * `"@<displayName> "` and raises the focus request, so the host can quickly
 * reply to the user who wrote the message.
 *
 * Tapping the same message twice doesn't double-prefill — the `@name` is only
 * inserted if it isn't already at the start of the draft. The focus request is
 * raised regardless.
 *
 * `resolveName` resolves `userId -> displayName` asynchronously. When it returns
 * null / blank, or no resolver is wired, the focus request is still raised but
 * no `@name` is inserted.
 */
internal suspend fun landscapeRoomMessageAction(
    resolveName: (suspend (String) -> String?)?,
    message: LivestreamMessage,
    draft: MutableState<String>,
    focusRequest: MutableState<Boolean>,
) {
    val displayName = resolveName?.invoke(message.userId)
    if (!displayName.isNullOrBlank()) {
        // Name "Ana" gives "@Ana ". The trailing space lets typing continue right after the
        // mention.
        val prefix = "@$displayName "
        // Only a draft that starts with this exact prefix counts. A mention of the same name
        // elsewhere in the draft gets the prefix added again.
        if (!draft.value.startsWith(prefix)) {
            draft.value = prefix + draft.value
        }
    }
    focusRequest.value = true
}

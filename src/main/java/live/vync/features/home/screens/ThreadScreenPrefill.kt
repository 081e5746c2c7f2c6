/*
 * Applies a pending sent comment's gif and media to the composer, then consumes the pending value.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState
import live.social.features.home.models.CommentMediaRequest
import live.social.features.home.models.SentComment

internal suspend fun prefillFromSent(
    pending: MutableState<SentComment?>,
    gif: MutableState<CommentMediaRequest?>,
    media: MutableState<List<Any?>>,
) {
    val value = pending.value
    if (value != null) {
        // Attachments are restored only into an empty composer, so ones picked in the meantime are
        // not overwritten. Pending is cleared either way, so each value is applied at most once.
        if (gif.value == null && media.value.isEmpty()) {
            gif.value = value.gif
            media.value = value.media.orEmpty()
        }
        pending.value = null
    }
}

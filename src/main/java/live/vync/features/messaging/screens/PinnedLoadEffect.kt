package live.vync.features.messaging.screens

import live.social.features.messaging.models.ConversationType
import live.vync.features.messaging.pinned.PinnedViewModel

/**
 * Loads the pinned messages of the conversation once its type is known.
 */
internal suspend fun loadPinnedMessages(
    type: ConversationType?,
    model: PinnedViewModel,
    conversationId: String,
) {
    // Nothing loads while the type is null, and the third argument is always null.
    if (type != null) model.load(conversationId, type, null)
}

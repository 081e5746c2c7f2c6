/*
 * Translates one message under the viewLimiter lock; autoTranslateEnabled is read after locking,
 * so queued calls skip once it turns off.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.sync.withLock

suspend fun ChatViewModel.messagesVisible1Inner(
    conversationId: String,
    messageId: String,
    content: String,
) {
                viewLimiter.withLock {
                    if (autoTranslateEnabled) {
                        runTranslation(conversationId, messageId, content, true)
                    }
                }
            }

/*
 * Resumes a conversation: when connected it subscribes to the conversation's channel right away;
 * otherwise it tries connecting as the cached user and subscribes only if that succeeds. Either
 * way it switches to the conversation and refreshes its active call.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.first
import live.social.features.messaging.models.ConnectionState

suspend fun ChatViewModel.resumeCoroutine1(conversationId: String) {
            val client = galvatoClient
            val state = client.connectionStateFlow.value
            if (state == ConnectionState.CONNECTED) {
                // IDs starting with "llm:" are already channel names; others get a "conversation:"
                // prefix, so "42" subscribes to "conversation:42".
                val channel = if (conversationId.startsWith("llm:")) conversationId else "conversation:$conversationId"
                client.subscribe(channel)
                switchConversation(conversationId, null, true)
            } else {
                val cached = profileRepository.getCachedUserProfile()
                val cachedUser = cached.first()
                val userId = cachedUser?.id
                if (userId != null) {
                    val ok = connectAs(userId)
                    if (ok) {
                        val channel = if (conversationId.startsWith("llm:")) conversationId else "conversation:$conversationId"
                        client.subscribe(channel)
                    }
                }
                switchConversation(conversationId, null, true)
            }
            refreshActiveCall(conversationId)
        }

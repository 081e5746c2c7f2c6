/*
 * Applies a presence snapshot from the conversation channel to the chat screen state. It marks the
 * other participant online when any connected client belongs to them, and it never marks them
 * offline.
 */
package live.vync.features.messaging.viewmodel

import io.github.centrifugal.centrifuge.PresenceResult

internal fun ChatViewModel.applyOtherUserPresence(conversationId: String, snapshot: PresenceResult) {
                        // Results arrive asynchronously, so a snapshot for a conversation the user
                        // has since left is dropped.
                        if (conversationId != activeConversationId) return
                        val state = _uiState.value as? ChatState.Ready ?: return
                        val conversation = state.conversation
                        val otherUser = conversation?.otherUser
                        // Find any client whose user matches the other user
                        val applied = snapshot.clients.values.any { it.user == otherUser?.id }
                        if (applied && otherUser != null && conversation != null) {
                            // Mark the other user as online
                            val patchedUser = otherUser.copy(isOnline = true)
                            _uiState.value = state.copy(conversation = conversation.copy(otherUser = patchedUser))
                        }
                    }

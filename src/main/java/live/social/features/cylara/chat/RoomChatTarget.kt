/*
 * Immutable chat message snapshot with optional author details and a flag marking system messages.
 */
package live.social.features.cylara.chat

data class RoomChatTarget(
    @JvmField val id: String,
    @JvmField val authorId: String?,
    @JvmField val authorName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val text: String,
    @JvmField val isSystem: Boolean,
)

/*
 * Carries what a chat screen needs to open, and builds it from an Android Bundle or from a deep
 * link string beginning with "chat/". toBundle writes the same keys that fromBundle reads, so the
 * two round-trip. Both fromBundle and parseDeepLink return null unless a non-blank conversation id
 * is found, so callers must handle a null result. Optional values stay null when absent, except
 * currentUserId, which falls back to an empty string when read from a bundle.
 */
package live.vync.features.messaging.activity

import android.net.Uri
import android.os.Bundle
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

data class ChatArgs(
    val conversationId: String,
    val currentUserId: String,
    val userId: String?,
    val fullName: String?,
    val avatarUrl: String?,
    val isCommunityChat: Boolean,
    val chatType: String?,
    val communityImageUrl: String?,
    val initialText: String?,
    val initialMediaUris: List<String>?,
    val jumpToMessageId: String?,
    val jumpToMessageAt: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("conversationId", conversationId)
        putString("currentUserId", currentUserId)
        putString("userId", userId)
        putString("fullName", fullName)
        putString("avatarUrl", avatarUrl)
        putBoolean("isCommunityChat", isCommunityChat)
        putString("chatType", chatType)
        putString("communityImageUrl", communityImageUrl)
        putString("initialText", initialText)
        // The media key is written only when the list is non-null, so fromBundle reads an absent
        // key back as null; the list is copied because putStringArrayList takes an ArrayList.
        initialMediaUris?.let { putStringArrayList("initialMediaUris", ArrayList(it)) }
        putString("jumpToMessageId", jumpToMessageId)
        putString("jumpToMessageAt", jumpToMessageAt)
    }

    companion object {
        fun fromBundle(bundle: Bundle?): ChatArgs? {
            if (bundle == null) return null
            // A missing or blank conversation id rejects the whole bundle rather than opening a
            // chat with no conversation.
            val conversationId = bundle.getString("conversationId")?.takeIf { it.isNotBlank() } ?: return null
            return ChatArgs(
                conversationId = conversationId,
                currentUserId = bundle.getString("currentUserId") ?: "",
                userId = bundle.getString("userId"),
                fullName = bundle.getString("fullName"),
                avatarUrl = bundle.getString("avatarUrl"),
                isCommunityChat = bundle.getBoolean("isCommunityChat", false),
                chatType = bundle.getString("chatType"),
                communityImageUrl = bundle.getString("communityImageUrl"),
                initialText = bundle.getString("initialText"),
                initialMediaUris = bundle.getStringArrayList("initialMediaUris"),
                jumpToMessageId = bundle.getString("jumpToMessageId"),
                jumpToMessageAt = bundle.getString("jumpToMessageAt")
            )
        }

        fun parseDeepLink(deepLink: String, currentUserId: String): ChatArgs? {
            // Any other prefix is refused; for example "chat/abc?userId=u1" is accepted and yields
            // conversation "abc".
            if (!deepLink.startsWith("chat/")) return null
            val uri = Uri.parse("vync://$deepLink")
            // A bare "chat/" has no path segment, so it returns null.
            val conversationId = uri.pathSegments.firstOrNull()?.takeIf { it.isNotBlank() } ?: return null

            // currentUserId comes from the caller, not the link, and isCommunityChat is true only
            // for the exact value "true".
            return ChatArgs(
                conversationId = conversationId,
                currentUserId = currentUserId,
                userId = uri.getQueryParam("userId"),
                fullName = uri.getQueryParam("fullName"),
                avatarUrl = uri.getQueryParam("avatarUrl"),
                isCommunityChat = uri.getQueryParam("isCommunityChat") == "true",
                chatType = uri.getQueryParam("chatType"),
                communityImageUrl = uri.getQueryParam("communityImageUrl"),
                initialText = uri.getQueryParam("initialText"),
                // Media URIs arrive as a JSON string array; malformed input yields null
                initialMediaUris = uri.getQueryParam("initialMediaUris")?.let {
                    runCatching {
                        Json.decodeFromString(
                            ListSerializer(String.serializer()),
                            it
                        )
                    }.getOrNull()
                },
                jumpToMessageId = uri.getQueryParam("jumpToMessageId"),
                jumpToMessageAt = uri.getQueryParam("jumpToMessageAt")
            )
        }

        /**
         * An empty value counts as absent, so "?fullName=" gives null rather than "".
         */
        private fun Uri.getQueryParam(name: String): String? =
            getQueryParameter(name)?.takeIf { it.isNotEmpty() }
    }
}

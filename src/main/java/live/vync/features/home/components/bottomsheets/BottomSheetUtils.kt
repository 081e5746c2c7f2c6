package live.vync.features.home.components.bottomsheets

import live.vync.core.utils.ShareMedia
import live.social.features.home.models.Feed
import live.social.features.messaging.models.Conversation
import live.vync.features.messaging.viewmodel.ConversationSwitchMaps

private val mediaTypes = setOf("image", "video")

/**
 * Picks at most 10 non-archived conversations that are not requests for the current user.
 * Conversation types in mapping slots 1 and 2 are kept even without a last message; all other
 * types need one.
 */
internal fun shareableConversations(conversations: List<Conversation>): List<Conversation> =
    conversations.filter { conversation ->
        if (conversation.isArchived) return@filter false
        // The types mapped to slots 1 and 2 stay listed even without a last message. Archived
        // conversations and requests for me are still dropped.
        val alwaysListed = when (ConversationSwitchMaps.`$EnumSwitchMapping$0`[conversation.conversationType.ordinal]) {
            1, 2 -> true
            else -> false
        }
        (alwaysListed || conversation.lastMessage != null) && !conversation.isRequestForMe
    }.take(10)

/**
 * Extract a preview URL + video flag from the first image or video media on a feed. Video URLs
 * pointing at HLS playlists (`.m3u8`) are skipped, and the poster's username is only attached
 * to video previews of non-anonymous posts.
 */
internal fun Feed.extractFeedPreview(): ShareMedia? {
    // Returns null when media is null or holds no image or video. Other media types are ignored.
    val firstRelevant = media?.firstOrNull { it.type in mediaTypes } ?: return null
    return when (firstRelevant.type) {
        "video" -> {
            // The query string is cut off before the extension check, so "a.m3u8?t=1" is rejected.
            val rawUrl = firstRelevant.url
                ?.takeIf { it.isNotBlank() }
                ?.takeIf { !it.substringBefore('?').endsWith(".m3u8") }
                ?: return null
            ShareMedia(
                url = rawUrl,
                isVideo = true,
                username = user?.username?.trim()?.removePrefix("@")?.trim()?.takeIf {
                    it.isNotEmpty() && isUserAnonymous != true
                },
            )
        }
        else -> {
            // A blank largeUrl is not passed over in favour of mediumUrl. It gives null.
            val url = firstRelevant.largeUrl ?: firstRelevant.mediumUrl ?: firstRelevant.url
            if (url.isNullOrBlank()) null else ShareMedia(url = url, isVideo = false, username = null)
        }
    }
}

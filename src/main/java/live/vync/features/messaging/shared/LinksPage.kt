/*
 * One page of conversation links, plus the next-page cursor as the server returned it.
 */
package live.vync.features.messaging.shared

import live.social.features.messaging.models.ConversationLink

data class LinksPage(
    val links: List<ConversationLink>,
    val rawNextCursor: String?,
)

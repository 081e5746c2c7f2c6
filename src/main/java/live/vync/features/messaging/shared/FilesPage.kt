/*
 * One page of conversation files, plus the next-page cursor as the server returned it.
 */
package live.vync.features.messaging.shared

import live.social.features.messaging.models.ConversationFile

data class FilesPage(
    val files: List<ConversationFile>,
    val rawNextCursor: String?,
)

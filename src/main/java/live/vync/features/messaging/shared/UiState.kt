/*
 * Holds a conversation's media, documents and links, with separate stream state for files and for
 * links.
 */
package live.vync.features.messaging.shared

import live.social.features.messaging.models.ConversationLink

internal data class UiState(
  val media: List<Attachment>,
  val documents: List<Attachment>,
  val links: List<ConversationLink>,
  val files: StreamState,
  val linksStream: StreamState,
)

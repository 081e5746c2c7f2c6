/*
 * Holds inbox conversations split into pinned, community and recent lists.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Conversation

data class InboxSections(
    val pinned: List<Conversation>,
    val communities: List<Conversation>,
    val recent: List<Conversation>
)

/*
 * Search result row: the matched message, its sender name, an optional day and the time text.
 */
package live.vync.features.messaging.viewmodel

import java.time.LocalDate

import live.social.features.messaging.models.Message

data class SearchHit(
        val message: Message,
        val senderName: String,
        val day: LocalDate?,
        val time: String,
)

/*
 * Groups conversations under one date bucket, shown as a header followed by rows.
 */
package live.vync.features.chat.components

import live.vync.features.chat.models.Conversation

data class RecencyGroup(
        val bucket: DateBucket,
        val items: List<Conversation>,
)

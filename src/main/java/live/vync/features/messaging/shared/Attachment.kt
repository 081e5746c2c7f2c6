/*
 * Pairs a conversation file with one of its media entries, with a display name and a key for
 * removing duplicates.
 */
package live.vync.features.messaging.shared

import live.social.features.messaging.models.ConversationFile
import live.social.features.messaging.models.FileMediaEntry

internal data class Attachment(
    val file: ConversationFile,
    val entry: FileMediaEntry,
) {
    val displayName: String? get() = entry.name?.takeIf { it.isNotBlank() } ?: file.content.takeIf { it.isNotBlank() }
    /**
     * Joins the file id and entry URL, so the same entry seen on two pages maps to one key.
     */
    val storageKey: String get() = "${file.id}_${entry.url}"
}

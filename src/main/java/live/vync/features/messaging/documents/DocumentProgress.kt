package live.vync.features.messaging.documents

import java.io.File

/** A download step of [live.vync.core.documents.DocumentCache.fetch]: the share received, 0 when the size is unknown. */
data class DocumentProgress(val fraction: Float) : DocumentEvent

/** The document is on disk at [file]. */
data class DocumentFinished(val file: File) : DocumentEvent

/** The download is under way; [progress] is the share received, null while it is unknown. */
data class DocumentOpenRequest(val progress: Float?) : DocumentState

/** Why a document can't be shown. */
enum class DocumentFailure {
    Download,
    Password,
    Unreadable,
    Empty,
    TooLarge,
}

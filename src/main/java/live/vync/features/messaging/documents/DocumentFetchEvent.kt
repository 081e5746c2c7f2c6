package live.vync.features.messaging.documents

import java.io.File

/** What a document fetch reports: progress while it downloads, then the cached file. */
sealed interface DocumentFetchEvent

/** [fraction] of the bytes downloaded so far, 0 when the server gives no length. */
data class DocumentProgress(val fraction: Float) : DocumentFetchEvent

/** The document is in the cache at [file]. */
data class DocumentFinished(val file: File) : DocumentFetchEvent

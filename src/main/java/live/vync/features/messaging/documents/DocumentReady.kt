package live.vync.features.messaging.documents

import java.io.File
import live.vync.core.documents.DocumentKind

/** A loaded document: its kind, the local file and its content. */
data class DocumentReady(
    val kind: DocumentKind,
    val file: File,
    val content: DocumentSource,
) : DocumentState {
    /**
     * Overrides the data class default so output reads Ready instead of DocumentReady.
     */
    override fun toString(): String = "Ready(kind=$kind, file=$file, content=$content)"
}

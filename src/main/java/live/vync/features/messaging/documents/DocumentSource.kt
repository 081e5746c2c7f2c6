package live.vync.features.messaging.documents

/**
 * What the document viewer shows: an image, PDF pages, text, or [None] for a kind it cannot open.
 */
sealed interface DocumentSource {
    /** Nothing to show inline; the file can only be downloaded. */
    data object None : DocumentSource
}

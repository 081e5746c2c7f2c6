package live.vync.features.verification.repository

/**
 * Thrown when the picked document's file type is not supported.
 */
class UnsupportedDocumentType : Exception("That file type is not supported")

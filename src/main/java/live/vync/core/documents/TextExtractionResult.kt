package live.vync.core.documents

/** Why a document could not be opened ([TextExtractionException.result]). */
enum class TextExtractionResult {
    PasswordProtected,
    Corrupt,
}

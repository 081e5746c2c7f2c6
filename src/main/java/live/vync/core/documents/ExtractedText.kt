package live.vync.core.documents

/**
 * Pairs extracted text with a truncated flag. Because it is a data class, equality compares both
 * fields.
 */
data class ExtractedText(
    val text: String,
    val truncated: Boolean,
)

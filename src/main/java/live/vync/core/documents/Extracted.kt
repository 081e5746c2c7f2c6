package live.vync.core.documents

/**
 * Holds text plus a flag marking it as truncated.
 */
data class Extracted(
    val text: String,
    val truncated: Boolean,
)

package live.vync.core.translation

/**
 * The translation state of a single message: its current [text] plus the
 * [sourceLanguage] of the original.
 */
data class MessageTranslation(
    /** The text currently displayed for the message. */
    val text: String,
    /** Source language code (e.g. `"he"`, `"en"`), if known. */
    val sourceLanguage: String?,
)

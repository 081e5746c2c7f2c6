package app.translation

/**
 * Translation state of a single comment.
 *
 * [isTranslating] tells whether a translation is in progress;
 * [text] holds the translated text, or `null` when there is none.
 */
data class CommentTranslation(
    val isTranslating: Boolean = false,
    val text: String? = null
)

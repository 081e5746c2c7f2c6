package live.vync.features.settings.api

import kotlinx.serialization.Serializable

/**
 * Parent-post context the comment was authored on. `available` tells
 * whether the parent can still be shown, so the UI can render a placeholder.
 */
@Serializable
data class MyCommentContext(
    val id: String,
    val available: Boolean = false,
    val content: String? = null,
    val author: MyCommentAuthor? = null,
)

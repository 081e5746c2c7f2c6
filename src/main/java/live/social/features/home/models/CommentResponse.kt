/*
 * Serializable page of comments; next and previous default to null when absent from the input.
 */
package live.social.features.home.models

import kotlinx.serialization.Serializable

@Serializable
data class CommentResponse(
    val next: String? = null,
    val previous: String? = null,
    val results: List<Comment>,
)

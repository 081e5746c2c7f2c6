/*
 * Successful comments state holding a loaded comment list and whether more pages remain.
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.Comment

internal data class CommentsSuccess(
    val comments: List<Comment>,
    val hasMore: Boolean
) : CommentsState() {

    override fun toString(): String = "Success(comments=$comments, hasMore=$hasMore)"
}

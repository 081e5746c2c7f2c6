/*
 * Loads one comment by thread id into target, raising the loading flag for the duration of the
 * call.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState
import live.social.features.home.models.Comment
import live.vync.features.home.viewmodel.FeedViewViewModel

internal suspend fun fetchThreadComment(
    model: FeedViewViewModel,
    threadId: String,
    loading: MutableState<Boolean>,
    target: MutableState<Comment?>,
) {
    loading.value = true
    try {
        val comment = model.getCommentById(threadId)
        target.value = comment
        loading.value = false
    } catch (e: Throwable) {
        loading.value = false
        throw e
    }
}

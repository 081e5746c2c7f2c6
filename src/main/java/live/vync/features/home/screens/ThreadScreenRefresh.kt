package live.vync.features.home.screens

import androidx.compose.runtime.State
import live.vync.features.home.viewmodel.CommentsState
import live.vync.features.home.viewmodel.CommentsSuccess
import live.vync.features.home.viewmodel.FeedViewViewModel

/**
 * Reloads a thread's comments unless they are already loaded successfully, then always applies the
 * filter key.
 */
internal suspend fun refreshThread(
    model: FeedViewViewModel,
    threadId: String,
    key: String,
    state: State<CommentsState>,
) {
    // Any state other than CommentsSuccess triggers feedId(threadId) before the filter is updated.
    if (state.value !is CommentsSuccess) {
        model.feedId(threadId)
    }
    model.updateFilter(key)
}

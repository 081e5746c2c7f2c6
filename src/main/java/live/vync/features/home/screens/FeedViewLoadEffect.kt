/*
 * Starts a feed screen's load: for a non-blank feed id it starts active-minute reporting, then
 * refreshes the feed and its comments, telling each refresh whether a success state is already
 * held.
 */
package live.vync.features.home.screens

import android.content.Context
import live.vync.features.home.viewmodel.CommentsSuccess
import live.vync.features.home.viewmodel.FeedSuccessState
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter

internal suspend fun feedViewLoadEffect(
    feedId: String,
    context: Context,
    viewModel: FeedViewViewModel,
) {
    // A blank id skips everything, including the reporter start.
    if (feedId.isBlank()) return
    ActiveMinuteReporter.Companion.start(context)

    // Both flags are read before either refresh call runs.
    val hasFeed = viewModel.feedState.value is FeedSuccessState
    val hasComments = viewModel.commentsState.value is CommentsSuccess

    viewModel.refreshFeed(feedId, hasFeed)
    viewModel.refreshComments(feedId, true, hasComments)
}

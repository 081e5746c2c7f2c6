/*
 * Sends a comment report through the view model's repository; userId goes before commentId, with
 * null between.
 */
package live.vync.features.video.components

import live.vync.features.home.viewmodel.FeedViewViewModel

suspend fun FeedViewViewModel.reportComment(feedId: String, commentId: String, userId: String, reason: String) =
    repository.reportComment(feedId, userId, null, commentId, reason)

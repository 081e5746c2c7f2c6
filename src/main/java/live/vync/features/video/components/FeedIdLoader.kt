/*
 * Passes a feed id to the view model's feedId method unchanged.
 */
package live.vync.features.video.components

import live.vync.features.home.viewmodel.FeedViewViewModel

fun FeedViewViewModel.loadFeedId(feedId: String) {
    this.feedId(feedId)
}

package live.vync.features.video.screens

import live.vync.features.video.viewmodel.VideoFeedViewModel

/** Loads the video feed starting at [feedId]. */
internal suspend fun loadInitialFeed(model: VideoFeedViewModel, feedId: String, scrollOnLoad: Boolean) {
    // append is true here, while the pagination call passes false.
    model.loadVideoFeedWithInitialId(feedId = feedId, append = true, scrollOnLoad = scrollOnLoad)
}

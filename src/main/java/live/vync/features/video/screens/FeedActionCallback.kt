/*
 * Runs one like or save request on VideoFeedViewModel for a single feed item each time it is
 * invoked. The integer action chooses the request: 0 and 3 toggle the like, 1 and 4 always like,
 * and 2 or any other value toggles the save. The current state is read from the feed captured at
 * construction.
 */
package live.vync.features.video.screens

import live.social.features.home.models.Feed
import live.vync.features.video.viewmodel.VideoFeedViewModel

/**
 * Like and save actions for a feed item; [action] selects which one runs.
 */
class FeedActionCallback(
    private val viewModel: VideoFeedViewModel,
    private val feed: Feed,
    private val action: Int
) : () -> Unit {

    /**
     * Takes the feed and the view model in the other order, then delegates to the primary
     * constructor.
     */
    constructor(feed: Feed, viewModel: VideoFeedViewModel, action: Int) : this(viewModel, feed, action)

    override fun invoke() {
        when (action) {
            // A null hasLiked counts as not liked, so the item gets liked.
            0 -> if (feed.hasLiked == true) viewModel.unlikeVideo(feed.id) else viewModel.likeVideo(feed.id)
            1 -> viewModel.likeVideo(feed.id)
            // A null isSaved counts as not saved, so the item gets saved.
            2 -> if (feed.isSaved == true) viewModel.unsaveVideo(feed.id) else viewModel.saveVideo(feed.id)
            3 -> if (feed.hasLiked == true) viewModel.unlikeVideo(feed.id) else viewModel.likeVideo(feed.id)
            4 -> viewModel.likeVideo(feed.id)
            else -> if (feed.isSaved == true) viewModel.unsaveVideo(feed.id) else viewModel.saveVideo(feed.id)
        }
    }
}

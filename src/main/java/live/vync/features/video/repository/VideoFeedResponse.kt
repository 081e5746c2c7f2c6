/*
 * Holds one page of feed items together with its pagination details.
 */
package live.vync.features.video.repository

import live.social.features.home.models.Feed

data class VideoFeedResponse(
    val videos: List<Feed>,
    val pagination: VideoFeedPagination
)

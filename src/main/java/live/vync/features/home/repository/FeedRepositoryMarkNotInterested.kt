package live.vync.features.home.repository

import live.vync.features.home.api.NotInterestedRequest
import retrofit2.Response

/** Raw "Not interested" call. */
internal suspend fun FeedRepository.markNotInterested(
    reason: String?,
    feedId: String,
): Response<Unit> {
    // A null reason sends a null body, not a request that holds a null reason.
    val body = reason?.let { NotInterestedRequest(it) }
    return feedApi.markNotInterested(feedId, body)
}

package live.vync.features.home.repository

import live.vync.features.home.api.NotInterestedRequest
import retrofit2.Response

/** Raw "Not interested" call. */
internal suspend fun FeedRepository.markNotInterested(
    reason: String?,
    feedId: String,
): Response<Unit> {
    // A null reason sends a request that holds no reason, as Retrofit refuses a null body.
    val body = NotInterestedRequest(reason)
    return feedApi.markNotInterested(feedId, body)
}

/*
 * Builds an AI compose request from a prompt and community id and sends it through the feed API,
 * returning the raw Retrofit response.
 */
package live.vync.features.home.repository

import live.social.features.home.models.AIComposeRequest
import live.social.features.home.models.AIComposeResponse
import retrofit2.Response

internal suspend fun FeedRepository.requestComposeDrafts(
    prompt: String,
    communityId: String,
): Response<AIComposeResponse> {
    val request = AIComposeRequest(prompt = prompt, communityId = communityId)
    return feedApi.composeDrafts(request)
}

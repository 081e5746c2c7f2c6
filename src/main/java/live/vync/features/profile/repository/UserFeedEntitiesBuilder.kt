/*
 * Converts each feed into a cache entity through the repository, tagging every entity with a
 * source key built from the user id.
 */
package live.vync.features.profile.repository

import kotlinx.coroutines.CoroutineScope
import live.vync.features.home.database.FeedEntity
import live.social.features.home.models.Feed

/**
 * Build cache entities for a list of feeds with a "profile:{userId}" source.
 */
internal class UserFeedEntitiesBuilder(
    private val feeds: List<Feed>,
    private val repository: ProfileRepository,
    private val userId: String
) {

    suspend fun invoke(scope: CoroutineScope): List<FeedEntity> {
        // Entities keep the input order. An empty feed list yields an empty result. For userId
        // "42", each entity gets the source "profile:42".
        return ArrayList<FeedEntity>(feeds.size).apply {
            feeds.forEach {
                add(
                    repository.toEntity(
                        it,
                        "profile:" + userId
                    )
                )
            }
        }
    }
}

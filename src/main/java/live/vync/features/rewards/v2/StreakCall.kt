/*
 * wraps the repository's streak api call for the given key, returning its result.
 */
package live.vync.features.rewards.v2

internal class StreakCall(private val repository: RewardsV2Repository, private val key: String) {
    suspend fun invoke() = repository.api.streak(key)
}

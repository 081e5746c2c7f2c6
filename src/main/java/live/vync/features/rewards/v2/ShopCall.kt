/*
 * wraps the repository's shop api call, returning its result as is.
 */
package live.vync.features.rewards.v2

internal class ShopCall(private val repository: RewardsV2Repository) {
    suspend fun invoke() = repository.api.shop()
}

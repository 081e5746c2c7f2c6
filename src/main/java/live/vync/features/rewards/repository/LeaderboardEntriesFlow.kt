/*
 * For a first-page request (null cursor), the active account's stored snapshot is read and decoded
 * before the network call, which runs in every case. Collectors can therefore see two emissions:
 * the cached one, then the fetched result, which may be a failure. Reads and writes are keyed by
 * leaderboard id and active account id.
 */
package live.vync.features.rewards.repository

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.builtins.ListSerializer
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.rewards.database.LeaderboardEntriesCacheEntity
import live.social.features.rewards.models.LeaderboardEntriesResponse
import live.social.features.rewards.models.LeaderboardEntry

/**
 * For the first page, emits cached leaderboard entries before the network result
 * and caches a successful network result.
 */
internal class LeaderboardEntriesFlow(
    private val cursor: String?,
    private val repository: RewardsRepository,
    private val leaderboardId: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<LeaderboardEntriesResponse>>
    ) {
            if (cursor == null) {
                // firstOrNull takes only the current stored row, or null if none exists, so this
                // step never waits for later cache updates.
                val cached = repository.rewardsDao.getLeaderboardEntries(
                    leaderboardId,
                    repository.ownerScope.activeAccountId()
                ).firstOrNull()
                cached?.let {
                    try {
                        val entries = repository.json.decodeFromString(
                            ListSerializer(LeaderboardEntry.serializer()),
                            it.entriesJson
                        )
                        // The cached list is wrapped with its own size as the first argument and
                        // null for the next two, so three stored entries give 3.
                        collector.emit(NetworkSuccess(LeaderboardEntriesResponse(entries.size, null, null, entries)))
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the broad catch below does not swallow
                        // coroutine cancellation.
                        throw e
                    } catch (_: Exception) {
                        // Ignore cache failures and continue with network.
                    }
                }
            }

            val result = RetrofitCalls.safeApiCall {
                repository.rewardsApi.getLeaderboardEntries(leaderboardId, cursor)
            }

            // Only first pages are stored, so paged requests never overwrite the snapshot.
            if (result is NetworkSuccess && cursor == null) {
                val json = repository.json.encodeToString(
                    ListSerializer(LeaderboardEntry.serializer()),
                    result.data.results
                )
                repository.rewardsDao.insertLeaderboardEntries(
                    LeaderboardEntriesCacheEntity(
                        leaderboardId,
                        repository.ownerScope.activeAccountId(),
                        json
                    )
                )
            }

            // The result is emitted after the cache write, whether it succeeded or failed.
            collector.emit(result)
    }
}

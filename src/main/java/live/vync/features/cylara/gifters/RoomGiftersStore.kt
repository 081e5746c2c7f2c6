/*
 * Holds the current room's gifters, receivers and coin total as read-only state flows on one
 * shared instance. seed fetches them from the repository and pushes them through update, while
 * clear resets everything to empty and zero.
 */
package live.vync.features.cylara.gifters

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.models.RoomGifter
import live.vync.features.cylara.repository.CylaRaRepository

@Singleton
class RoomGiftersStore @Inject constructor() {
    private val gifters = MutableStateFlow<List<RoomGifter>>(emptyList())
    val giftersFlow: StateFlow<List<RoomGifter>> = gifters.asStateFlow()

    private val receivers = MutableStateFlow<List<RoomGifter>>(emptyList())
    val receiversFlow: StateFlow<List<RoomGifter>> = receivers.asStateFlow()

    private val totalCoins = MutableStateFlow(0L)
    val totalCoinsFlow: StateFlow<Long> = totalCoins.asStateFlow()

    fun update(coins: Long, newGifters: List<RoomGifter>, newReceivers: List<RoomGifter>) {
        gifters.value = newGifters
        totalCoins.value = coins
        receivers.value = newReceivers
    }

    fun clear() {
        gifters.value = emptyList()
        totalCoins.value = 0L
        receivers.value = emptyList()
    }

    suspend fun seed(
        roomId: String,
        repository: CylaRaRepository,
        levelStore: RoomLevelStore?,
    ) {
        val response = repository.getRoomGifters(roomId)
        // On any non-success response nothing changes: the flows keep their previous values and
        // the level store is not called.
        if (response is NetworkSuccess) {
            val body = response.data
            update(body.totalCoins, body.gifters, body.receivers)
            // Level progress is submitted only after the gifter state is written, and it is
            // skipped when no level store is given.
            levelStore?.submitProgress(body.roomLevel, maxCohosts = null)
        }
    }
}

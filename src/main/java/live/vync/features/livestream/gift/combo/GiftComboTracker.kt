/*
 * Tracks incoming gift combos: emitComboEvent turns an accepted event into a burst on a shared
 * flow with room for eight unreplayed items, and flushPending publishes the per-lane pending gifts
 * as one flat list on a state flow. The enabled flag and the user id provider decide which events
 * produce bursts.
 */
package live.vync.features.livestream.gift.combo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.features.livestream.chat.ComboEvent

class GiftComboTracker constructor(
    val userIdProvider: () -> String?
) {
    val pendingGifts = MutableStateFlow(emptyList<ComboEvent>())
    val pendingGiftsView = pendingGifts.asStateFlow()
    val enabled = MutableStateFlow(true)
    val enabledView = enabled.asStateFlow()
    val comboEvents = MutableSharedFlow<ComboBurst>(replay = 0, extraBufferCapacity = 8)
    val comboEventsView = comboEvents.asSharedFlow()
    /** Pending gifts by lane key, in the order their lanes first appeared. */
    val pendingByType: LinkedHashMap<String, ArrayList<ComboEvent>>
    val queue: ArrayDeque<ComboEvent>
    val seenIds: HashSet<String>

    init {
        pendingByType = LinkedHashMap()
        queue = ArrayDeque()
        seenIds = HashSet()
    }

    fun emitComboEvent(laneKey: String, event: ComboEvent) {
        // Combos are ignored while disabled and for the current user's own gifts.
        if (!enabled.value || event.userId == userIdProvider.invoke()) {
            return
        }
        // tryEmit never suspends: with no collector the burst is lost, and when eight bursts
        // already wait for a slow collector it is dropped. Coins are capped at 5, so a count of 12
        // gives 5.
        comboEvents.tryEmit(
            ComboBurst(
                laneKey = laneKey,
                coins = minOf(5, event.count)
            )
        )
    }

    fun flushPending() {
        // Concatenates the pending lists in lane order.
        val list = ArrayList<ComboEvent>()
        for (pending in pendingByType.values) {
            list.addAll(pending)
        }
        // The state flow emits only when the new list differs from the current one by equals.
        pendingGifts.value = list
    }

    companion object {
        @JvmField
        val thresholds = intArrayOf(10, 50, 100, 500)
    }
}

package live.vync.features.cylara.people

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.repository.CylaRaRepository

/**
 * Each load call launches its own request, so pages can arrive in any order.
 */
class RoomHistoryLoader(
    private val cylaRaId: String,
    private val cylaRaRepository: CylaRaRepository,
    private val scope: CoroutineScope,
) {
    val mutableState = MutableStateFlow(HistoryState())
    val uiState: StateFlow<HistoryState> = mutableState.asStateFlow()

    /** Marks the state as loading, then loads the next page from the cursor held now. */
    fun refreshHistory() {
        val cursor = mutableState.value.cursor
        mutableState.value = mutableState.value.withLoading(true)
        load(cursor)
    }

    fun load(cursor: String?) {
        scope.launch {
            val result = cylaRaRepository.getRoomParticipantHistory(
                cylaRaId,
                cursor = cursor,
            )
            if (result is NetworkSuccess) {
                val page = result.data as DepartedPage
                val current = mutableState.value
                // Apply only if the cursor we requested is still the live
                // cursor, so a stale page does not overwrite newer state.
                mutableState.value = if (current.started && cursor != current.cursor) {
                    current
                } else {
                    // Show distinct people only: drop rows whose user is
                    // already listed. Append new pages in pagination order.
                    val seen = current.people.mapTo(mutableSetOf()) { it.userId }
                    // seen.add is false for a known userId, dropping repeats within this page too;
                    // [a, b] plus [b, c, c] gives [a, b, c].
                    val incoming = page.people.filter { seen.add(it.userId) }
                    HistoryState(
                        people = current.people + incoming,
                        cursor = page.nextCursor,
                        started = true,
                        exhausted = page.nextCursor == null,
                        loading = false,
                        pagesLoaded = current.pagesLoaded + 1,
                    )
                }
            } else {
                // Failure keeps people and cursor, so the same cursor can be retried.
                mutableState.value = mutableState.value.withLoading(false)
            }
        }
    }
}

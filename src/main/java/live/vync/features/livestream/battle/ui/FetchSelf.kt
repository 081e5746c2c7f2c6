/*
 * Fetches one page through state.fetcher and drops it if state.fetchJob no longer matches this
 * coroutine's Job. Successful pages become HostRowUi rows, either replacing or extended onto the
 * current list. Any failure sets the error flag. Afterwards, refreshState and loadingState are
 * updated.
 */
package live.vync.features.livestream.battle.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import live.vync.features.livestream.battle.api.BattleHostDto
import live.vync.features.livestream.battle.data.BattleFailure
import live.vync.features.livestream.battle.data.BattleSkipped
import live.vync.features.livestream.battle.data.BattleSuccess
import live.vync.features.livestream.battle.data.Refused

/** Loads [page] of battle hosts into [state]; the result is dropped if [state] has started another fetch meanwhile. */
internal suspend fun CoroutineScope.fetchSelf(state: BattleHostsListState, page: Int, refresh: Boolean) {
    val list = state.hostsState
    val result = state.fetcher(page)
    // a newer fetch has taken over
    if (coroutineContext[Job] !== state.fetchJob) return
    when (val it = result) {
        is BattleSuccess -> {
            val results: List<BattleHostDto> = it.value.results
            val items = results.map {
                HostRowUi(it.roomId,
                    it.host.id,
                    it.host.username,
                    it.host.avatarUrl,
                    it.viewerCount,
                    it.inBattle)
            }
            val prevList: List<HostRowUi> = if(refresh) emptyList() else list.value
            val newList = (prevList + items)
            // distinctBy keeps the first occurrence, so existing rows win: [A,B] plus [B',C] gives
            // [A,B,C].
            val itemsNoDuplicate = newList.distinctBy { it.roomId }
            list.value = itemsNoDuplicate
            // A null next clears refreshState below.
            state.pendingCount = it.value.next
        }
        is Refused, BattleSkipped, is BattleFailure ->  {
            // Without refresh, loaded rows and pendingCount stay as they were.
            if(refresh){
                list.value = emptyList()
                state.pendingCount = null
            }
            state.errorState.value = true
        }
    }.also { state.refreshState.value = state.pendingCount != null }
    state.loadingState.value = false
}

package live.vync.features.wallet.gifts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Action holder for [GiftsAndLevelViewModel]; [kind] selects which action runs. */
internal class LevelAndGiftsActions(
    private val vm: GiftsAndLevelViewModel,
    private val kind: Int
) {
    /**
     * Any kind other than the three named ones, including DISMISS_PREVIEW, resets the preview
     * state.
     */
    operator fun invoke() {
        when (kind) {
            LOAD_LEVEL -> loadLevel()
            LOAD_MORE_RECENT -> loadMoreRecent()
            RETRY -> vm.retry()
            else -> vm.preview.value = PreviewUiState()
        }
    }

    /** Marks the level tab as loading and starts loading it. */
    fun loadLevel() {
        vm.level.value = LevelTabLoadingState.Loading
        vm.viewModelScope.launch { loadLevelAction(vm) }
    }

    /** Append the next recent-gifts page unless the end was reached or a page is already loading. */
    fun loadMoreRecent() {
        // Does nothing unless recent gifts are in the Loaded state.
        val current = (vm.recent.value as? LevelTabLoadingState.Loaded) ?: return
        val recent = current.recent
        val nextPage = recent.nextPage ?: return
        if (recent.loadingMore) return
        // Read before the launch, so the action gets the value current when the page was
        // requested.
        val recentPage = vm.recentPage
        // The flag is set before launching, so a repeat call stops at the loadingMore check and
        // does not request the same page twice.
        vm.recent.value = current.copy(recent = recent.copy(loadingMore = true))
        vm.viewModelScope.launch { loadMoreRecentAction(vm, nextPage, recentPage) }
    }

    companion object {
        const val LOAD_LEVEL = 0
        const val LOAD_MORE_RECENT = 1
        const val RETRY = 2
        const val DISMISS_PREVIEW = 3
    }
}

/*
 * Routes UI events to GiftsAndLevelViewModel by an integer kind fixed at construction. Style
 * toggles and previews first write an optimistic or loading state into the view model, then launch
 * the slower work in viewModelScope.
 */
package live.vync.features.wallet.gifts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Action holder for [GiftsAndLevelViewModel]; [kind] selects which action runs. */
internal class GiftsViewModelActions(
    private val vm: GiftsAndLevelViewModel,
    private val kind: Int
) {
    /**
     * Every kind other than GIFTER_STYLE takes the host-style path.
     */
    operator fun invoke(value: Boolean) {
        when (kind) {
            GIFTER_STYLE -> setGifterStyle(value)
            else -> setHostStyle(value)
        }
    }

    /**
     * Casts the value to match the kind, so a value of the wrong type throws ClassCastException;
     * SELECT_GIFT and any unlisted kind select a gift.
     */
    operator fun invoke(value: Any?) {
        when (kind) {
            GIFTER_STYLE -> invoke(value as Boolean)
            HOST_STYLE -> invoke(value as Boolean)
            PREVIEW -> preview(value as String)
            SELECT -> vm.selected.value = Selection(categoryId = value as String, giftId = null)
            else -> {
                val giftId = value as String
                vm.selected.update { Selection(categoryId = it.categoryId, giftId = giftId) }
                // Picking another gift clears a failed preview.
                if (vm.preview.value.status == PreviewStatus.Failed) vm.preview.value = PreviewUiState()
            }
        }
    }

    /** Optimistically flip the gifter-style toggle. */
    private fun setGifterStyle(on: Boolean) {
        val current = vm.level.value as? LevelTabLoadedState ?: return
        // The pending flag blocks a second flip until the launched action ends; a null or
        // unchanged styleEnabled also skips.
        if (vm.gifterStylePending) return
        val currentOn = current.standing.styleEnabled ?: return
        if (currentOn == on) return
        vm.gifterStylePending = true
        vm.level.value = current.copy(standing = current.standing.copy(styleEnabled = on))
        vm.viewModelScope.launch { setGifterStyleAction(vm, on) }
    }

    /** Optimistically flip the host-style toggle. */
    private fun setHostStyle(on: Boolean) {
        val current = vm.level.value as? LevelTabLoadedState ?: return
        val host = current.host ?: return
        if (vm.hostStylePending) return
        val currentOn = host.styleEnabled ?: return
        if (currentOn == on) return
        vm.hostStylePending = true
        vm.level.value = current.copy(host = host.copy(styleEnabled = on))
        vm.viewModelScope.launch { setHostStyleAction(vm, on) }
    }

    /**
     * Loads and plays the preview of the given gift, unless a preview is already
     * loading or playing.
     */
    fun preview(giftId: String) {
        val gift = vm.catalog.store.gifts.value.firstOrNull { it.giftId == giftId } ?: return
        // Only one preview runs at a time, and an unknown giftId changes nothing.
        if (vm.preview.value.status == PreviewStatus.Loading || vm.preview.value.playing != null) return
        vm.preview.value = PreviewUiState(status = PreviewStatus.Loading)
        vm.viewModelScope.launch { previewAction(vm, gift) }
    }

    companion object {
        const val GIFTER_STYLE = 0
        const val HOST_STYLE = 1
        const val PREVIEW = 2
        const val SELECT = 3
        const val SELECT_GIFT = 4
    }
}

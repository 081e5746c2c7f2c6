package live.vync.features.wallet.gifts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.GiftCatalog
import live.vync.features.livestream.gift.GiftPlayback
import live.vync.features.wallet.data.WalletRepository
import util.buildGiftItems
import util.mergeRecentGifts

/**
 * Drives "Gifts & Level".
 *
 * **Level tab** — gifter standing, host standing and room level ladder, fetched in parallel.
 *
 * **Gifting tab** — gifting summary plus paged recent gifts.
 *
 * **Gift tab** — gift catalogue with a preview of the selected gift.
 */
@HiltViewModel
class GiftsAndLevelViewModel @Inject constructor(
    private val walletRepository: WalletRepository,
    private val giftCatalog: GiftCatalog,
) : ViewModel() {

    private val _levelState = MutableStateFlow<LevelTabState>(LevelTabLoadingState)
    val levelState: StateFlow<LevelTabState> = _levelState

    private val _giftingState = MutableStateFlow<GiftingState>(IdleState)
    val giftingState: StateFlow<GiftingState> = _giftingState

    /** Emits Unit when a style toggle save fails. */
    private val _styleErrors = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val styleErrors: SharedFlow<Unit> = _styleErrors

    private val catalogueLoading = MutableStateFlow(true)
    private val selection = MutableStateFlow(Selection())
    private val _preview = MutableStateFlow(PreviewUiState())

    /**
     * Upstream flows stay active for 5 seconds after the last subscriber leaves; until the first
     * combination the UI sees the loading value below.
     */
    internal val uiState: StateFlow<GiftsUi> = combine(
        combine(
            giftCatalog.assets,
            giftCatalog.comboGifts,
            giftCatalog.categories,
            catalogueLoading,
            GiftsStateFactory::invoke,
        ),
        selection,
        levelState,
        _preview,
    ) { catalogue, selection, level, preview ->
        val availableCategoryIds = (catalogue.gifts.map { it.category } +
            catalogue.combo.map { it.category }).toSet()
        // Categories with no regular or combo gift are hidden.
        val categories = catalogue.categories.filter { it.id in availableCategoryIds }
        // A stored category that is no longer listed falls back to the first category, or null
        // when there are none.
        val selectedCategoryId = selection.categoryId
            .takeIf { id -> categories.any { it.id == id } }
            ?: categories.firstOrNull()?.id
        // Combo gifts whose giftId is already among the regular gifts are removed, and repeated
        // combo ids keep only the first entry.
        val uniqueComboGifts = catalogue.combo
            .filterNot { combo -> catalogue.gifts.any { asset -> asset.giftId == combo.giftId } }
            .distinctBy { it.giftId }
        val tiles = buildGiftItems(
            categoryGifts = catalogue.gifts,
            comboGifts = uniqueComboGifts,
            selectedCategoryId = selectedCategoryId,
            ownedGiftIds = catalogue.gifts.map { it.giftId }.toSet(),
        )
        GiftsUi(
            loading = catalogue.loading,
            categories = categories,
            selectedCategoryId = selectedCategoryId,
            tiles = tiles,
            selectedGiftId = selection.giftId.takeIf { id -> tiles.any { it.id == id } },
            standing = (level as? LevelTabLoadedState)?.standing,
            preview = preview,
        )
    }.stateIn(
        scope         = viewModelScope,
        started       = SharingStarted.WhileSubscribed(5_000),
        initialValue  = GiftsUi(true, emptyList(), null, emptyList(), null, null, PreviewUiState()),
    )

    init {
        loadLevel()
        viewModelScope.launch {
            giftCatalog.refresh()
            // Loading ends once refresh returns, whether or not it produced any assets.
            catalogueLoading.value = false
        }
    }

    /** Loads the Level tab: the gifter standing, with the host standing and room ladder beside it. */
    fun loadLevel() {
        _levelState.value = LevelTabLoadingState
        viewModelScope.launch {
            // Host and ladder failures become null and do not fail the tab; only a gifter failure
            // shows the error state.
            val hostDeferred   = async { (walletRepository.hostLevel() as? NetworkSuccess)?.data }
            val ladderDeferred = async { (walletRepository.roomLevelLadder() as? NetworkSuccess)?.data }

            val gifter = walletRepository.gifterLevel()
            when (gifter) {
                is NetworkSuccess -> {
                    val standing = gifter.data
                    // Host and ladder run concurrently with the gifter request and are awaited
                    // only once it succeeds.
                    val host     = hostDeferred.await()
                    val ladder   = ladderDeferred.await()
                    _levelState.value = LevelTabLoadedState(standing, host, ladder)
                }
                else -> {
                    // Host and ladder requests still finish in this scope; their results are unused.
                    _levelState.value = LevelTabErrorState
                }
            }
        }
    }

    /** Choosing a category drops the previously chosen gift. */
    fun selectCategory(categoryId: String) {
        selection.value = Selection(categoryId = categoryId, giftId = null)
    }

    /** Chooses a gift in the current category; a failed preview does not carry over to it. */
    fun selectGift(giftId: String) {
        selection.update { Selection(categoryId = it.categoryId, giftId = giftId) }
        if (_preview.value.status == PreviewStatus.Failed) _preview.value = PreviewUiState()
    }

    /**
     * Plays the preview of the catalog gift [giftId]; unknown ids are ignored, and so is a call
     * while a preview is loading or playing.
     */
    fun preview(giftId: String) {
        val gift = giftCatalog.assets.value.firstOrNull { it.giftId == giftId } ?: return
        if (_preview.value.status == PreviewStatus.Loading || _preview.value.playing != null) return
        _preview.value = PreviewUiState(status = PreviewStatus.Loading)
        preview(gift)
    }

    /** Appends the next recent-gifts page unless the end was reached or a page is already loading. */
    fun loadMoreRecent() {
        val current = _giftingState.value as? LoadedState ?: return
        val nextPage = current.recent.nextPage ?: return
        if (current.recent.loadingMore) return
        // The flag is set before launching, so a repeat call does not request the same page twice.
        _giftingState.value = current.copy(recent = current.recent.copy(loadingMore = true))
        loadMoreRecent(nextPage, giftingRequestId)
    }

    /** Ends the preview overlay. */
    fun endPreview() {
        _preview.value = PreviewUiState()
    }

    /**
     * Fetches the gifting summary and the first recent gifts page.
     * Results of an older call are dropped once a newer call has started.
     */
    fun loadGifting() {
        // Incrementing here invalidates every earlier loadGifting call and every loadMoreRecent
        // call still holding an older id.
        val requestId = ++giftingRequestId
        val current = _giftingState.value
        _giftingState.value = when (current) {
            // keep loaded data; only clear an unfinished loadingMore flag
            is LoadedState -> if (current.recent.loadingMore)
                // Any page request still running carries an older id and will be dropped, so the
                // loading flag is cleared here rather than left set.
                LoadedState(current.summary, RecentGifts(current.recent.items, current.recent.nextPage, loadingMore = false))
            else current
            else -> IdleState
        }
        viewModelScope.launch {
            val summaryDeferred = async { walletRepository.gifting() }
            val recentDeferred  = async { walletRepository.giftingRecent(1) }
            val summaryResult   = summaryDeferred.await()
            val recentResult    = recentDeferred.await()
            // Both requests are awaited before this check, so a superseded call still waits for
            // both responses and then writes nothing.
            if (requestId != giftingRequestId) return@launch // a newer refresh superseded this one.
            // A failed refresh changes nothing if data was already loaded when the call started;
            // otherwise the tab shows the error state.
            when {
                summaryResult is NetworkSuccess && recentResult is NetworkSuccess -> {
                    val summary = summaryResult.data
                    val page    = recentResult.data
                    // Page 1 replaces the earlier list, so nextPage is 2 when the server reports
                    // another page and null otherwise.
                    _giftingState.value = LoadedState(
                        summary = summary,
                        recent  = RecentGifts(
                            items       = mergeRecentGifts(emptyList(), page.results),
                            nextPage    = if (page.next != null) 2 else null,
                            loadingMore = false,
                        ),
                    )
                }
                // keep previously loaded data if the refresh failed.
                current !is LoadedState -> _giftingState.value = GiftingErrorState
            }
        }
    }

    /**
     * Fetches recent-gift page [pageIndex] and merges it into [_giftingState].
     * Dropped when [requestId] no longer matches the latest [loadGifting] call.
     */
    fun loadMoreRecent(pageIndex: Int, requestId: Int) {
        viewModelScope.launch {
            val result = walletRepository.giftingRecent(pageIndex)
            if (requestId != giftingRequestId) return@launch // a newer gift-tab refresh superseded this pagination task.
            // If the tab is no longer loaded, the fetched page is discarded.
            val currentState = _giftingState.value as? LoadedState ?: return@launch
            val summary = currentState.summary
            val recent = currentState.recent
            _giftingState.value = if (result is NetworkSuccess) {
                val page = result.data
                // nextPage follows the page just fetched: after page 3 with a next link it becomes
                // 4.
                LoadedState(
                    summary = summary,
                    recent = RecentGifts(
                        items = mergeRecentGifts(recent.items, page.results),
                        nextPage = if (page.next != null) pageIndex + 1 else null,
                        loadingMore = false,
                    ),
                )
            } else {
                // On failure the items and nextPage stay unchanged, so the same page can be
                // requested again.
                LoadedState(
                    summary = summary,
                    recent = RecentGifts(recent.items, recent.nextPage, loadingMore = false),
                )
            }
        }
    }

    /**
     * Fetches the animation file for [asset] and publishes it as the preview,
     * or a failed preview when no file is available.
     */
    fun preview(asset: GiftAsset) {
        viewModelScope.launch {
            val file = giftCatalog.fetchOnDemand(asset.giftId, asset.assetVersion)
            _preview.value = if (file == null) {
                PreviewUiState(status = PreviewStatus.Failed)
            } else {
                // The counter gives each preview its own eventId, such as preview-0 and then
                // preview-1, even when the same gift is previewed again.
                PreviewUiState(
                    playing = GiftPlayback(
                        eventId = "preview-${previewCounter++}",
                        giftId = asset.giftId,
                        assetPath = file.path,
                        durationMs = asset.durationMs,
                    ),
                )
            }
        }
    }
    private var giftingRequestId = 0
    private var previewCounter = 0

    // In-flight flags for style saves; cleared when a save completes.
    @Suppress("PropertyName") var gifterStyleSaving = false
    @Suppress("PropertyName") var hostStyleSaving   = false

    /**
     * Saves the gifter style preference and applies the server-acknowledged value
     * to the loaded gifter standing.
     *
     * On failure the value is set to `!enabled` and a signal is emitted on [styleErrors].
     */
    fun setGifterStyle(enabled: Boolean) {
        viewModelScope.launch {
            val result = walletRepository.setGifterStyle(enabled)
            // The flag is cleared for every outcome, including when the level tab is not loaded.
            gifterStyleSaving = false
            val current = (_levelState.value as? LevelTabLoadedState) ?: return@launch
            val serverValue = when (result) {
                is NetworkSuccess -> result.data.styleEnabled ?: enabled
                else              -> !enabled  // rollback
            }
            _levelState.value = current.copy(standing = current.standing.copy(styleEnabled = serverValue))
            // tryEmit never suspends; with no subscriber the signal is lost, and it is dropped
            // when the single buffer slot is full.
            if (result !is NetworkSuccess) _styleErrors.tryEmit(Unit)
        }
    }

    /**
     * Saves the host style preference and applies the server-acknowledged value
     * to the loaded host standing, with the same failure handling as [setGifterStyle].
     * The host standing stays null when there is none.
     */
    fun setHostStyle(enabled: Boolean) {
        viewModelScope.launch {
            val result = walletRepository.setHostStyle(enabled)
            hostStyleSaving = false
            val current = (_levelState.value as? LevelTabLoadedState) ?: return@launch
            val serverValue = when (result) {
                is NetworkSuccess -> result.data.styleEnabled ?: enabled
                else              -> !enabled  // rollback
            }
            // The acknowledged value is applied only when a host standing exists.
            _levelState.value = current.copy(host = current.host?.copy(styleEnabled = serverValue))
            if (result !is NetworkSuccess) _styleErrors.tryEmit(Unit)
        }
    }
}

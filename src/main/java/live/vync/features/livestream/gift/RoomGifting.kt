/*
 * Connects a live room screen to gifting: it loads the gift catalog into the picker's state, sends
 * single and combo gifts to the server, keeps the coin balance and gifter standing current, and
 * plays incoming gift videos. Flows from the catalog and remote config are collected into State,
 * and effects keyed on them rebuild the picker's tabs and tiles by writing straight into the view
 * model's mutable state. Sends return through the same state as errors, coins and level changes.
 * Incoming gift events are deduplicated by event id, announced on the fanfare ticker, and queued
 * for playback when a video file can be found. A separate dialog shows the wallet screen with its
 * own view-model store that is cleared when the dialog closes.
 */
package live.vync.features.livestream.gift

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dagger.hilt.android.EntryPointAccessors
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.entrypoints.PreferencesEntryPoint
import util.buildGiftItems as buildGiftTiles
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.ErrorParser
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.livestream.gift.combo.ComboSender
import live.vync.features.livestream.gift.combo.InsufficientCoins
import live.vync.features.livestream.gift.combo.RateLimited
import live.vync.features.livestream.gift.combo.SendFailed
import live.vync.features.livestream.gift.combo.SendRejected
import live.vync.features.livestream.gift.combo.SendSucceeded
import live.vync.features.livestream.gift.combo.mapSendComboGiftResult
import live.vync.features.livestream.ticker.FanfareTicker
import live.vync.features.wallet.WalletScreen
import live.vync.features.wallet.api.CoinPackDto
import live.vync.features.wallet.api.WalletBalance
import live.vync.features.wallet.GifterStanding
import timber.log.Timber

/**
 * The dialog's own view-model store; view models are made by the host owner's factory, so the
 * wallet's Hilt view model is created as it is on the host screen.
 */
private class DelegatingViewModelOwner(
    override val viewModelStore: ViewModelStore,
    private val host: ViewModelStoreOwner?,
) : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    /**
     * View models are built by the host's factory, so the host owner is expected to implement
     * HasDefaultViewModelProviderFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (host as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
    /**
     * Unlike the factory, the creation extras fall back to CreationExtras.Empty when the host is
     * null or has no default factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}

/** Logs a send whose server receivers differ from the ones asked for (the server may skip some). */
private fun logReceiverMismatch(kind: String, asked: List<String>?, answered: List<String>?) {
    // Comparing as sets ignores order and repeats: asked [a, b] and answered [b, a] log nothing,
    // while asked [a, b] and answered [a] log a warning; a null on either side also logs nothing.
    if (asked != null && answered != null && asked.toSet() != answered.toSet()) {
        Timber.w("%s receivers %s answered as %s", kind, asked, answered)
    }
}

/**
 * Shows the wallet screen in a full-width dialog whose view models live in a store owned by the
 * dialog. The store is cleared when the dialog leaves the composition, and onWalletDismiss then
 * runs however the dialog was closed, while onDismissRequest handles the back, convert and
 * outside-dismiss requests.
 */
@Composable
fun GiftWalletDialog(
    onDismissRequest: () -> Unit,
    onWalletDismiss: () -> Unit,
) {
    // Held as updated state so the dispose callback below calls the newest onWalletDismiss, not
    // the one captured on first composition.
    val currentOnDismiss = rememberUpdatedState(onWalletDismiss)
    // The wallet gets its own ViewModelStore, backed by the host owner, and the store
    // is cleared when the dialog leaves the composition.
    val dialogViewModelStore = remember { ViewModelStore() }
    // The host owner is read here, outside the dialog, because the dialog content gets walletOwner
    // in its place.
    val hostOwner = LocalViewModelStoreOwner.current
    // Rebuilt only if the store or the host owner changes, so the wallet's view models keep one
    // owner while the dialog is shown.
    val walletOwner = remember(dialogViewModelStore, hostOwner) {
        DelegatingViewModelOwner(dialogViewModelStore, hostOwner)
    }
    // Without this clear, view models created for the wallet would stay in a store that nothing
    // references or clears.
    DisposableEffect(dialogViewModelStore) {
        onDispose { dialogViewModelStore.clear() }
    }
    // usePlatformDefaultWidth = false lets the wallet screen take the full window width rather
    // than the platform's dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Any view model the wallet screen asks for comes from walletOwner, so it lands in the
        // dialog store and not in the host's.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides walletOwner,
        ) {
            // Both going back and converting close the dialog through the same callback.
            WalletScreen(
                onBack = onDismissRequest,
                onConvert = onDismissRequest,
            )
        }
    }
    // Keyed on Unit, so this runs once on entry and its dispose fires only when the dialog
    // composable leaves.
    DisposableEffect(Unit) {
        onDispose { currentOnDismiss.value() }
    }
}

/** Wires a room screen to local gift-video playback + the API. */
@Composable
internal fun rememberRoomGifting(
    roomId: String,
    isBroadcaster: Boolean,
    giftEvents: Flow<GiftEvent>?,
    fanfareTicker: FanfareTicker,
    resolveDisplayName: (senderId: String) -> String,
    pickerViewModel: GiftPickerViewModel? = null,
    scope: CoroutineScope? = null,
    roomLevelProgress: RoomLevelProgress? = null,
    comboSenderState: MutableState<ComboSender?>? = null,
): GiftOverlayState {
    // The context is used only to reach the application context for entry points and file
    // directories.
    val context = LocalContext.current
    val autoScope = rememberCoroutineScope()
    // Normal sends run on the caller's scope when one is given; the combo sender and coin refresh
    // always use the composition's own scope.
    @Suppress("NAME_SHADOWING") val scope = scope ?: autoScope
    // The gift event collector below runs for a long time, so it reads the ticker and name
    // resolver through these refs to get the latest ones without restarting.
    val fanfareTickerRef = rememberUpdatedState(fanfareTicker)
    val resolveDisplayNameRef = rememberUpdatedState(resolveDisplayName)
    // The queue is remembered without keys, so it persists across room changes for as long as this
    // composable stays composed.
    val queue = remember { GiftQueue() }
    // Video files are looked up in the external files directory and then in internal storage;
    // listOfNotNull drops the external directory when getExternalFilesDir returns null.
    val fileLocator = remember(context) {
        val appContext = context.applicationContext
        GiftFileLocator(listOfNotNull(appContext.getExternalFilesDir(null), appContext.filesDir))
    }
    val catalog = remember(context) {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            GiftEntryPoint::class.java,
        ).giftCatalog()
    }
    // A picker view model passed in is used as is; otherwise one is created here and kept until
    // pickerViewModel changes.
    val viewModel = remember(pickerViewModel) { pickerViewModel ?: GiftPickerViewModel() }
    val state by viewModel.state.collectAsState()
    // Writes the room progress into state only when it differs, so an unchanged value causes no
    // new state emission.
    LaunchedEffect(viewModel, roomLevelProgress) {
        val uiState = viewModel._state
        if (uiState.value.roomProgress != roomLevelProgress) {
            uiState.value = uiState.value.copy(roomProgress = roomLevelProgress)
        }
    }
    // Last non-null gift selection; it is put back when rebuilt tiles come without a selection.
    val pickerSession = rememberSaveable { mutableStateOf<String?>(null) }
    // Only non-null selections are recorded, so clearing the selection does not erase the
    // remembered choice.
    LaunchedEffect(state.selectedGiftId) {
        val selected = state.selectedGiftId
        if (selected != null) pickerSession.value = selected
    }
    val assetEntries by catalog.assets.collectAsState()
    val remoteCategories by catalog.categories.collectAsState()
    // The same entry point gives the remote config, wallet repository and billing manager used
    // below.
    val giftingEntryPoint = remember(context) {
        EntryPointAccessors.fromApplication(
            context.applicationContext, GiftEntryPoint::class.java,
        )
    }
    // Read afresh on each composition; collectAsState keeps one State per flow.
    val comboGiftsEnabledState = giftingEntryPoint.remoteConfigService().comboGiftsFlow.collectAsState()
    // Combo gifts are offered only while the remote flag allows them.
    val cachedCombosState = catalog.comboGifts.collectAsState()
    val walletEnabledState = giftingEntryPoint.remoteConfigService().walletFlow.collectAsState()
    // Bumped after each prefetch so the tiles below are built again.
    val prefetchRefreshKey = remember { mutableIntStateOf(0) }
    // Prefetch runs once per room on IO; bumping the key then forces the tile rebuild below even
    // if no collected flow changed.
    LaunchedEffect(roomId) {
        withContext(Dispatchers.IO) { catalog.prefetch() }
        prefetchRefreshKey.intValue++
    }
    // The combo list is a key only while combos are enabled, so combo cache updates do not rebuild
    // the tiles while the flag is off.
    LaunchedEffect(
        assetEntries,
        remoteCategories,
        prefetchRefreshKey.intValue,
        comboGiftsEnabledState.value,
        if (comboGiftsEnabledState.value) cachedCombosState.value else null,
    ) {
        // Gift ids whose video is already cached. The lookup hits disk, so it runs on IO.
        val cached = withContext(Dispatchers.IO) {
            // Only entries whose file the catalog finds on disk count as cached; the ids then go
            // to the tile builder.
            assetEntries.filter { catalog.findCachedFile(it.assetVersion, it.giftId) != null }
                .mapTo(mutableSetOf()) { it.giftId }
        }
        val assets = assetEntries
        val categories = remoteCategories
        val combos = if (comboGiftsEnabledState.value) cachedCombosState.value else emptyList()
        // A combo that also has an asset entry is shown once, as the asset.
        val assetIds = assets.mapTo(mutableSetOf()) { it.giftId }
        // Example: assets for gifts a and b and combos b, c, c leave combosOnly as just c.
        val combosOnly = combos.filterNot { it.giftId in assetIds }.distinctBy { it.giftId }
        // Only categories that contain at least one asset or combo become tabs, in the order the
        // remote categories list them.
        val neededCategoryIds =
            (assets.map { it.category } + combosOnly.map { it.category }).toSet()
        val tabs = categories.filter { it.id in neededCategoryIds }
        // The view model's catalog fields are updated before the state is rebuilt from them.
        viewModel.assets = assets
        viewModel.combos = combosOnly
        viewModel.cachedGiftIds = cached
        val uiState = viewModel._state
        val current = uiState.value
        // The selected tab is kept if it still exists, else the first tab is chosen; with no tabs
        // it becomes null.
        val nextCategoryId = current.selectedCategoryId?.takeIf { selected -> tabs.any { it.id == selected } }
            ?: tabs.firstOrNull()?.id
        // Tiles are built from the assets, the combos left over, the chosen category and the
        // cached ids.
        val nextTiles = buildGiftTiles(assets, combosOnly, nextCategoryId, cached)
        // A selected gift is kept only if a rebuilt tile still has its id; otherwise the selection
        // is cleared.
        val preservedSelectedId = current.selectedGiftId
            ?.takeIf { selected -> nextTiles.any { it.id == selected } }
        uiState.value = current.copy(
            tabs = tabs,
            selectedCategoryId = nextCategoryId,
            tiles = nextTiles,
            selectedGiftId = preservedSelectedId,
        )
        // Put the session selection back on the fresh tiles when they came without one.
        val session = pickerSession.value
        // Example: the user picked g1, a rebuild dropped the selection, and g1 is among the new
        // tiles, so g1 is selected again.
        if (session != null) {
            val rebuilt = uiState.value
            if (rebuilt.selectedGiftId == null && rebuilt.tiles.any { it.id == session }) {
                uiState.value = rebuilt.copy(selectedGiftId = session)
            }
        }
    }
    // Coin balance and coin packs are loaded only for the broadcaster with the wallet enabled.
    LaunchedEffect(isBroadcaster, walletEnabledState.value) {
        // A non-broadcaster's coin state is left as it is.
        if (!isBroadcaster) return@LaunchedEffect
        // With the wallet off, the balance is cleared so no coin count is shown.
        if (!walletEnabledState.value) {
            viewModel.setCoins(null)
            return@LaunchedEffect
        }
        (giftingEntryPoint.walletRepository().balance() as? NetworkSuccess<WalletBalance>)?.let { viewModel.setCoins(it.data.coins) }
        val packs = (giftingEntryPoint.walletRepository().packs() as? NetworkSuccess<List<CoinPackDto>>)?.data ?: emptyList()
        // Billing connects only when packs were loaded, passing their product ids for recovery.
        if (packs.isNotEmpty()) {
            giftingEntryPoint.billingManager().connectAndRecover(packs.map { it.productId })
        }
    }
    // The tick in the key makes this reload the gifter standing each time bumpGifterRefresh is
    // called, as after a level-required error.
    LaunchedEffect(isBroadcaster, walletEnabledState.value, state.gifterRefreshTick) {
        if (!isBroadcaster || !walletEnabledState.value) return@LaunchedEffect
        (giftingEntryPoint.walletRepository().gifterLevel() as? NetworkSuccess<GifterStanding>)?.let { result ->
            val uiState = viewModel._state
            uiState.value = uiState.value.copy(gifter = result.data)
        }
    }
    // For a viewer any pending level-up notice is cleared; a broadcaster's is left alone.
    LaunchedEffect(isBroadcaster) {
        if (!isBroadcaster) {
            val uiState = viewModel._state
            if (uiState.value.levelUp != null) {
                uiState.value = uiState.value.copy(levelUp = null)
            }
        }
    }
    // Billing events are handed to the picker while the wallet is enabled.
    LaunchedEffect(walletEnabledState.value) {
        // Collection stops when the wallet flag turns off, since the key change cancels this
        // effect.
        if (!walletEnabledState.value) return@LaunchedEffect
        giftingEntryPoint.billingManager().eventFlow.collect { viewModel.onBillingEvent(it) }
    }

    // Runs on the composition scope; a failed balance call changes nothing.
    val onRefreshCoins: () -> Unit = {
        autoScope.launch {
            (giftingEntryPoint.walletRepository().balance() as? NetworkSuccess<WalletBalance>)?.let {
                viewModel.setCoins(it.data.coins)
            }
        }
    }
    // The overlay keeps this State and so calls the newest lambda without being rebuilt.
    val onRefreshCoinsState = rememberUpdatedState(onRefreshCoins)

    // A combo gift goes through the combo sender: each press of Send while its 3 s ring runs adds
    // to the same combo, and the sender sends the presses to the server in numbered batches.
    val comboSender = remember(roomId) {
        // The repository is fetched once per room, when the sender is created.
        val repository = EntryPointAccessors.fromApplication(
            context.applicationContext, PreferencesEntryPoint::class.java,
        ).livestreamRepository()
        // A batch with no receiver ids is mapped with an empty receiver list.
        ComboSender(
            autoScope,
            { batch ->
                mapSendComboGiftResult(
                    repository.sendComboGift(roomId, batch.giftId, batch.comboId, batch.batchSeq, batch.count, batch.side, batch.receiverIds),
                    batch.receiverIds.orEmpty(),
                )
            },
            System::currentTimeMillis,
            { false },
            // The known balance bounds what a combo may spend; none is known while the wallet is off.
            { if (walletEnabledState.value) viewModel.state.value.coins else null },
        )
    }
    // The screen's combo button taps the running combo through the same sender.
    SideEffect { comboSenderState?.value = comboSender }
    // Restarts only when a new sender is made for a new room.
    LaunchedEffect(comboSender) {
        comboSender.outcomes.collect { outcome ->
            val value = viewModel._state.value
            when (outcome) {
                is SendSucceeded -> {
                    // A success clears all error fields and needCoins; the coin count changes only
                    // when the wallet is on and a balance came back.
                    viewModel._state.value = value.copy(error = null, errorRes = null, errorArg = null, needCoins = false,
                        coins = outcome.coinsBalance?.takeIf { walletEnabledState.value } ?: value.coins)
                    viewModel.onGifterUpdate(outcome.gifter, outcome.leveledUp)
                }
                is InsufficientCoins -> viewModel._state.value = value.copy(errorRes = R.string.gift_insufficient_coins, needCoins = true,
                    coins = outcome.coinsBalance ?: value.coins)
                is SendRejected -> viewModel._state.value = value.copy(error = outcome.detail, errorRes = R.string.common_error_generic)
                is SendFailed -> viewModel._state.value = value.copy(error = outcome.message, errorRes = R.string.common_error_generic)
                // Rate-limited combo outcomes leave the state unchanged.
                RateLimited -> Unit
            }
        }
    }

    // A selected combo gift goes to the combo sender and skips the single-gift request entirely.
    val onSend: () -> Unit = onSend@{
        viewModel.selectedComboGift()?.let { combo ->
            val current = viewModel.state.value
            // Recipients come from the picker state, with null ids dropped; a null list stays
            // null.
            comboSender.send(combo.points, combo.giftId, current.sideChoice?.selected,
                GiftPickerViewModel.recipientIds(current)?.filterNotNull())
            return@onSend
        }
        // With nothing ready to send, the press does nothing.
        val send = viewModel.pendingSend() ?: return@onSend
        // The key is made once and reused until a send succeeds, so a retry after a failure sends
        // the same key.
        val idempotencyKey = viewModel.pendingIdempotencyKey
            ?: UUID.randomUUID().toString().also { viewModel.pendingIdempotencyKey = it }
        // The request runs on the caller's scope when one was given.
        scope.launch {
            val uiState = viewModel._state
            // The repository is looked up again on each send.
            val repository = EntryPointAccessors.fromApplication(
                context.applicationContext, PreferencesEntryPoint::class.java,
            ).livestreamRepository()
            when (val result = repository.sendGift(roomId, send.giftId, idempotencyKey, send.side, send.receiverIds)) {
                is NetworkSuccess -> {
                    val response = result.data
                    logReceiverMismatch("gift", send.receiverIds, response.receivers)
                    // The server's balance is ignored while the wallet is off, so the old coin
                    // count stays.
                    val coinsBalance = if (walletEnabledState.value) response.coinsBalance else null
                    val gifter = response.gifter
                    val leveledUp = response.leveledUp
                    // Clearing the key only here means the next gift after a success gets a new
                    // key.
                    viewModel.pendingIdempotencyKey = null
                    val value = uiState.value
                    uiState.value = value.copy(
                        sending = false,
                        error = null,
                        errorRes = null,
                        errorArg = null,
                        coins = coinsBalance ?: value.coins,
                        needCoins = false,
                    )
                    viewModel.onGifterUpdate(gifter, leveledUp)
                }
                is ApiError2 -> {
                    // A 429 gets a fixed message; other errors use the server message or a
                    // fallback.
                    val message = if (result.httpStatus == 429) {
                        "Slow down a moment"
                    } else {
                        result.message ?: "Could not send that gift"
                    }
                    val code = ErrorParser.extractErrorCode(result.errorBody)
                    val parsedLevel = ErrorParser.extractRequiredLevel(result.errorBody)
                    val value = uiState.value
                    // For a level error the required level comes from the error body, else from
                    // the tier of the selected tile.
                    val levelRequired = code == "gift_level_required"
                    val requiredLevel = if (levelRequired) {
                        parsedLevel ?: value.tiles.firstOrNull { it.id == value.selectedGiftId }?.tier
                    } else {
                        null
                    }
                    // Without a known level the generic error is used in place of the level
                    // message, since that message takes the level as its argument.
                    val errorResId = if (levelRequired) {
                        if (requiredLevel != null) R.string.gifter_level_required else R.string.common_error_generic
                    } else {
                        // Codes not listed here leave errorRes null while the message is still
                        // stored.
                        when (code) {
                            "self_gift" -> R.string.gift_self
                            "gift_not_purchasable" -> R.string.gift_unavailable
                            "under_18" -> R.string.gift_under_18
                            "age_required" -> R.string.gift_age_required
                            "insufficient_coins" -> R.string.gift_insufficient_coins
                            "gifting_suspended" -> R.string.gift_suspended
                            "battle_uses_side", "idempotency_conflict", "no_receiver", "bad_receivers", "bad_side" ->
                                R.string.common_error_generic
                            else -> null
                        }
                    }
                    // sending is cleared and needCoins is set only for the insufficient_coins
                    // code.
                    uiState.value = value.copy(
                        sending = false,
                        error = message,
                        errorRes = errorResId,
                        errorArg = requiredLevel,
                        needCoins = code == "insufficient_coins",
                    )
                    // Bumping the tick makes the gifter effect above load the standing again.
                    if (levelRequired) {
                        viewModel.bumpGifterRefresh()
                    }
                    // The balance is fetched again only when the wallet is on and the error was a
                    // coin shortfall.
                    if (!walletEnabledState.value || !viewModel.state.value.needCoins) return@launch
                    (giftingEntryPoint.walletRepository().balance() as? NetworkSuccess<WalletBalance>)?.let {
                        viewModel.setCoins(it.data.coins)
                    }
                }
                is EmptyResult -> return@launch
            }
        }
    }
    // Lets the overlay state trigger the newest send lambda.
    val onSendState = rememberUpdatedState(onSend)

    // Kept per room; add returns false for an id already seen, so a repeated event is neither
    // announced nor played twice.
    val seenGifts = remember(roomId) { GiftIdSet() }
    // Restarts when the event flow changes; a null flow means no incoming gifts are handled.
    LaunchedEffect(giftEvents) {
        if (giftEvents == null) return@LaunchedEffect
        giftEvents.collect { event ->
            if (!seenGifts.ids.add(event.eventId)) return@collect
            // The local files are tried first, then the catalog cache, all on IO.
            val asset = withContext(Dispatchers.IO) {
                fileLocator.findVideoFile(event.assetVersion, event.giftId)
                    ?: catalog.findCachedFile(event.assetVersion, event.giftId)
            }
            // Only when both lookups fail is the video fetched on demand.
            val file = asset ?: withContext(Dispatchers.IO) {
                catalog.fetchOnDemand(event.giftId, event.assetVersion)
            }
            // The catalog entry for the gift may be null when the catalog has no such gift.
            val giftAsset = assetEntries.firstOrNull { it.giftId == event.giftId }
            // The event's own sender name wins; otherwise the resolver maps the sender id, and a
            // missing id leaves the name null.
            val senderName = event.senderName ?: event.senderId?.let(resolveDisplayNameRef.value)
            fanfareTickerRef.value.announce(event, senderName, giftAsset)
            // A gift whose video can't be had is announced but not played.
            if (file != null) {
                // Playback uses the event id, so queued items stay distinct even for the same
                // gift.
                queue.enqueue(GiftPlayback(event.eventId, event.giftId, file.path, event.durationMs, senderName))
            }
        }
    }

    // Read on each composition and passed as a key below.
    val remoteConfigService = giftingEntryPoint.remoteConfigService()
    // Passing State holders and not their values lets the overlay read current values while it is
    // rebuilt only when one of these keys changes.
    return remember(
        queue,
        viewModel,
        catalog,
        walletEnabledState,
        comboGiftsEnabledState,
        cachedCombosState,
        remoteConfigService,
        onSendState,
        onRefreshCoinsState,
    ) {
        GiftOverlayState(
            queue,
            viewModel,
            catalog,
            walletEnabledState,
            comboGiftsEnabledState,
            cachedCombosState,
            remoteConfigService,
            onSendState,
            onRefreshCoinsState,
        )
    }
}

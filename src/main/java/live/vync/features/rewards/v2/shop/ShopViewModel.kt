package live.vync.features.rewards.v2.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.v2.Bought
import live.vync.features.rewards.v2.FailedPurchase
import live.vync.features.rewards.v2.RefusedByCode
import live.vync.features.rewards.v2.RewardsV2Repository
import app.rewards.model.AuraColor
import app.rewards.model.ItemCode
import app.rewards.model.ShopItem
import java.util.UUID

@HiltViewModel
class ShopViewModel @Inject constructor(
    private val repository: RewardsV2Repository,
) : ViewModel() {

    internal val state = MutableStateFlow<ShopState>(ShopState.EmptyState)
    val uiState = state.asStateFlow()

    /** The purchase key of the open sheet; cleared when its buy succeeds or the sheet closes. */
    internal var pendingPurchaseId: String? = null

    private var busy = false

    /**
     * Purchase keys whose buy came back failed, keyed by item key and aura id, together with
     * the owned id the item had before that buy. Kept across sheet closes; not persisted.
     */
    internal val unsettledPurchases = HashMap<Pair<String, String?>, Unsettled>()

    init {
        load()
    }

    fun load() {
        // Any open sheet and notice are dropped; the Ready state built below starts without them.
        state.value = ShopState.EmptyState
        viewModelScope.launch {
            when (val result = repository.shop()) {
                is NetworkSuccess -> {
                    val shop = result.value
                    // Drop keys whose item is gone or whose ownership changed since the failed buy.
                    unsettledPurchases.entries.removeAll { (key, unsettled) ->
                        val item = shop.items.firstOrNull { it.rawCode == key.first }
                        // Two null ids count as unchanged, so an item that is still unowned keeps
                        // its entry.
                        item == null || item.owned?.id != unsettled.ownedIdBefore
                    }
                    state.value = ShopReadyState(shop = shop, sheet = null, buying = false, notice = null)
                }
                is ApiError -> state.value = ShopState.Error
                else -> Unit
            }
        }
    }

    fun confirmBuy() {
        val ready = state.value as? ShopReadyState ?: return
        val sheet = ready.sheet ?: return
        val chosenAura = sheet.auraColor
        val chosenItem = sheet.item
        val purchaseId = pendingPurchaseId
        // A buy already in flight settles its sheet when it returns.
        if (purchaseId == null || ready.buying) return
        // An aura ring cannot be bought until an aura is picked.
        if (chosenItem.code == ItemCode.AURA_RING && chosenAura == null) return

        // Clears the last refusal or unconfirmed message, and setting buying blocks a second
        // confirm until this one returns.
        state.value = ready.copy(sheet = sheet.copy(refusal = null, failureMessage = null), buying = true)
        // Bind the buy to the item and aura the sheet showed.
        val itemKey = chosenItem.rawCode
        val auraId = chosenAura?.code
        // The owned id the shop showed for this item before the buy.
        val ownedIdBefore = ready.shop.items.firstOrNull { it.rawCode == itemKey }?.owned?.id
        viewModelScope.launch {
            val result = repository.buy(code = itemKey, idempotencyKey = purchaseId, auraColor = auraId)
            // If load() switched to Loading meanwhile, the result is dropped, along with the
            // unsettled bookkeeping and the quiet reload.
            val current = state.value as? ShopReadyState ?: return@launch
            val currentSheet = current.sheet
            // Whether the sheet this buy started from is still the pending one.
            val stillOpen = pendingPurchaseId == purchaseId

            if (result is FailedPurchase) {
                // A failed buy keeps its key under the item and aura; an entry from another key is replaced.
                val key = Pair(itemKey, auraId)
                unsettledPurchases[key] =
                    unsettledPurchases[key]?.takeIf { it.key == purchaseId } ?: Unsettled(purchaseId, ownedIdBefore)
            } else {
                // A bought or refused result settles this purchase key under whichever item and
                // aura it was stored.
                unsettledPurchases.values.removeAll { it.key == purchaseId }
            }
            when (result) {
                is Bought -> {
                    if (stillOpen) {
                        pendingPurchaseId = null
                    }
                    val owned = result.item
                    val items = current.shop.items.map {
                        // The bought item is shown owned and unlocked at once, before the quiet
                        // reload returns.
                        if (it.rawCode == itemKey) it.copy(owned = owned, locked = false) else it
                    }
                    val shop = current.shop.copy(balance = result.balance, items = items)
                    val bought = items.firstOrNull { it.rawCode == itemKey }
                    state.value = ShopReadyState(
                        shop = shop,
                        sheet = if (stillOpen) null else currentSheet,
                        buying = false,
                        notice = if (bought != null) BoughtState(bought) else current.notice,
                    )
                }
                is RefusedByCode -> {
                    val code = result.code
                    val message = refusalNameRes(code)
                    state.value = if (stillOpen) {
                        current.copy(sheet = currentSheet?.copy(refusal = code), buying = false)
                    } else {
                        current.copy(buying = false, notice = MessageRes(message))
                    }
                }
                is FailedPurchase -> {
                    val status = result.error.httpStatus
                    // A null code gets the generic failure text, 429 the throttled text, and any
                    // other code the unknown-refusal text.
                    val message = if (status == null) {
                        R.string.rewards_v2_buy_failed
                    } else if (status == 429) {
                        R.string.rewards_v2_buy_throttled
                    } else {
                        R.string.rewards_v2_buy_refused_unknown
                    }
                    state.value = if (stillOpen) {
                        current.copy(sheet = currentSheet?.copy(failureMessage = message), buying = false)
                    } else {
                        current.copy(buying = false, notice = MessageRes(message))
                    }
                }
                else -> Unit
            }
            // Runs after every outcome so balance and items follow the server without touching the
            // sheet or notice.
            reloadQuietly()
        }
    }

    /**
     * Opens the buy sheet for [item]. A buy of the same item and aura that came back failed is
     * sent again under its old purchase key, so the server can't count it twice.
     */
    fun startBuy(item: ShopItem) {
        val ready = state.value as? ShopReadyState ?: return
        if (ready.buying) return
        pendingPurchaseId = unsettledPurchases[Pair(item.rawCode, null)]?.key ?: UUID.randomUUID().toString()
        state.value = ready.copy(sheet = BuySheetState(item, null, null, null))
    }

    /** Picks the aura (by its enum [name]) of the ring in the open sheet; the last refusal or failure is cleared. */
    fun selectAura(name: String) {
        val ready = state.value as? ShopReadyState ?: return
        val sheet = ready.sheet ?: return
        val aura = AuraColor.entries.firstOrNull { it.name == name } ?: return
        if (ready.buying) return
        pendingPurchaseId = unsettledPurchases[Pair(sheet.item.rawCode, aura.code)]?.key ?: UUID.randomUUID().toString()
        state.value = ready.copy(sheet = sheet.copy(auraColor = aura, refusal = null, failureMessage = null))
    }

    /** The notice has been shown. */
    fun clearNotice() = state.update { current -> if (current is ShopReadyState) current.copy(notice = null) else current }

    fun closeSheet() {
        // A buy still in flight then finds its key no longer pending and reports through a notice.
        pendingPurchaseId = null
        state.update { current ->
            when (current) {
                is ShopReadyState -> current.copy(sheet = null)
                else -> current
            }
        }
    }

    /** Refreshes the shop without showing the loading state. */
    internal fun reloadQuietly() {
        viewModelScope.launch {
            val result = repository.shop()
            // A failed quiet reload leaves the shown shop as it is.
            if (result !is NetworkSuccess) return@launch
            val shop = result.value
            // Drop keys whose item is gone or whose ownership changed since the failed buy.
            unsettledPurchases.entries.removeAll { (key, unsettled) ->
                val item = shop.items.firstOrNull { it.rawCode == key.first }
                item == null || item.owned?.id != unsettled.ownedIdBefore
            }
            state.update { current ->
                when (current) {
                    is ShopReadyState -> current.copy(shop = shop)
                    else -> current
                }
            }
        }
    }
}

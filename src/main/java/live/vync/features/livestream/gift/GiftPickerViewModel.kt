package live.vync.features.livestream.gift

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.billing.BillingEventListener
import live.vync.features.wallet.billing.BillingReady
import util.buildGiftItems

internal class GiftPickerViewModel {
    /**
     * Starts empty with a tick of 0. Each method copies the current value, so any field a method
     * does not touch carries over.
     */
    internal val _state = MutableStateFlow(GiftPickerUiState(tabs = emptyList(), selectedCategoryId = null, tiles = emptyList(), selectedGiftId = null, sending = false, error = null, errorRes = null, errorArg = null, coins = null, needCoins = false, sideChoice = null, recipientChoice = null, gifter = null, roomProgress = null, levelUp = null, gifterRefreshTick = 0))
    val state: StateFlow<GiftPickerUiState> = _state.asStateFlow()
    /** A fresh idempotency key for each new send. */
    val tabCache: () -> String = { UUID.randomUUID().toString() }

    /** The catalog gifts, the combo gifts shown apart from them, and the gift ids whose video is cached. */
    var assets: List<GiftAsset> = emptyList()
    var combos: List<ComboGiftDto> = emptyList()
    var cachedGiftIds: Set<String> = emptySet()

    /** The key of the send in flight; kept across retries of the same send, cleared on success. */
    var pendingIdempotencyKey: String? = null

    /**
     * 合并送礼者进度与升级事件；首次获得进度（此前无 [GiftPickerUiState.gifter]）时递增
     * [GiftPickerUiState.gifterRefreshTick]。
     */
    fun onGifterUpdate(progress: GifterProgress?, up: GifterLevelUp?) {
        if (progress == null && up == null) return
        val cur = _state.value
        // With no earlier standing, progress is merged onto a zeroed standing. A level-up alone
        // leaves the standing unchanged.
        val standing = if (progress != null) computeStanding(cur.gifter ?: GifterStanding(0, 0L, null, null, null, 0, 0, emptyList(), null), progress) else cur.gifter
        // Only the first progress that arrives while there is no standing bumps the tick, so later
        // progress updates do not ask the UI to refetch again.
        val tickBump = if (progress != null && cur.gifter == null) 1 else 0
        _state.value = cur.copy(gifter = standing, levelUp = up ?: cur.levelUp, gifterRefreshTick = cur.gifterRefreshTick + tickBump)
    }

    /** 递增 [GiftPickerUiState.gifterRefreshTick]，通知 UI 重新拉取送礼者信息。 */
    fun bumpGifterRefresh() {
        val cur = _state.value
        _state.value = cur.copy(gifterRefreshTick = cur.gifterRefreshTick + 1)
    }

    /** 更新钱包余额。 */
    fun setCoins(balance: Long?) {
        _state.value = _state.value.copy( coins = balance)
    }

    /** A finished coin purchase brings the new balance. */
    fun onBillingEvent(event: BillingEventListener) {
        if (event is BillingReady && event.coins != null) setCoins(event.coins)
    }

    /** 点分类标签：切换当前分类 tab，重建该分类的礼物网格并清除所选礼物。 */
    fun selectCategory(id: String) {
        val cur = _state.value
        // Tapping the current tab again is a no-op, so the grid and the selected gift stay as they
        // are.
        if (id == cur.selectedCategoryId) return
        // The grid is rebuilt for the new category, so the selected gift is dropped.
        _state.value = cur.copy( selectedCategoryId = id, tiles = buildGiftItems(assets, combos, id, cachedGiftIds), selectedGiftId = null)
    }

    /** 设置/刷新接收方列表；列表为空时清除接收方选择。 */
    fun setRecipients(list: List<GiftRecipient>) {
        if (list.isEmpty()) { clearRecipient(); return }
        val prev = _state.value.recipientChoice
        val prevSel = prev?.selected
        // The list is non-empty here. The host is preferred, and the first entry is the fallback.
        val defaultId = list.firstOrNull { it.isHost }?.userId ?: list.first().userId
        // "*all*" is kept only if the new list still passes the recipient-count check. A single
        // user is kept only if still listed. Otherwise the default is used.
        val keep = if (prevSel == "*all*") GiftRecipientChoice(list, prevSel).hasValidRecipientCount else prevSel != null && list.any { it.userId == prevSel }
        _state.value = _state.value.copy( recipientChoice = GiftRecipientChoice(list, if (keep && prevSel != null) prevSel else defaultId))
    }

    /** 选择礼物接收方（全部 `"*all*"` / 某个 user）。 */
    fun selectRecipient(selection: String) {
        val choice = _state.value.recipientChoice ?: return
        val valid = if (selection == "*all*") choice.hasValidRecipientCount else choice.recipients.any { it.userId == selection }
        // An invalid or unchanged selection emits nothing.
        if (valid && selection != choice.selected) {
            _state.value = _state.value.copy( recipientChoice = choice.copy(selected = selection))
        }
    }

    /** 清除接收方选择。 */
    fun clearRecipient() {
        _state.value = _state.value.copy( recipientChoice = null)
    }

    /** 当前选中的组合礼物；等级不足或所选不是组合礼物时为 `null`。 */
    fun selectedComboGift(): ComboGiftDto? {
        val cur = _state.value
        val tile = cur.tiles.firstOrNull { it.id == cur.selectedGiftId }
        // A level-gated gift yields null even when it is a combo.
        if (cur.requiredLevel == null) {
            return (tile as? ComboGiftItem)?.dto
        }
        return null
    }

    /** 仅在有效礼物 id 上改变所选项，并清除上次的错误状态；发送中不做改变。 */
    fun selectGift(giftId: String) {
        val cur = _state.value
        if (cur.sending) return
        val exist = cur.tiles.any { it.id == giftId }
        // An id not in the grid clears the selection instead of keeping the old one. Errors and
        // needCoins are reset either way.
        val next = if (exist) giftId else null
        _state.value = cur.copy( selectedGiftId = next, error = null, errorRes = null, errorArg = null, needCoins = false)
    }

    /** 切换 PK 阵营（"host"/"opponent"）；无 PK 切片时为 no-op。 */
    fun selectSide(side: String) {
        val choice = _state.value.sideChoice ?: return
        // 只接受有效的阵营 id。
        if (side !in GiftPickerViewModel.SIDE_KEYS) return
        if (side == choice.selected) return
        // 挂起的发送若不属于新阵营则丢弃。
        if (pendingSelection?.side != side) pendingSelection = null
        _state.value = _state.value.copy( sideChoice = choice.copy(selected = side))
    }

    /** 挂起的发送。 */
    var pendingSelection: PendingSend? = null

    /**
     * The send for the selected gift, or null when nothing may be sent (no selection, sending, a
     * level gate, or a combo gift, which goes through the combo session). A repeat of the same
     * gift keeps its idempotency key and side but takes the current recipients. Marks the state
     * as sending.
     */
    fun pendingSend(): PendingSend? {
        val s = _state.value
        if (!s.canSend) return null
        val gid = s.selectedGiftId ?: return null
        val item = s.tiles.find { it.id == gid }
        if (item == null || item is ComboGiftItem) return null
        val recipients = recipientIds(s)?.filterNotNull()
        val pending = pendingSelection?.takeIf { it.giftId == gid }
        val send = if (pending != null) PendingSend(pending.giftId, pending.idempotencyKey, pending.side, recipients)
        else PendingSend(gid, tabCache(), s.sideChoice?.selected, recipients)
        pendingSelection = send
        _state.value = s.copy(sending = true)
        return send
    }

    /** Merges a progress report onto the standing; the ladder and style switch carry over. */
    private fun computeStanding(standing: GifterStanding, progress: GifterProgress): GifterStanding =
        standing.copy(
            level = progress.level,
            points = progress.points,
            nextLevel = progress.nextLevel,
            nextLevelPoints = progress.nextLevelPoints,
            levelPoints = progress.levelPoints,
            badgeTier = progress.badgeTier ?: standing.badgeTier,
            bannerTier = progress.bannerTier ?: standing.bannerTier,
        )

    companion object {
        /** 两个阵营的 id —— [selectSide] 用以拒绝无效的阵营。 */
        private val SIDE_KEYS = setOf("host", "opponent")

        /** 非 PK 时按接收方选择得到的接收方 id；选择全部时为所有接收方，否则为 `null`。 */
        fun recipientIds(state: GiftPickerUiState): List<String?>? {
            // During PK, or when there is no recipient choice, the result is null.
            if (state.sideChoice == null) {
                val choice = state.recipientChoice
                if (choice != null) {
                    if (choice.selected == "*all*") {
                        return choice.recipients.map { it.userId }
                    }
                    // A single selection gives a one-item list, and that item may be null.
                    return listOf(choice.selected)
                }
            }
            return null
        }
    }
}

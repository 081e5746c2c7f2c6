package live.vync.features.livestream.gift

import app.chat.merge.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.social.features.home.models.ModelDefaultsSupplier
import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress
import live.vync.features.wallet.GifterStanding

internal class GiftPickerViewModel {
    /**
     * Starts empty with a tick of 0. Each method copies the current value, so any field a method
     * does not touch carries over.
     */
    private val _state = MutableStateFlow(GiftPickerUi(tabs = emptyList(), selectedCategoryId = null, tiles = emptyList(), selectedGiftId = null, sending = false, error = null, errorRes = null, errorArg = null, coins = null, needCoins = false, sideChoice = null, recipientChoice = null, gifter = null, roomProgress = null, levelUp = null, gifterRefreshTick = 0))
    val state: StateFlow<GiftPickerUi> = _state.asStateFlow()
    val tabCache = ModelDefaultsSupplier(5)

    private var categories: List<String> = emptyList()
    private var gifts: List<ComboGiftDto> = emptyList()

    /** 传给 [AppUtils.buildGiftItems] 的组合礼物 id 集合。 */
    private var collapsedIds: Set<String> = emptySet()

    /**
     * 合并送礼者进度与升级事件；首次获得进度（此前无 [GiftPickerUi.gifter]）时递增
     * [GiftPickerUi.gifterRefreshTick]。
     */
    fun onGifterUpdate(progress: GifterProgress?, up: GifterLevelUp?) {
        if (progress == null && up == null) return
        val cur = _state.value
        // With no earlier standing, progress is merged onto a zeroed standing. A level-up alone
        // leaves the standing unchanged.
        val standing = if (progress != null) AppUtils.computeStanding(cur.gifter ?: GifterStanding(0, 0L, null, null, null, 0, 0, emptyList(), null), progress) else cur.gifter
        // Only the first progress that arrives while there is no standing bumps the tick, so later
        // progress updates do not ask the UI to refetch again.
        val tickBump = if (progress != null && cur.gifter == null) 1 else 0
        _state.value = cur.copy(gifter = standing, levelUp = up ?: cur.levelUp, gifterRefreshTick = cur.gifterRefreshTick + tickBump)
    }

    /** 递增 [GiftPickerUi.gifterRefreshTick]，通知 UI 重新拉取送礼者信息。 */
    fun bumpGifterRefresh() {
        val cur = _state.value
        _state.value = cur.copy(gifterRefreshTick = cur.gifterRefreshTick + 1)
    }

    /** 更新钱包余额。 */
    fun setCoins(balance: Long?) {
        _state.value = _state.value.copy( coins = balance)
    }

    /** 点分类标签：切换当前分类 tab，重建该分类的礼物网格并清除所选礼物。 */
    fun selectCategory(id: String) {
        val cur = _state.value
        // Tapping the current tab again is a no-op, so the grid and the selected gift stay as they
        // are.
        if (id == cur.selectedCategoryId) return
        // The grid is rebuilt for the new category, so the selected gift is dropped.
        _state.value = cur.copy( selectedCategoryId = id, tiles = AppUtils.buildGiftItems(categories, gifts, id, collapsedIds), selectedGiftId = null)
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
        val keep = if (prevSel == "*all*") GiftRecipientChoice(list, prevSel).hasValidRecipientCount() else prevSel != null && list.any { it.userId == prevSel }
        _state.value = _state.value.copy( recipientChoice = GiftRecipientChoice(list, if (keep) prevSel else defaultId))
    }

    /** 选择礼物接收方（全部 `"*all*"` / 某个 user）。 */
    fun selectRecipient(selection: String) {
        val choice = _state.value.recipientChoice ?: return
        val valid = if (selection == "*all*") choice.hasValidRecipientCount() else choice.recipients.any { it.userId == selection }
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
        // Tiles are matched by iconUrl against selectedGiftId.
        val tile = cur.tiles.firstOrNull { it.iconUrl == cur.selectedGiftId }
        // A level-gated gift yields null even when it is a combo.
        if (cur.requiredLevel == null) {
            return (tile as? ComboGiftItem)?.combo
        }
        return null
    }

    /** 仅在有效礼物 id 上改变所选项，并清除上次的错误状态；发送中不做改变。 */
    fun selectGift(giftId: String) {
        val cur = _state.value
        if (cur.sending) return
        val exist = cur.tiles.any { it.iconUrl == giftId }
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

    companion object {
        /** 两个阵营的 id —— [selectSide] 用以拒绝无效的阵营。 */
        private val SIDE_KEYS = setOf("host", "opponent")

        /** 非 PK 时按接收方选择得到的接收方 id；选择全部时为所有接收方，否则为 `null`。 */
        fun recipientIds(state: GiftPickerUi): List<String?>? {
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

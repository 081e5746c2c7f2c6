package live.vync.features.livestream.gift

import androidx.annotation.StringRes
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterStanding

/** 礼物选择面板的 UI 状态。 */
data class GiftPickerUiState(
    /** 分类标签。 */
    val tabs: List<GiftCategory>,
    /** 当前选中的分类 id。 */
    val selectedCategoryId: String?,
    /** 展示的扁平 [GiftItem] 网格。 */
    val tiles: List<GiftItem>,
    val selectedGiftId: String?,
    val sending: Boolean,
    val error: String?,
    /** 错误文案的字符串资源与可选格式参数。 */
    @param:StringRes val errorRes: Int?,
    val errorArg: Int?,
    /** 钱包余额。 */
    val coins: Long?,
    /** 余额不足时为真。 */
    val needCoins: Boolean,
    /** PK 阵营选择；非 PK 时为 `null`。 */
    val sideChoice: GiftSideChoice?,
    /** 礼物接收方选择；没有时为 `null`。 */
    val recipientChoice: GiftRecipientChoice?,

    /** 送礼者等级与经验。 */
    val gifter: GifterStanding?,

    /** 房间等级进度。 */
    val roomProgress: RoomLevelProgress?,

    /** 最近一次送礼者升级事件。 */
    val levelUp: GifterLevelUp?,

    /** 递增以通知 UI 重新拉取送礼者信息。 */
    val gifterRefreshTick: Int
) {
    /** 是否可发送。 */
    val canSend: Boolean get() = selectedGiftId != null && !sending && requiredLevel == null

    /** 所选礼物因等级不足不可用时返回其所需等级（`tier`）；否则为 `null`。 */
    val requiredLevel: Int? get() {
        // If no tile is selected, or the selected tile has no tier, there is no level requirement.
        val tier = tiles.firstOrNull { it.id == selectedGiftId }?.tier ?: return null
        // The tier is returned only while the gifter level is below it. That level is null until
        // a standing arrives, and then every tier counts as locked.
        return tier.takeIf { gifter?.level.let { level -> level == null || level < tier } }
    }

    /**
     * 送礼的接收方数量：无 PK 切片且选择了全部（`"*all*"`）时为接收方人数，否则为 1。
     */
    val recipientCount: Int get() {
        val choice = recipientChoice ?: return 1
        // With a PK side choice, the count is 1 even when "*all*" is selected.
        if (sideChoice != null) return 1
        if (choice.selected != "*all*") return 1
        return choice.recipients.size
    }
}

package live.vync.features.rewards.v2.shop

import app.rewards.model.ShopItem

// A purchase that just landed, shown as the shop's notice.
data class BoughtState(val item: ShopItem) : ShopMessage {
    /**
     * Prints under the short name Bought, the way ShopReadyState prints as Ready.
     */
    override fun toString(): String = "Bought(item=$item)"
}

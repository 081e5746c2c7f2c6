package live.vync.features.rewards.navigation

import javax.inject.Inject
import javax.inject.Singleton
import live.social.features.rewards.models.RedeemResult
import live.social.features.rewards.models.RewardItemDto

/**
 * Singleton holder for the selected reward, the balance and the last redeem result.
 */
@Singleton
class RewardsRedeemHolder @Inject constructor() {

    /**
     * The reward item selected for redemption, or null if none is selected.
     */
    @Volatile
    var selectedItem: RewardItemDto? = null

    /**
     * The balance stored together with the selected item.
     */
    @Volatile
    var balance: Int = 0

    /**
     * The result of the last redemption, or null if there is none.
     */
    @Volatile
    var lastResult: RedeemResult? = null

    /**
     * Stores the selected reward and balance and clears the last result.
     */
    fun selectForRedeem(item: RewardItemDto, balance: Int) {
        // These are three separate volatile stores, not one atomic update, so a concurrent reader
        // may pair the new item with the old balance.
        this.selectedItem = item
        this.balance = balance
        // Cleared so an earlier item's result isn't read as this one's.
        this.lastResult = null
    }
}

/*
 * Maps shop enums to string resource ids for the buy sheet and the shop's notices. Every refusal
 * has a message, while an UNKNOWN color, item or duration maps to null so the caller can leave
 * that text out.
 */
package live.vync.features.rewards.v2.shop

import app.rewards.model.AuraColor
import app.rewards.model.ItemCode
import app.rewards.model.ShopItemCategory
import live.social.R
import live.vync.features.rewards.v2.PurchaseRefusal

/** The message a refused purchase shows, in the buy sheet or as the shop's notice. */
internal fun refusalNameRes(refusal: PurchaseRefusal): Int = when (refusal) {
    // The when is exhaustive, so a new refusal value won't compile until it gets a message.
    PurchaseRefusal.LOCKED -> R.string.rewards_v2_buy_refused_locked
    PurchaseRefusal.UNKNOWN -> R.string.rewards_v2_buy_refused_unknown
}

/**
 * UNKNOWN maps to null so callers can omit a name they can't show.
 */
internal fun auraNameRes(color: AuraColor): Int? =
    when (color) {
        AuraColor.SUNSET -> R.string.rewards_v2_aura_sunset
        AuraColor.OCEAN -> R.string.rewards_v2_aura_ocean
        AuraColor.FOREST -> R.string.rewards_v2_aura_forest
        AuraColor.LAVENDER -> R.string.rewards_v2_aura_lavender
        AuraColor.EMBER -> R.string.rewards_v2_aura_ember
        AuraColor.ROSE -> R.string.rewards_v2_aura_rose
        AuraColor.UNKNOWN -> null
    }

@androidx.annotation.StringRes
internal fun itemNameRes(code: ItemCode): Int? =
    when (code) {
        ItemCode.AURA_RING -> R.string.rewards_v2_item_aura_ring
        ItemCode.GOLD_FRAME -> R.string.rewards_v2_item_gold_frame
        ItemCode.SPOTLIGHT -> R.string.rewards_v2_item_spotlight
        ItemCode.BADGE_SUPPORTER -> R.string.rewards_v2_item_badge_supporter
        ItemCode.BADGE_TOP_CONTRIBUTOR -> R.string.rewards_v2_item_badge_top_contributor
        // Items with an unknown code get no name, so callers must handle null.
        ItemCode.UNKNOWN -> null
    }

@androidx.annotation.StringRes
internal fun durationNameRes(category: ShopItemCategory): Int? =
    when (category) {
        ShopItemCategory.THIRTY_DAYS -> R.string.rewards_v2_lasts_30_days
        ShopItemCategory.TWENTY_FOUR_HOURS -> R.string.rewards_v2_lasts_24_hours
        ShopItemCategory.PERMANENT -> R.string.rewards_v2_lasts_permanent
        // An unknown duration has no label, so null means no duration text is shown.
        ShopItemCategory.UNKNOWN -> null
    }

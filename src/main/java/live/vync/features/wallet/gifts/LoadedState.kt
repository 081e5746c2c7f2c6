package live.vync.features.wallet.gifts

import live.vync.features.wallet.api.GiftingSummaryDto

/** Gifting data has loaded: the [summary] and the [recent] gifts. */
internal data class LoadedState(val summary: GiftingSummaryDto, val recent: RecentGifts) : GiftingState {
    /**
     * Labelled "Loaded" rather than "LoadedState". Both fields print through their own toString.
     */
    override fun toString(): String = "Loaded(summary=$summary, recent=$recent)"
}

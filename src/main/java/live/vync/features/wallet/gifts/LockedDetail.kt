package live.vync.features.wallet.gifts

/**
 * Why an item is locked: the [level] it needs and how many coins away it is ([coinsAway], possibly null).
 */
data class LockedDetail(val level: Int, val coinsAway: Long?)

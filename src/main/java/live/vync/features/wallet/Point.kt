package live.vync.features.wallet

/**
 * Both strings are already resolved for display and fill one numbered row.
 */
internal class Point(val title: String, val body: String)

package live.vync.features.wallet

/**
 * Pairs a title with its body text; neither is nullable. Both strings are already resolved for
 * display and fill one numbered row.
 */
data class Point(
    val title: String,
    val body: String,
)

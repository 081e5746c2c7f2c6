package live.vync.features.wallet

/**
 * Pairs a title with its body text; neither is nullable.
 */
data class Point(
    val title: String,
    val body: String,
)

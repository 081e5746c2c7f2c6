package live.social

/**
 * Data for DiscoveryFeed query
 */
data class DataDiscoveryFeed(
    val discoveryFeed: DiscoveryFeed
) : b8.w_2 {
    /**
     * Prints as Data rather than the class name, like the other response wrappers.
     */
    override fun toString(): String = "Data(discoveryFeed=$discoveryFeed)"
}

/*
 * Success state carrying categories and trending hashtags as untyped lists; it prints as
 * "Success(...)" without the class name.
 */
package live.vync.features.communities.viewmodel

data class DiscoveryContent(
    val categories: List<Any>,
    val trendingHashtags: List<Any>,
) : io.sentry.config.a_2() {
    override fun toString(): String = "Success(categories=$categories, trendingHashtags=$trendingHashtags)"
}

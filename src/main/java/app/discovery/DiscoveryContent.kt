/*
 * Immutable value holding a nullable selected category, four counts and a loading flag.
 */
package app.discovery

data class DiscoveryContent(
  val selectedCategory: String?,
  val featuredCount: Int,
  val trendingCount: Int,
  val allCommunitiesCount: Int,
  val categoryCount: Int,
  val filteredLoading: Boolean
)

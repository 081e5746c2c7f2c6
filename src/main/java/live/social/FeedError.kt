/*
 * Carries a typename and discovery feed fields, plus an optional parent feed that is null when
 * absent.
 */
package live.social

import app.feed.FeedFieldsDiscovery

public data class FeedError(
  public val __typename: String,
  public val parentFeed: DiscoveryParentFeed?,
  public val feedFieldsDiscovery: FeedFieldsDiscovery,
) {
  /**
   * Prints under the label Result, so log output does not name FeedError.
   */
  public override fun toString(): String = "Result(__typename=$__typename, parentFeed=$parentFeed, " +
      "feedFieldsDiscovery=$feedFieldsDiscovery)"
}

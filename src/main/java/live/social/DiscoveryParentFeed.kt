/*
 * Pairs a typename string with its discovery feed fields, describing the feed a feed entry belongs
 * to.
 */
package live.social

import app.feed.FeedFieldsDiscovery

public data class DiscoveryParentFeed(
  public val __typename: String,
  public val feedFieldsDiscovery: FeedFieldsDiscovery,
) {
  /**
   * The printed label reads "ParentFeed".
   */
  public override fun toString(): String = "ParentFeed(__typename=$__typename, " +
      "feedFieldsDiscovery=$feedFieldsDiscovery)"
}

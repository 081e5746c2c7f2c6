package live.social

import app.feed.FeedFieldsDiscovery

/**
 * Both fields are required. Only the feed discovery fields are carried.
 */
public data class ParentFeed3(
  public val __typename: String,
  public val feedFieldsDiscovery: FeedFieldsDiscovery,
) {
  /**
   * The printed label drops the trailing digit and reads "ParentFeed".
   */
  public override fun toString(): String = "ParentFeed(__typename=$__typename, " +
      "feedFieldsDiscovery=$feedFieldsDiscovery)"
}

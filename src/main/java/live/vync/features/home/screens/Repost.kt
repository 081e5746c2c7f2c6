/*
 * Feed marker value carrying a feed id, with equality and hashing based on that id.
 */
package live.vync.features.home.screens

data class Repost(val feedId: String) : FeedMarker

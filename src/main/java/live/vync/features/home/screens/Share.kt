/*
 * Feed marker that carries a feed id and the content to share; the username may be omitted.
 */
package live.vync.features.home.screens

data class Share(val feedId: String, val content: String, val username: String = "") : FeedMarker

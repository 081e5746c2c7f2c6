/*
 * Feed marker naming, by id, the feed a delete applies to.
 */
package live.vync.features.home.screens

data class Delete(val feedId: String) : FeedMarker

/*
 * Feed marker holding one feed id; two values are equal when their ids match.
 */
package live.vync.features.home.screens

data class Report(val feedId: String) : FeedMarker

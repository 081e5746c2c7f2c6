/*
 * Screen marker that names one feed; as a data class, two markers are equal when their feedId
 * matches.
 */
package live.vync.features.home.screens

data class Feed(val feedId: String) : ScreenMarker

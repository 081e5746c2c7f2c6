/*
 * Navigation data for a trending room: its id, two flags, and an optional title and description.
 */
package live.vync.features.home.screens

data class TrendingRoomDestination(
    val roomId: String,
    val isHost: Boolean,
    val toCylaRa: Boolean,
    val title: String?,
    val description: String?,
)

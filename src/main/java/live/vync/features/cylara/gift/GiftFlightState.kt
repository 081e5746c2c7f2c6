package live.vync.features.cylara.gift

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * Holds speaker anchor rects, a fallback origin and the gift flights currently shown. Compose
 * observes `flights`.
 */
class GiftFlightState {
    /**
     * Ids only ever increase within one instance, so each flight keeps a distinct id.
     */
    private var nextFlightId = 0L
    val anchors = HashMap<String, Rect>()
    var origin: Offset = Offset.Zero
    val flights = mutableStateListOf<GiftFlight>()
    /** The image model of a gift id, which each flight shows; the room sets it from its combo session. */
    var onFlightEnd: (String) -> Any? = { null }

    fun launchFlights(
        fromSpeaker: String?,
        targetSpeakers: List<String>,
        giftAsset: String,
        coinValue: Int,
    ) {
        // Flights start at the sender's anchor, or at the origin when it is unknown
        val startCenter = fromSpeaker?.let { anchors[it]?.center } ?: origin
        // Each target gets at most one flight and the sender never gets one. Targets without an
        // anchor are dropped before indexing, so stagger delays stay evenly spaced.
        val fans = targetSpeakers
            .distinct()
            .filterNot { it == fromSpeaker }
            .mapNotNull { sid -> anchors[sid]?.center?.let { startCenter to it } }
        fans.forEachIndexed { index, (from, to) ->
            flights += GiftFlight(
                id = nextFlightId++,
                giftId = giftAsset,
                count = coinValue,
                from = from,
                to = to,
                delayMs = index * 90,
            )
        }
        // Keep at most 12 flights, dropping the oldest first
        while (flights.size > 12) {
            flights.removeAt(0)
        }
    }
}

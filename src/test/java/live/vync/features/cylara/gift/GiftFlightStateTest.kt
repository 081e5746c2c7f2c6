package live.vync.features.cylara.gift

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import org.junit.Assert.assertEquals
import org.junit.Test

/** A gift sent in a room flies from the sender's seat to each receiver's seat. */
class GiftFlightStateTest {
    private fun seat(x: Float) = Rect(x, 0f, x + 10f, 10f)

    @Test
    fun giftFliesFromSenderToEachAnchoredReceiverInTurn() {
        val state = GiftFlightState()
        state.anchors["sender"] = seat(0f)
        state.anchors["a"] = seat(100f)
        state.anchors["b"] = seat(200f)

        // The sender, a repeat and a receiver without a seat on screen get no flight.
        state.launchFlights("sender", listOf("a", "sender", "a", "gone", "b"), "rose", 3)

        assertEquals(listOf(Offset(105f, 5f), Offset(205f, 5f)), state.flights.map { it.to })
        assertEquals(setOf(Offset(5f, 5f)), state.flights.map { it.from }.toSet())
        assertEquals(listOf(0, 90), state.flights.map { it.delayMs })
        assertEquals(listOf("rose", "rose"), state.flights.map { it.giftId })
        assertEquals(listOf(3, 3), state.flights.map { it.count })
    }

    @Test
    fun unknownSenderStartsAtTheOriginAndOnlyTheNewestTwelveStay() {
        val state = GiftFlightState()
        state.origin = Offset(1f, 2f)
        state.anchors["a"] = seat(100f)
        repeat(13) { state.launchFlights(null, listOf("a"), "g$it", 1) }

        assertEquals(12, state.flights.size)
        assertEquals("g1", state.flights.first().giftId)
        assertEquals(Offset(1f, 2f), state.flights.first().from)
        // Ids keep rising, so each flight stays distinct after the oldest is dropped.
        assertEquals((1L..12L).toList(), state.flights.map { it.id })
    }
}

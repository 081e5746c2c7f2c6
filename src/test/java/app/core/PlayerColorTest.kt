package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerColorTest {

    @Test
    fun wireCodesDecodeToColoursAndUnknownCodesFallBack() {
        // The four play colours and wild come from the card's "color" code.
        assertEquals(PlayerColor.RED, PlayerColor.findByCode(0))
        assertEquals(PlayerColor.BLUE, PlayerColor.findByCode(3))
        assertEquals(PlayerColor.WILD, PlayerColor.findByCode(4))
        // A code the client does not know never gives null.
        assertEquals(PlayerColor.UNKNOWN, PlayerColorLookup.findByCode(42))
    }
}

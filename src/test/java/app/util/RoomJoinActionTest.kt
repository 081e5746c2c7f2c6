package app.util

import live.social.features.cylara.CylaRaJoinAction
import live.vync.features.cylara.models.CylaRaRole
import org.junit.Assert.assertEquals
import org.junit.Test

/** What opening a room does about the room the user is already in (the room screen's first step). */
class RoomJoinActionTest {
    @Test
    fun noActiveRoomOrAnEmptyOneJoinsAtOnce() {
        assertEquals(CylaRaJoinAction.JOIN, resolveJoinAction(null, true, CylaRaRole.HOST, "b"))
        assertEquals(CylaRaJoinAction.JOIN, resolveJoinAction("", true, CylaRaRole.HOST, "b"))
        assertEquals(CylaRaJoinAction.JOIN, resolveJoinAction("a", false, CylaRaRole.HOST, "a"))
    }

    @Test
    fun theSameRoomReopensEvenForItsHost() {
        assertEquals(CylaRaJoinAction.REOPEN, resolveJoinAction("a", true, CylaRaRole.HOST, "a"))
    }

    @Test
    fun anotherRoomEndsTheHostedOneOrLeavesAsListener() {
        assertEquals(CylaRaJoinAction.CONFIRM_END_THEN_JOIN, resolveJoinAction("a", true, CylaRaRole.HOST, "b"))
        // A new room (no id yet) is another room too.
        assertEquals(CylaRaJoinAction.CONFIRM_END_THEN_JOIN, resolveJoinAction("a", true, CylaRaRole.HOST, null))
        assertEquals(CylaRaJoinAction.LEAVE_THEN_JOIN, resolveJoinAction("a", true, CylaRaRole.AUDIENCE, "b"))
        // The room screen leaves on ordinal 2 and ends on ordinal 3.
        assertEquals(2, CylaRaJoinAction.LEAVE_THEN_JOIN.ordinal)
        assertEquals(3, CylaRaJoinAction.CONFIRM_END_THEN_JOIN.ordinal)
    }
}

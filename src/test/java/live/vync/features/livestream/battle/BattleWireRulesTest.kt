/*
 * Checks how server strings map to sides and phases, where matching is exact and case-sensitive
 * and an unknown string yields null, and checks that awaitPublishPermission returns whether its
 * condition held. With no emission on the flow, the wait is settled by the 120 ms timeout or by
 * the condition alone.
 */
package live.vync.features.livestream.battle

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import live.vync.features.livestream.panel.awaitPublishPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BattleWireRulesTest {

    @Test
    fun sidesAndPhasesAreReadFromTheServerStrings() {
        assertEquals(BattleSide.HOST, BattleSide.parseSide("host"))
        assertEquals(BattleSide.OPPONENT, BattleSide.parseSide("opponent"))
        assertNull(BattleSide.parseSide("Host"))
        assertEquals(BattlePhase.COUNTDOWN, BattleParser.parseStatus("countdown"))
        assertEquals(BattlePhase.LIVE, BattleParser.parseStatus("live"))
        assertEquals(BattlePhase.ENDED, BattleParser.parseStatus("ended"))
        assertNull(BattleParser.parseStatus("pending"))
    }

    @Test
    fun publishPermissionWaitEndsOnTheConditionOrTheTimeout() = runBlocking {
        var allowed = false
        val changes = MutableSharedFlow<Boolean>()
        // The condition stays false and nothing is emitted, so the wait ends on its timeout with
        // false.
        assertFalse(awaitPublishPermission(changes, { allowed }, 120L, 20L))
        allowed = true
        assertTrue(awaitPublishPermission(changes, { allowed }, 120L, 20L))
    }
}

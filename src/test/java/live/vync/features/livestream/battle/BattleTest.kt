package live.vync.features.livestream.battle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.features.livestream.battle.api.BattleDto
import live.vync.features.livestream.battle.api.BattleHostsPageDto
import live.vync.features.livestream.battle.api.BattleSnapshotDto
import live.vync.features.livestream.battle.data.BattleSuccess
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A battle on the server replacement, through the signed-in host's own battle repository: invite another live host,
 * who accepts, see the battle live in the room, then end it.
 */
@RunWith(RobolectricTestRunner::class)
class BattleTest {
    @Test
    fun hostInvitesAnotherHostWhoAcceptsThenEndsTheBattle() = runBlocking {
        val rival = AppServer.register("rival@example.com", "Rita Rival")
        val rivalRoom = rival.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Rita live", "cohosts_can_kick" to false))["id"] as String
        val host = AppServer.register("champ@example.com", "Cam Champ")
        val room = host.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Cam live", "cohosts_can_kick" to false))["id"] as String
        AppServer.signIn("champ@example.com")
        // The app's config registers its defaults (battles off) when it is made; the battles flag goes on after.
        val config = AppServer.app.remoteConfigServiceProvider.get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to true))
        config.syncFlagsFromCache()
        val battles = AppServer.app.battleRepositoryProvider.get()

        val hosts = (battles.hosts(room, 1) as BattleSuccess<*>).value as BattleHostsPageDto
        assertEquals(listOf(rivalRoom), hosts.results.map { it.roomId })
        assertTrue(battles.inviteHost(room, rivalRoom, 60) is BattleSuccess<*>)
        @Suppress("UNCHECKED_CAST")
        val request = (rival.get("liverooms/rooms/$rivalRoom/battle/")["requests"] as List<Map<String, Any?>>).single()
        rival.post("liverooms/rooms/$rivalRoom/battle/requests/${request["request_id"]}/accept/", mapOf("length_s" to 60))

        val live = ((battles.snapshot(room) as BattleSuccess<*>).value as BattleSnapshotDto).battle!!
        assertEquals(listOf("live", "rival"), listOf(live.state, live.opponent?.username))
        val ended = (battles.end(room) as BattleSuccess<*>).value as BattleDto
        assertEquals(listOf("ended", "draw"), listOf(ended.state, ended.outcome))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to false))
            AppServer.stop()
        }
    }
}

/*
 * Gets LudoApi from its dagger Lazy only when called, then passes it with roomId and userId to
 * LudoRoomExit.leaveIfSeated.
 */
package live.vync.features.cylara.manager

import dagger.Lazy
import live.vync.features.cylara.game.ludo.LudoRoomExit
import live.vync.features.cylara.game.ludo.api.LudoApi

internal suspend fun leaveRoomLudo(apiLazy: Lazy<LudoApi>, roomId: String, userId: String) {
    val api = apiLazy.get()
    LudoRoomExit.leaveIfSeated(api, roomId, userId)
}

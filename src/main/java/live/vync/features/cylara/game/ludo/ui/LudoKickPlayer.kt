/*
 * Sends a kick for one user in a room, with the user id wrapped in a KickRequest.
 */
package live.vync.features.cylara.game.ludo.ui

import live.vync.features.cylara.game.api.KickRequest
import live.vync.features.cylara.game.ludo.api.LudoApi

suspend fun kickPlayer(api: LudoApi,roomId: String, userId: String) =
    api.kick(roomId, KickRequest(userId))
